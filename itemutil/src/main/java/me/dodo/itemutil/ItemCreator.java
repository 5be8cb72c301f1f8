package me.dodo.itemutil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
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

/**
 * Fluent builder that collects meta, lore and actions, then registers the finished item so the
 * handlers can recognise it.
 */
public class ItemCreator {

    private ItemStack item;
    private ItemMeta meta;
    /**
     * Lore is gathered here and written to the meta only in build, so lines added after build are
     * not applied unless build runs again.
     */
    private List<String> lores = new ArrayList<>();
    private boolean undroppable;
    private ArrayList<Material[]> shapedRecipes;
    private ArrayList<Material[]> unshapedRecipes;
    private ArrayList<ItemInteraction>actionsInteract;
    private ArrayList<ItemClickInteraction>actionsClick;
    /** Server versions, 1.13 and later, that no longer store a dye colour as damage. */
    private static final String DYE_DAMAGE_DROPPED = ".*\\(MC: (1\\.(1[3-9]|[2-9]\\d)|[2-9]\\d)\\b.*";

    @SuppressWarnings("deprecation")
    /**
     * @Usage
     * Creates an ItemCreator object.
     * This is the constructor for creating an ItemCreator object with Material.
     * @param material to initialize the ItemCreator Class with the setting Material and amount 1.
     */
    public ItemCreator(Material material){
        // Every constructor creates its own action lists; build stores these same list objects in
        // the registry.
        actionsInteract = new ArrayList<>();
        actionsClick = new ArrayList<>();
        item = new ItemStack(material, 1);
        // Meta is edited on this copy and is only written back to the item in build.
        meta = item.getItemMeta();
    }

    /**
     * @Usage
     * Creates an ItemCreator object.
     * This is the constructor for creating an ItemCreator object with Material and amount.
     * @param material to initialize the ItemCreator Class with Material and amount.
     * @param amount to initialize the ItemCreator Class with Material and amount.
     */
    public ItemCreator(Material material, int amount){
        actionsInteract = new ArrayList<>();
        actionsClick = new ArrayList<>();
        item = new ItemStack(material, amount);
        meta = item.getItemMeta();
    }

    /**
     * @Usage
     * Creates an ItemCreator object.
     * This is the constructor for creating an ItemCreator object with Material, data and amount.
     * @param material to initialize the ItemCreator class with material and data and amount 1.
     * @param dmgid data to initialize the ItemCreator class with material and data.
     */
    public ItemCreator(Material material, short dmgid){
        actionsInteract = new ArrayList<>();
        actionsClick = new ArrayList<>();
        item = new ItemStack(material, 1, dmgid);
        meta = item.getItemMeta();
    }

    /**
     * Converts the dye colour to a legacy damage value, for example RED becomes 14; WHITE and any
     * unlisted colour become 0.
     */
    public ItemCreator(Material material, DyeColor dyeColor){
        actionsInteract = new ArrayList<>();
        actionsClick = new ArrayList<>();
        // On servers running 1.13 or later this throws, because colour is no
        // longer stored as damage there.
        if(!Bukkit.getVersion().matches(DYE_DAMAGE_DROPPED)) {
            short data;
            switch (dyeColor) {
                case ORANGE:
                    data = 1;
                    break;
                case MAGENTA:
                    data = 2;
                    break;
                case LIGHT_BLUE:
                    data = 3;
                    break;
                case YELLOW:
                    data = 4;
                    break;
                case LIME:
                    data = 5;
                    break;
                case PINK:
                    data = 6;
                    break;
                case GRAY:
                    data = 7;
                    break;
                case SILVER:
                    data = 8;
                    break;
                case CYAN:
                    data = 9;
                    break;
                case PURPLE:
                    data = 10;
                    break;
                case BLUE:
                    data = 11;
                    break;
                case BROWN:
                    data = 12;
                    break;
                case GREEN:
                    data = 13;
                    break;
                case RED:
                    data = 14;
                    break;
                case BLACK:
                    data = 15;
                    break;
                default:
                    data = 0;
                    break;
            }
            // The damage value sets the colour variant; amount is fixed at 1 in this constructor.
            item = new ItemStack(material, 1, data);
            meta = item.getItemMeta();
        }else{
            throw new UnsupportedOperationException("The usage of DyeColor is only available in versions below 1.13!");
        }
    }

