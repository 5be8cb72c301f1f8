/*
 * Runs the click actions registered through ItemCreator for whatever item stack an inventory click
 * touches. The clicked stack is copied at a count of one so that it lines up with the one-count
 * keys that build() stores in the shared click map. Player heads with an owner are checked field
 * by field against each key, and every key that passes runs its actions. Any other item, or a head
 * whose checks throw, falls back to one similarity lookup.
 */
package me.dodo.itemutil;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class ClickHandler implements Listener {

    @EventHandler
    public void onInteract(InventoryClickEvent event) {
        // Clicks with no current item have nothing to match, so no action runs.
        if (event.getInventory() == null || event.getCurrentItem() == null)
            return;
        this.handle(event.getCurrentItem(), event);
    }

    private void handle(ItemStack itemInHand, InventoryClickEvent event) {
        // The event's stack is cloned so that forcing the count to one leaves the real item alone;
        // a stack of 5 and a stack of 1 then compare alike.
        ItemStack cleanedItemInHand = itemInHand.clone();
        cleanedItemInHand.setAmount(1);
        try {
            // For non-head meta the cast throws ClassCastException, and for an item with no meta
            // the owner call throws NullPointerException; both go to the catch and then to the
            // similarity check.
            SkullMeta skullMeta = (SkullMeta) cleanedItemInHand.getItemMeta();
            if (skullMeta.getOwner() == null) {
                //Not Skull
            } else {
                //Skull
                //Items should bo this ItemStack (not simply similar (but check for every single component))
                if (ItemUtilLoader.getItemStacksClick().keySet().isEmpty())
                    return;
                ItemUtilLoader.getItemStacksClick().keySet().forEach(item -> {
                    // Type, durability and owner name (case ignored) must agree first; a key whose
                    // meta is not a head throws here, and the catch ends the loop.
                    if (item.getType() == cleanedItemInHand.getType() && item.getDurability() == cleanedItemInHand.getDurability() && skullMeta.getOwner().equalsIgnoreCase(((SkullMeta) item.getItemMeta()).getOwner())) {
                        if (item.getData().equals(cleanedItemInHand.getData())) {
                            // Names are compared only when both stacks have one, so a nameless
                            // head still matches a named key; returning from the lambda only skips
                            // this key.
                            if (item.getItemMeta().hasDisplayName() && cleanedItemInHand.getItemMeta().hasDisplayName() && !item.getItemMeta().getDisplayName().equalsIgnoreCase(cleanedItemInHand.getItemMeta().getDisplayName()))
                                return;
                            if (item.getItemMeta().hasLore() && cleanedItemInHand.getItemMeta().hasLore() && !item.getItemMeta().getLore().equals(cleanedItemInHand.getItemMeta().getLore()))
                                return;
                            if (item.getItemMeta().getEnchants().equals(cleanedItemInHand.getItemMeta().getEnchants()) && item.getItemMeta().getItemFlags().equals(cleanedItemInHand.getItemMeta().getItemFlags()) && item.getEnchantments().equals(cleanedItemInHand.getEnchantments())) {
                                ItemUtilLoader.getItemStacksClick().get(item).forEach(action -> action.runAction(event));
                            }
                        }
                    }
                });
                // An owned head ends here even when no key matched, so it never reaches the
                // similarity fallback.
                return;
            }
        } catch (ClassCastException | NullPointerException ignored) {
            //Not Skull
        }
        //Items should be similar with this ItemStack
        if (ItemUtilLoader.getItemStacksClick().keySet().stream().anyMatch(s -> s.isSimilar(cleanedItemInHand)))
            ItemUtilLoader.getItemStacksClick().get(cleanedItemInHand).forEach(action -> action.runAction(event));
    }
}
