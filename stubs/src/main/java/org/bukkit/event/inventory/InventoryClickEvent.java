// Stand-in for the Bukkit server API (stubs/, see the README): only what this plug-in, its example and tests call.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

    private final Inventory inventory;
    private final ItemStack currentItem;

    public InventoryClickEvent(Inventory inventory, ItemStack currentItem) {
        this.inventory = inventory;
        this.currentItem = currentItem;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** The stack in the clicked slot, or null for an empty slot. */
    public ItemStack getCurrentItem() {
        return currentItem;
    }
}