    /**
     * Same colour-to-damage mapping as the single-item constructor, but with a caller-chosen
     * amount.
     */
    public ItemCreator(Material material, int amount, DyeColor dyeColor){
        actionsInteract = new ArrayList<>();
        actionsClick = new ArrayList<>();
        if(!Bukkit.getVersion().matches(DYE_DAMAGE_DROPPED)) {
            short data;
            switch (dyeColor) {
                case ORANGE:
                    data = 1;
                    break;
                case MAGENTA:
                    data = 2;
                    break;
                case LIGHT_BLUE:
                    data = 3;
                    break;
                case YELLOW:
                    data = 4;
                    break;
                case LIME:
                    data = 5;
                    break;
                case PINK:
                    data = 6;
                    break;
                case GRAY:
                    data = 7;
                    break;
                case SILVER:
                    data = 8;
                    break;
                case CYAN:
                    data = 9;
                    break;
                case PURPLE:
                    data = 10;
                    break;
                case BLUE:
                    data = 11;
                    break;
                case BROWN:
                    data = 12;
                    break;
                case GREEN:
                    data = 13;
                    break;
                case RED:
                    data = 14;
                    break;
                case BLACK:
                    data = 15;
                    break;
                default:
                    data = 0;
                    break;
            }
            item = new ItemStack(material, amount, data);
            meta = item.getItemMeta();
        }else{
            throw new UnsupportedOperationException("The usage of DyeColor is only available in versions below 1.13!");
        }
    }

    /**
     * @Usage
     * Creates an ItemCreator object.
     * Use this constructor to create an ItemCreator Object with Material, amount and data.
     * @param material for the item to have this material
     * @param amount for the item to have this amount
     * @param dmgid to initialize the ItemCreator class with material, amount and data.
     */
    public ItemCreator(Material material, int amount, short dmgid){
        actionsInteract = new ArrayList<>();
        actionsClick = new ArrayList<>();
        item = new ItemStack(material, amount, dmgid);
        meta = item.getItemMeta();
    }

    /**
     * @Usage
     * Creates an ItemCreator object.
     * Use this constructor to use the Builder-pattern.
     * @param item for the ItemCreator class to have this ItemStack.
     */
    public ItemCreator(ItemStack item){
        actionsInteract = new ArrayList<>();
        actionsClick = new ArrayList<>();
        // The given stack is used directly, so setters such as setAmount change that same object.
        this.item = item;
        meta = item.getItemMeta();
    }

    /**
     * @usage
     * Set the amount of an Item.
     * @param amount to set the amount of an Item
     * @return ItemCreator
     */
    public ItemCreator setAmount(int amount){
        item.setAmount(amount);
        return this;
    }

    /**
     * @usage
     * Set the Type of an Item.
     * @param material to set the type of an Item
     * @return ItemCreator
     */
    public ItemCreator setType(Material material){
        item.setType(material);
        return this;
    }

    /**
     * @usage
     * Set if an Item is unbreakable or not.
     * @param unbreakable to define if the tool is unbreakable or not.
     * @return ItemCreator
     */
    public ItemCreator setUnbreakable(boolean unbreakable){
        if(unbreakable){
            // Both branches use the Spigot meta extension; the boolean is passed straight through.
            meta.spigot().setUnbreakable(true);
            return this;
        }else{
            meta.spigot().setUnbreakable(false);
            return this;
        }
    }

    /**
     * @usage
     * Set the damage/data of an Item (Item Type specific).
     * @param data to set the damage/data of an Item.
     * @return ItemCreator
     */
    public ItemCreator setData(short data){
        // Damage and legacy data share this field, so this replaces any value set by a dye-colour
        // call.
        item.setDurability(data);
        return this;
    }

