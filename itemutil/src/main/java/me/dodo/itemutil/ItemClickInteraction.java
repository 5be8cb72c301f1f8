/*
 * Callback attached to a built item, run when the item is clicked in an inventory.
 */
package me.dodo.itemutil;

import org.bukkit.event.inventory.InventoryClickEvent;

public interface ItemClickInteraction {
    void runAction(InventoryClickEvent e);
}
