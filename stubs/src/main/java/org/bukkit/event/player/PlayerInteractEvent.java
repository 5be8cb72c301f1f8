// Stand-in for the Bukkit server API (stubs/, see the README): only what this plug-in, its example and tests call.
package org.bukkit.event.player;

import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends Event {

    private final ItemStack item;

    public PlayerInteractEvent(ItemStack item) {
        this.item = item;
    }

    /** The stack in the player's hand, or null for an empty hand. */
    public ItemStack getItem() {
        return item;
    }
}
