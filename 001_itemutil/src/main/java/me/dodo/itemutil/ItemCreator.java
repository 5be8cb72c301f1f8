/*
 * Builds an ItemStack step by step and registers it in the plugin's shared tables so the listeners
 * can react to it. Amount, type and durability setters change the stack at once. Name, glow,
 * enchantment, flag and type-specific changes go to a meta object taken at construction, and only
 * build() writes that meta back. Lore lines and the two kinds of action collect in lists. build()
 * attaches the lore, stores a one-count copy as the key for both action lists, and can mark that
 * copy undroppable, which needs the loader's tables to exist already.
 */
package me.dodo.itemutil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class ItemCreator {
    private ItemStack item;
    private ItemMeta meta;
    /**
     * Lines gathered here are set on the meta only in build(), and only when the list is not
     * empty.
     */
    private List<String> lores = new ArrayList<>();
    /**
     * When true, build() adds the registered copy to the loader's undroppable list, which the drop
     * listener checks.
     */
    private boolean undroppable;
    private ArrayList<Material[]> shapedRecipes; //Multiple recipes
    private ArrayList<Material[]> unshapedRecipes; //Multiple recipes
    /**
     * These exact list objects become map values in build(), so actions added after build() still
     * reach the registered item.
     */
    private ArrayList<ItemInteraction> actionsInteract = new ArrayList<>();
    private ArrayList<ItemClickInteraction> actionsClick = new ArrayList<>();

    public ItemCreator(Material material) {
        item = new ItemStack(material, 1);
        meta = item.getItemMeta();
    }

    public ItemCreator(Material material, int amount) {
        item = new ItemStack(material, amount);
        meta = item.getItemMeta();
    }

    public ItemCreator(Material material, short dmgid) {
        item = new ItemStack(material, 1, dmgid);
        meta = item.getItemMeta();
    }

    /**
     * Turns the dye colour into a damage value through the switch; for example RED gives 14, and
     * WHITE or any colour not listed gives 0.
     */
    public ItemCreator(Material material, DyeColor dyeColor) {
        short dmgid;
        switch (dyeColor) {
            case ORANGE:
                dmgid = 1;
                break;
            case MAGENTA:
                dmgid = 2;
                break;
            case LIGHT_BLUE:
                dmgid = 3;
                break;
            case YELLOW:
                dmgid = 4;
                break;
            case LIME:
                dmgid = 5;
                break;
            case PINK:
                dmgid = 6;
                break;
            case GRAY:
                dmgid = 7;
                break;
            case SILVER:
                dmgid = 8;
                break;
            case CYAN:
                dmgid = 9;
                break;
            case PURPLE:
                dmgid = 10;
                break;
            case BLUE:
                dmgid = 11;
                break;
            case BROWN:
                dmgid = 12;
                break;
            case GREEN:
                dmgid = 13;
                break;
            case RED:
                dmgid = 14;
                break;
            case BLACK:
                dmgid = 15;
                break;
            default:
                dmgid = 0;
                break;
        }
        item = new ItemStack(material, 1, dmgid);
        meta = item.getItemMeta();
    }

    /**
     * Same colour-to-damage table as the one-count colour constructor, with the amount passed
     * through.
     */
    public ItemCreator(Material material, int amount, DyeColor dyeColor) {
        short dmgid;
        switch (dyeColor) {
            case ORANGE:
                dmgid = 1;
                break;
            case MAGENTA:
                dmgid = 2;
                break;
            case LIGHT_BLUE:
                dmgid = 3;
                break;
            case YELLOW:
                dmgid = 4;
                break;
            case LIME:
                dmgid = 5;
                break;
            case PINK:
                dmgid = 6;
                break;
            case GRAY:
                dmgid = 7;
                break;
            case SILVER:
                dmgid = 8;
                break;
            case CYAN:
                dmgid = 9;
                break;
            case PURPLE:
                dmgid = 10;
                break;
            case BLUE:
                dmgid = 11;
                break;
            case BROWN:
                dmgid = 12;
                break;
            case GREEN:
                dmgid = 13;
                break;
            case RED:
                dmgid = 14;
                break;
            case BLACK:
                dmgid = 15;
                break;
            default:
                dmgid = 0;
                break;
        }
        item = new ItemStack(material, amount, dmgid);
        meta = item.getItemMeta();
    }

    public ItemCreator(Material material, int amount, short dmgid) {
        item = new ItemStack(material, amount, dmgid);
        meta = item.getItemMeta();
    }

    /**
     * Wraps the given stack itself, not a copy, so setters and build() change the caller's stack;
     * its existing meta, lore included, is the starting point.
     */
    public ItemCreator(ItemStack item) {
        this.item = item;
        meta = item.getItemMeta();
    }

    public ItemCreator setAmount(int amount) {
        this.item.setAmount(amount);
        return this;
    }

    /**
     * Changes only the stack's type; the meta held here was taken for the old type and is still
     * the one build() writes back.
     */
    public ItemCreator setType(Material material) {
        this.item.setType(material);
        return this;
    }

    /**
     * Sets the unbreakable tag through the Spigot meta extension; like other meta changes it
     * reaches the item only in build().
     */
    public ItemCreator setUnbreakable(boolean useUnbreakable) {
        if(useUnbreakable) {
            meta.spigot().setUnbreakable(true);
            return this;
        } else {
            meta.spigot().setUnbreakable(false);
            return this;
        }
    }

    public ItemCreator setData(short dmgid) {
        item.setDurability(dmgid);
        return this;
    }

    /**
     * Uses the same colour table as the constructors, written straight to the stack's durability,
     * so it takes effect without build().
     */
    public ItemCreator setDyeColor(org.bukkit.DyeColor dyeColor) {
        short dmgid;
        switch (dyeColor) {
            case ORANGE:
                dmgid = 1;
                break;
            case MAGENTA:
                dmgid = 2;
                break;
            case LIGHT_BLUE:
                dmgid = 3;
                break;
            case YELLOW:
                dmgid = 4;
                break;
            case LIME:
                dmgid = 5;
                break;
            case PINK:
                dmgid = 6;
                break;
            case GRAY:
                dmgid = 7;
                break;
            case SILVER:
                dmgid = 8;
                break;
            case CYAN:
                dmgid = 9;
                break;
            case PURPLE:
                dmgid = 10;
                break;
            case BLUE:
                dmgid = 11;
                break;
            case BROWN:
                dmgid = 12;
                break;
            case GREEN:
                dmgid = 13;
                break;
            case RED:
                dmgid = 14;
                break;
            case BLACK:
                dmgid = 15;
                break;
            default:
                dmgid = 0;
                break;
        }
        item.setDurability(dmgid);
        return this;
    }

    public ItemCreator setDisplayName(String name) {
        // '&' colour codes are translated into ChatColor's own codes before the name is stored on
        // the meta.
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
        return this;
    }

    public ItemCreator addLore(String name) {
        lores.add(ChatColor.translateAlternateColorCodes('&', name));
        return this;
    }

    /**
     * The first line is required and the rest are optional, so at least one line is always added;
     * each gets the same '&' translation as addLore.
     */
    public ItemCreator addLores(String name, String... names) {
        lores.add(ChatColor.translateAlternateColorCodes('&', name));
        for(String string : names)
            lores.add(ChatColor.translateAlternateColorCodes('&', string));
        return this;
    }

    /**
     * Glow comes from a hidden level-one DURABILITY enchantment added past the level limit.
     * Turning glow off removes that enchantment and the HIDE_ENCHANTS flag even when they were set
     * some other way.
     */
    public ItemCreator setGlow(boolean glow) {
        if (glow) {
            this.meta.addEnchant(Enchantment.DURABILITY, 1, true);
            this.meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
            return this;
        } else {
            this.meta.removeEnchant(Enchantment.DURABILITY);
            this.meta.removeItemFlags(ItemFlag.HIDE_ENCHANTS);
            return this;
        }
    }

    /**
     * Lines are added exactly as given, without the '&' translation that addLore and addLores
     * apply.
     */
    public ItemCreator addLoreList(String[] names) {
        lores.addAll(Arrays.asList(names));
        return this;
    }

    /**
     * The cast throws ClassCastException unless the material's meta is a SkullMeta;
     * setLeatherArmorColor and addPotionEffect cast the same way.
     */
    public ItemCreator setSkullOwner(String owner) {
        ((SkullMeta) this.meta).setOwner(owner);
        return this;
    }

    public ItemCreator setLeatherArmorColor(Color color) {
        ((LeatherArmorMeta) this.meta).setColor(color);
        return this;
    }

    /**
     * Passing true ignores level limits, so a level of 10 is stored as given.
     */
    public ItemCreator addEnchantment(Enchantment enchantment, int level) {
        this.meta.addEnchant(enchantment, level, true);
        return this;
    }

    /**
     * The effect is created non-ambient, with particles as requested; shouldoverwrite tells
     * addCustomEffect whether to replace an existing effect of the same type.
     */
    public ItemCreator addPotionEffect(PotionEffectType potionEffectType, int duration, int amplifier, boolean withparticles, boolean shouldoverwrite) {
        ((PotionMeta) this.meta).addCustomEffect(new PotionEffect(potionEffectType, duration, amplifier, false, withparticles), shouldoverwrite);
        return this;
    }

    public ItemCreator addItemFlag(ItemFlag itemFlag) {
        this.meta.addItemFlags(itemFlag);
        return this;
    }

    public ItemCreator removeItemFlag(ItemFlag itemFlag) {
        this.meta.removeItemFlags(itemFlag);
        return this;
    }

    public ItemStack build() {
        // An empty list leaves any lore the meta already had, such as lore from a wrapped stack.
        if (!this.lores.isEmpty())
            this.meta.setLore(lores);
        this.item.setItemMeta(this.meta);

        //Add to Collections
        ItemStack cloned = item.clone();
        cloned.setAmount(1); //Amount doesn't matter
        // Both maps get the same key. HashMap.put replaces the lists if an equal stack was built
        // before. The undroppable list is an ArrayList, so a repeat build adds a second entry
        // there.
        ItemUtilLoader.getItemStacksInteract().put(cloned, actionsInteract);
        ItemUtilLoader.getItemStacksClick().put(cloned, actionsClick);
        if (undroppable)
            ItemUtilLoader.getUndroppables().add(cloned);
        // Returns the working stack at the creator's amount, not the one-count copy used as the
        // key.
        return this.item;
    }

    public ItemCreator handleInteraction(ItemInteraction itemInteraction) {
        actionsInteract.add(itemInteraction);
        return this;
    }

    public ItemCreator handleClick(ItemClickInteraction itemInteraction) {
        actionsClick.add(itemInteraction);
        return this;
    }

    public ItemCreator setUndroppable(boolean drop) {
        undroppable = drop;
        return this;
    }
}
