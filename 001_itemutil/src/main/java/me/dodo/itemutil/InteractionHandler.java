/*
 * Runs the interact actions registered through ItemCreator when a player interacts while holding
 * an item. It uses the same two-stage matching as the click listener, but reads the shared
 * interact map and passes each action the PlayerInteractEvent. Owned player heads are checked
 * component by component against every key. Other items go through one similarity lookup on a
 * one-count copy of the held stack.
 */
package me.dodo.itemutil;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class InteractionHandler implements Listener {

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // Interactions with an empty hand carry no item and are ignored.
        if(event.getItem() != null)
            this.handle(event.getItem(), event);
    }

    private void handle(ItemStack itemInHand, PlayerInteractEvent event) {
        ItemStack cleanedItemInHand = itemInHand.clone();
        cleanedItemInHand.setAmount(1);
        try {
            SkullMeta skullMeta = (SkullMeta) cleanedItemInHand.getItemMeta();
            // A head without an owner is treated like any other item and goes to the similarity
            // lookup after the try block.
            if (skullMeta.getOwner() == null) {
                //Not Skull
            } else {
                //Skull
                //Items should bo this ItemStack (not simply similar (but check for every single component))
                if (ItemUtilLoader.getItemStacksInteract().keySet().isEmpty())
                    return;
                ItemUtilLoader.getItemStacksInteract().keySet().forEach(item -> {
                    if (item.getType() == cleanedItemInHand.getType() && item.getDurability() == cleanedItemInHand.getDurability() && skullMeta.getOwner().equalsIgnoreCase(((SkullMeta) item.getItemMeta()).getOwner())) {
                        if (item.getData().equals(cleanedItemInHand.getData())) {
                            if (item.getItemMeta().hasDisplayName() && cleanedItemInHand.getItemMeta().hasDisplayName() && !item.getItemMeta().getDisplayName().equalsIgnoreCase(cleanedItemInHand.getItemMeta().getDisplayName()))
                                return;
                            // Lore lists must match in order and text, but only when both stacks
                            // carry lore; a key with lore still matches a held head that has none.
                            if (item.getItemMeta().hasLore() && cleanedItemInHand.getItemMeta().hasLore() && !item.getItemMeta().getLore().equals(cleanedItemInHand.getItemMeta().getLore()))
                                return;
                            // Enchantments are compared through both the meta and the stack, along
                            // with the item flags. Every key that passes runs all its actions, so
                            // two passing keys run two sets.
                            if (item.getItemMeta().getEnchants().equals(cleanedItemInHand.getItemMeta().getEnchants()) && item.getItemMeta().getItemFlags().equals(cleanedItemInHand.getItemMeta().getItemFlags()) && item.getEnchantments().equals(cleanedItemInHand.getEnchantments())) {
                                ItemUtilLoader.getItemStacksInteract().get(item).forEach(action -> action.runAction(event));
                            }
                        }
                    }
                });
                // Returning here keeps an owned head, matched or not, out of the similarity
                // lookup.
                return;
            }
        } catch (ClassCastException | NullPointerException ignored) {
            //Not Skull
        }
        //Items should be similar with this ItemStack
        if (ItemUtilLoader.getItemStacksInteract().keySet().stream().anyMatch(s -> s.isSimilar(cleanedItemInHand)))
            ItemUtilLoader.getItemStacksInteract().get(cleanedItemInHand).forEach(action -> action.runAction(event));
    }

}
