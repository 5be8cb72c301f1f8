/*
 * Stops players from dropping items that were built with setUndroppable(true). The dropped stack
 * is reduced to a one-count copy and checked against the loader's undroppable list. Owned player
 * heads are compared component by component; if that finds nothing, or for any other item, the
 * drop is blocked when any entry is similar. A true result cancels the drop event, so the item
 * stays with the player.
 */
package me.dodo.itemutil;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class DropHandler implements Listener {

    @EventHandler
    public void onDrop(PlayerDropItemEvent event) {
        if(event.getItemDrop().getItemStack() == null)
            return;
        // Cancelling keeps the item in the player's inventory instead of in the world.
        if(this.handle(event.getItemDrop().getItemStack(), event))
            event.setCancelled(true);
    }

    private boolean handle(ItemStack itemInHand, PlayerDropItemEvent event) {
        ItemStack cleanedItemInHand = itemInHand.clone();
        cleanedItemInHand.setAmount(1);
        try {
            SkullMeta skullMeta = (SkullMeta) cleanedItemInHand.getItemMeta();
            // A head without an owner skips the component checks and is judged only by similarity
            // below.
            if (skullMeta.getOwner() == null) {
                //Not Skull
            } else {
                //Skull
                //Items should bo this ItemStack (not simply similar (but check for every single component))
                if (ItemUtilLoader.getUndroppables().isEmpty())
                    return false;
                // Unlike the click and interact listeners, a head with no exact match leaves this
                // loop and still reaches the similarity check below.
                for (ItemStack undroppable : ItemUtilLoader.getUndroppables()) {
                    // Type, durability and owner name (case ignored) must agree; an entry whose
                    // meta is not a head throws here and sends control to the similarity check.
                    if (undroppable.getType() == cleanedItemInHand.getType() && undroppable.getDurability() == cleanedItemInHand.getDurability() && skullMeta.getOwner().equalsIgnoreCase(((SkullMeta) undroppable.getItemMeta()).getOwner())) {
                        if (undroppable.getData().equals(cleanedItemInHand.getData())) {
                            // A name mismatch (case ignored) moves on to the next entry.
                            if (undroppable.getItemMeta().hasDisplayName() && cleanedItemInHand.getItemMeta().hasDisplayName() && !undroppable.getItemMeta().getDisplayName().equalsIgnoreCase(cleanedItemInHand.getItemMeta().getDisplayName()))
                                continue;
                            // A lore mismatch also moves on, as the name check does.
                            if (undroppable.getItemMeta().hasLore() && cleanedItemInHand.getItemMeta().hasLore() && !undroppable.getItemMeta().getLore().equals(cleanedItemInHand.getItemMeta().getLore()))
                                continue;
                            // Enchantments from both the meta and the stack, plus the item flags,
                            // must all be equal before the drop is blocked.
                            if (undroppable.getItemMeta().getEnchants().equals(cleanedItemInHand.getItemMeta().getEnchants()) && undroppable.getItemMeta().getItemFlags().equals(cleanedItemInHand.getItemMeta().getItemFlags()) && undroppable.getEnchantments().equals(cleanedItemInHand.getEnchantments()))
                                return true;
                        }
                    }
                }
            }
        } catch (ClassCastException | NullPointerException ignored) {
            //Not Skull
        }
        //Items should be similar with this ItemStack
        return ItemUtilLoader.getUndroppables().stream().anyMatch(s -> s.isSimilar(cleanedItemInHand));
    }
}
