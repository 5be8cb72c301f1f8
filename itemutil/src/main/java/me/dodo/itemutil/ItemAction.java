/*
 * One-method callback type for reacting to a Bukkit player interact event.
 */
package me.dodo.itemutil;

import org.bukkit.event.player.PlayerInteractEvent;

public interface ItemAction {

    /**
     * Receives the full event, so an implementation can read or cancel it.
     */
    void runAction(PlayerInteractEvent event);

}