    /**
     * @usage
     * Set the damage/data of an Item (Item Type specific).
     * @param dyeColor to set the damage/data of an Item.
     * @return ItemCreator
     */
    public ItemCreator setDyeColor(DyeColor dyeColor){
        // Same mapping as the constructors, for example BLUE becomes 11 and unlisted colours
        // become 0; it throws on servers running 1.13 or later.
        if(!Bukkit.getVersion().matches(DYE_DAMAGE_DROPPED)) {
            short data;
            switch (dyeColor) {
                case ORANGE:
                    data = 1;
                    break;
                case MAGENTA:
                    data = 2;
                    break;
                case LIGHT_BLUE:
                    data = 3;
                    break;
                case YELLOW:
                    data = 4;
                    break;
                case LIME:
                    data = 5;
                    break;
                case PINK:
                    data = 6;
                    break;
                case GRAY:
                    data = 7;
                    break;
                case SILVER:
                    data = 8;
                    break;
                case CYAN:
                    data = 9;
                    break;
                case PURPLE:
                    data = 10;
                    break;
                case BLUE:
                    data = 11;
                    break;
                case BROWN:
                    data = 12;
                    break;
                case GREEN:
                    data = 13;
                    break;
                case RED:
                    data = 14;
                    break;
                case BLACK:
                    data = 15;
                    break;
                default:
                    data = 0;
                    break;
            }
            item.setDurability(data);
            return this;
        }else{
            throw new UnsupportedOperationException("The usage of DyeColor is only available in versions below 1.13!");
        }
    }

    /**
     * @usage
     * Set the displayname of an Item.
     * @param name to set the name of an Item.
     * @return ItemCreator
     */
    public ItemCreator setDisplayName(String name){
        // Ampersand colour codes become section-sign codes, for example "&aHi" becomes green "Hi".
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
        return this;
    }

    /**
     * @usage
     * Add a lore line to an ItemStack.
     * @param lore lore to set on an item.
     * @return ItemCreator Object
     */
    public ItemCreator addLore(String lore){
        lores.add(ChatColor.translateAlternateColorCodes('&', lore));
        return this;
    }

    /**
     * @usage
     * Set the lores of an ItemStack (Adding up them to an list).
     * @param lore lore to set on an item.
     * @param lores lore to set on an item (second).
     * @return ItemCreator Object
     */
    public ItemCreator addLores(String lore, String... lores){
        this.lores.add(ChatColor.translateAlternateColorCodes('&', lore));
        for(String val : lores) this.lores.add(ChatColor.translateAlternateColorCodes('&', val));
        return this;
    }

    /**
     * @usage
     * Set if an item has glow or not.
     * @param glow to define if an item has glow.
     * @return ItemCreator Object
     */
    public ItemCreator setGlow(boolean glow){
        if(glow){
            // A hidden level-1 DURABILITY enchant gives the glow; the true flag skips level
            // checks.
            meta.addEnchant(Enchantment.DURABILITY, 1, true);
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
            return this;
        }else{
            // Turning glow off also removes any DURABILITY enchant or HIDE_ENCHANTS flag that was
            // set separately.
            meta.removeEnchant(Enchantment.DURABILITY);
            meta.removeItemFlags(ItemFlag.HIDE_ENCHANTS);
            return this;
        }
    }

    /**
     * @usage
     * Add a list of lores at once.
     * @param lores String[] with lores inside.
     * @return ItemCreator Object
     */
    public ItemCreator addLoreList(String[] lores){
        // Unlike addLore, these lines are added without colour-code translation.
        this.lores.addAll(Arrays.asList(lores));
        return this;
    }

    /**
     * @usage
     * Set the skin of an skull.
     * @param name name of the user whos skin needs to be contained in the skull.
     * @return returns ItemCreator object;
     */
    public ItemCreator setSkullOwner(String name){
        ((SkullMeta)meta).setOwner(name);
        return this;
    }

