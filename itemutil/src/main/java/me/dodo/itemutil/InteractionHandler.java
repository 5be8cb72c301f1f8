/*
 * Runs the interaction actions registered for an item when a player interacts while holding it.
 * onInteract passes the held stack to handle, which searches ItemUtilLoader's shared interact map,
 * filled by ItemCreator.build with amount-1 keys, using a copy cut down to one item. Owned player
 * heads are matched on type, durability, owner, data, display name, lore, enchantments and flags.
 * Other items use isSimilar.
 */
package me.dodo.itemutil;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class InteractionHandler implements Listener {

    private void handle(ItemStack stack, PlayerInteractEvent event){

        ItemStack copy = stack.clone();
        copy.setAmount(1);

        try {
            SkullMeta meta = (SkullMeta) copy.getItemMeta();

            //skull check

            if (meta.getOwner() != null) {

                if (ItemUtilLoader.getItemStacksInteract().keySet().isEmpty()) return;

                // If a cast or a null inside this loop throws, the catch below ends the loop early
                // and control falls through to the isSimilar lookup.
                ItemUtilLoader.getItemStacksInteract().keySet().forEach(s -> {
                    // Unlike the click handler, durability is compared before the owner.
                    if (s.getType() == copy.getType() && s.getDurability() == copy.getDurability() && meta.getOwner().equalsIgnoreCase(((SkullMeta) s.getItemMeta()).getOwner())) {
                        if (s.getData().equals(copy.getData())) {
                            // Display names only block a match when both items have one and they
                            // differ ignoring case, so a renamed head still matches a nameless
                            // key. Lore works the same way but is compared case-sensitively.
                            if (!s.getItemMeta().hasDisplayName() || !copy.getItemMeta().hasDisplayName() || s.getItemMeta().getDisplayName().equalsIgnoreCase(copy.getItemMeta().getDisplayName())) {
                                if (s.getItemMeta().hasLore() && copy.getItemMeta().hasLore()) {
                                    if (!s.getItemMeta().getLore().equals(copy.getItemMeta().getLore()))
                                        return;
                                }
                                if (s.getItemMeta().getEnchants().equals(copy.getItemMeta().getEnchants()) && s.getItemMeta().getItemFlags().equals(copy.getItemMeta().getItemFlags()) && s.getEnchantments().equals(copy.getEnchantments())) {
                                    ItemUtilLoader.getItemStacksInteract().get(s).forEach(action -> action.runAction(event));
                                }

                            } else return;
                        } else return;
                    }
                });
                return;
            }
        }catch(ClassCastException | NullPointerException ignored){}

        if(ItemUtilLoader.getItemStacksInteract().keySet().stream().anyMatch(s -> s.isSimilar(copy))) {
            System.out.println("Hey there");
            ItemUtilLoader.getItemStacksInteract().get(copy).forEach(action -> action.runAction(event));
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event){
        if(event.getItem() != null)  handle(event.getItem(), event);
    }

}
