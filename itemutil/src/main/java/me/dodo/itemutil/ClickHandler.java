/*
 * Runs the click actions registered for an item when a player clicks an inventory slot holding it.
 * onInteract hands the clicked stack to handle, which looks it up among the keys of
 * ItemUtilLoader's shared click map, filled by ItemCreator.build. A player head with an owner is
 * matched field by field, with owner and display name compared ignoring case. Any other item falls
 * through to Bukkit's isSimilar test.
 */
package me.dodo.itemutil;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class ClickHandler implements Listener {

    private void handle(ItemStack stack, InventoryClickEvent event){

        // The amount-1 clone mirrors the amount-1 keys that build stores, so a stack of 64 matches
        // the same entry as a single item, and the event's own stack is left unchanged.
        ItemStack copy = stack.clone();
        copy.setAmount(1);

        try {
            SkullMeta meta = (SkullMeta) copy.getItemMeta();

            //skull check

            if (meta.getOwner() != null) {

                if (ItemUtilLoader.getItemStacksClick().keySet().isEmpty()) return;

                // A return inside this lambda only skips to the next key, and each matching key
                // runs its own actions.
                ItemUtilLoader.getItemStacksClick().keySet().forEach(s -> {
                    if(s.getType() == copy.getType()) {
                        SkullMeta itemMeta = (SkullMeta) s.getItemMeta();
                        if (meta.getOwner().equalsIgnoreCase(itemMeta.getOwner()) && s.getDurability() == copy.getDurability()) {
                            if ((s.getData().equals(copy.getData())) && (s.getItemMeta().hasDisplayName()) && (copy.getItemMeta().hasDisplayName()) && !s.getItemMeta().getDisplayName().equalsIgnoreCase(copy.getItemMeta().getDisplayName())) return;
                            if(s.getItemMeta().hasLore() && copy.getItemMeta().hasLore()) if(!s.getItemMeta().getLore().equals(copy.getItemMeta().getLore())) return;
                            if ((s.getItemMeta().getEnchants().equals(copy.getItemMeta().getEnchants())) && s.getItemMeta().getItemFlags().equals(copy.getItemMeta().getItemFlags()) && s.getEnchantments().equals(copy.getEnchantments())) {
                                ItemUtilLoader.getItemStacksClick().get(s).forEach(action -> action.runAction(event));
                            }
                        }
                    }
                });
                return;
            }

        }catch(ClassCastException | NullPointerException ignored){}

        if(ItemUtilLoader.getItemStacksClick().keySet().stream().anyMatch(s -> s.isSimilar(copy))) ItemUtilLoader.getItemStacksClick().get(copy).forEach(action -> action.runAction(event));


    }

    @EventHandler
    public void onInteract(InventoryClickEvent event){
        if(event.getInventory() != null) {
            if(event.getCurrentItem() != null) {
                handle(event.getCurrentItem(), event);
            }
        }
    }

}