    /**
     * @usage
     * Set the color of a LEATHER_* useable item.
     * @param color color which changes the skin of the item
     * @return returns ItemCreator object;
     */
    public ItemCreator setLeatherArmorColor(Color color){
        ((LeatherArmorMeta)meta).setColor(color);
        return this;
    }

    /**
     * @usage
     * Set an enchantment on an item with a certain level.
     * @param enchantment defines the type of enchantment.
     * @param level defines the level of the enchantment.
     * @return returns ItemCreator object;
     */
    public ItemCreator addEnchantment(Enchantment enchantment, int level){
        // The true flag allows levels above the enchantment's normal maximum.
        meta.addEnchant(enchantment, level, true);
        return this;
    }

    /**
     * @usage
     * Set an effect on an item.
     * @param potionEffectType Type of the Potion Effect.
     * @param duration Duration of the Potion Effect.
     * @param amplifier Amplification of the Potion Effect.
     * @param withparticles with / without particles.
     * @param shouldoverwrite defines if the effect should overwrite other effects of the same type or not.
     * @return returns ItemCreator object;
     */
    public ItemCreator addPotionEffect(PotionEffectType potionEffectType,
                                       int duration, int amplifier, boolean withparticles, boolean shouldoverwrite){
        ((PotionMeta)meta).addCustomEffect(new PotionEffect(potionEffectType, duration, amplifier, false,withparticles) ,shouldoverwrite);
        return this;
    }

    /**
     * @usage
     * Adding an flag to an item
     * (ItemFlag for hiding enchantments etc...)
     * @param flag ItemFlag to add.
     * @return returns ItemCreator object;
     */
    public ItemCreator addItemFlag(ItemFlag flag){
        meta.addItemFlags(flag);
        return this;
    }

    /**
     * @usage
     * Removing an flag to an item
     * (ItemFlag for hiding enchantments etc...)
     * @param flag ItemFlag to remove.
     * @return returns ItemCreator object;
     */
    public ItemCreator removeItemFlag(ItemFlag flag){
        meta.removeItemFlags(flag);
        return this;
    }

    /**
     * @usage
     * Building the ItemStack.
     * @return finished ItemStack.
     */
    public ItemStack build(){

        // Lore is written only when present, so an empty list leaves any existing lore on a
        // passed-in item untouched.
        if(!lores.isEmpty()) meta.setLore(lores);
        item.setItemMeta(meta);

        // The registry key is a single-item clone, so the handlers, which also compare amount-1
        // copies, can find it whatever amount is returned.
        ItemStack copy = item.clone();
        copy.setAmount(1);

        // An existing entry for an identical item is replaced, along with its actions.
        ItemUtilLoader.getItemStacksInteract().put(copy, actionsInteract);
        ItemUtilLoader.getItemStacksClick().put(copy, actionsClick);

        if(undroppable) ItemUtilLoader.getUndroppables().add(copy);

        // The original stack is returned with its full amount; later changes to it do not change
        // the registered key.
        return item;
    }

    /**
     * @usage
     * Adds an interaction to make the PlayerInteractEvent available.
     * @param action usage of ItemInteraction, so it can handle the Event properly.
     * @return ItemCreator Object
     */
    public ItemCreator handleInteraction(ItemInteraction action){
        // Actions added after build still apply, since the registry holds this same list.
        actionsInteract.add(action);
        return this;
    }

    /**
     * @usage
     * Adds an interaction to make the InventoryClickEvent available.
     * @param action usage of ItemClickInteraction, so it can handle the Event properly.
     * @return ItemCreator Object
     */
    public ItemCreator handleClick(ItemClickInteraction action){
        actionsClick.add(action);
        return this;
    }

    /**
     * @param undroppable boolean stating if item is undroppable
     * @return ItemCreator Object
     * @usage
     * sets the item undroppable.
     */
    public ItemCreator setUndroppable(boolean undroppable) {
        this.undroppable = undroppable;
        return this;
    }
}
