/*
 * Callback attached to a built item, run when a player interacts while holding it.
 */
package me.dodo.itemutil;

import org.bukkit.event.player.PlayerInteractEvent;

public interface ItemInteraction {
    void runAction(PlayerInteractEvent e);
}
