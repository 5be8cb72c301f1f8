/*
 * Tests the plug-in end to end on the stub server. Each test first calls enable, which writes the
 * answer the update check will read into a temporary file, points itemutil.updateUrl at it,
 * installs a fresh Server and runs ItemUtilLoader.onEnable. Items are then built with ItemCreator
 * and events are fired through that server's PluginManager by call. Actions append the events they
 * receive to ran, so asserting on ran checks which events reached an action, how often and in what
 * order. dropCancelled and join wrap the drop and join events to expose their outcome.
 */
package me.dodo.itemutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The plug-in's jobs, with ItemUtilLoader enabled on the stand-in server and events fired through it. */
public class ItemUtilLoaderTest {

    /**
     * The version from the loader's own plugin.yml, read without a server; enable(RUNNING) makes
     * the check find no newer release, and enable(RUNNING + ".1") makes it find one.
     */
    private static final String RUNNING = new ItemUtilLoader().getDescription().getVersion();
    /**
     * The click events only carry the inventory, so an empty anonymous one is enough.
     */
    private static final Inventory INVENTORY = new Inventory() {};

    /**
     * Each test gets a new folder, so a latest.txt written by one test is never read by another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit makes a new instance per test, so ran starts empty in each.
     */
    private final List<Event> ran = new ArrayList<>();

    /** Enables the plug-in as the server does, its update address answering latest, or unreachable for null. */
    private void enable(String latest) throws IOException {
        File answer = new File(folder.getRoot(), "latest.txt");
        // With null nothing is written, so opening the file in UpdateChecker fails with an
        // IOException, the case the last test covers.
        if (latest != null) Files.write(answer.toPath(), latest.getBytes(StandardCharsets.UTF_8));
        // UpdateChecker reads this property on every check, so it must be set before onEnable
        // runs.
        System.setProperty("itemutil.updateUrl", answer.toURI().toString());
        // A fresh Server brings a fresh PluginManager, so listeners registered by an earlier
        // enable, even in the same test, no longer receive events.
        Bukkit.setServer(new Server("git-Spigot (MC: 1.12.2)"));
        new ItemUtilLoader().onEnable();
    }

    private static void call(Event event) {
        Bukkit.getServer().getPluginManager().callEvent(event);
    }

    private static boolean dropCancelled(ItemStack stack) {
        // The drop's Item lambda hands the stack to the handlers; cancellation is read back after
        // they have run.
        PlayerDropItemEvent event = new PlayerDropItemEvent(() -> stack);
        call(event);
        return event.isCancelled();
    }

    private static List<String> join(boolean op) {
        List<String> sent = new ArrayList<>();
        call(new PlayerJoinEvent(new Player() {
            public boolean isOp() { return op; }
            public void sendMessage(String message) { sent.add(message); }
        }));
        return sent;
    }

    private static ItemStack skull(String owner, String name) {
        // Damage 3 matches the (short) 3 given to the skull creators below, and amount 2 differs
        // from theirs, so the matches found cannot depend on the amount.
        ItemStack skull = new ItemStack(Material.SKULL_ITEM, 2, (short) 3);
        SkullMeta meta = (SkullMeta) skull.getItemMeta();
        meta.setOwner(owner);
        meta.setDisplayName(name);
        skull.setItemMeta(meta);
        return skull;
    }

    @Test
    public void interactRunsTheActionsOfTheRegisteredItemHeld() throws IOException {
        enable(RUNNING);
        ItemStack wand = new ItemCreator(Material.BLAZE_ROD, 5).setDisplayName("&6Wand").handleInteraction(ran::add).build();
        PlayerInteractEvent held = new PlayerInteractEvent(wand);
        call(held);
        // Same type and amount but no meta, so no action may run; the null item is an empty hand
        // and must be passed over without error.
        call(new PlayerInteractEvent(new ItemStack(Material.BLAZE_ROD, 5)));
        call(new PlayerInteractEvent(null));
        // Only the event holding the built stack reached the action, and only once.
        assertEquals(Collections.singletonList(held), ran);
    }

    @Test
    public void clickRunsTheActionsOfTheRegisteredItemClicked() throws IOException {
        enable(RUNNING);
        ItemStack wand = new ItemCreator(Material.BLAZE_ROD, 5).setDisplayName("&6Wand").handleClick(ran::add).build();
        InventoryClickEvent clicked = new InventoryClickEvent(INVENTORY, wand);
        call(clicked);
        call(new InventoryClickEvent(INVENTORY, new ItemStack(Material.BLAZE_ROD, 5)));
        call(new InventoryClickEvent(INVENTORY, null));
        // As with interaction: only the clicked wand runs the action, and an empty slot is passed
        // over.
        assertEquals(Collections.singletonList(clicked), ran);
    }

    @Test
    public void dropsOfUndroppableItemsAreCancelled() throws IOException {
        enable(RUNNING);
        ItemStack kept = new ItemCreator(Material.STONE, 3).setDisplayName("&cKept").setUndroppable(true).build();
        ItemStack free = new ItemCreator(Material.STONE, 3).setDisplayName("&aFree").build();
        assertTrue(dropCancelled(kept));
        assertFalse(dropCancelled(free));
        // A stack never built by ItemCreator is not cancelled either.
        assertFalse(dropCancelled(new ItemStack(Material.STONE, 3)));
    }

    @Test
    public void builderPutsItsOptionsOnTheStack() throws IOException {
        enable(RUNNING);
        ItemCreator creator = new ItemCreator(Material.WOOL, DyeColor.RED).setDisplayName("&aName")
                .addLore("&7first").addLoreList(new String[] {"&7raw"}).setGlow(true);
        ItemStack glowing = creator.build();
        ItemMeta meta = glowing.getItemMeta();
        assertEquals("§aName", meta.getDisplayName());
        assertEquals(Arrays.asList("§7first", "&7raw"), meta.getLore());
        // Glow is one level of DURABILITY, hidden by HIDE_ENCHANTS.
        assertEquals(Collections.singletonMap(Enchantment.DURABILITY, 1), glowing.getEnchantments());
        assertEquals(EnumSet.of(ItemFlag.HIDE_ENCHANTS), meta.getItemFlags());
        // 14 and 11 equal the ordinals of RED and BLUE in the DyeColor enum.
        assertEquals(14, glowing.getDurability());

        // The same creator is reused, so its earlier options persist, and setGlow(false) must take
        // the enchantment and flag off again.
        ItemStack plain = creator.setGlow(false).setDyeColor(DyeColor.BLUE).build();
        assertTrue(plain.getEnchantments().isEmpty());
        assertTrue(plain.getItemMeta().getItemFlags().isEmpty());
        assertEquals(11, plain.getDurability());

        // The version is checked on each call: a 1.13.2 server rejects the dyed constructor, and a
        // creator made under 1.12.2 still rejects setDyeColor on 1.16.5.
        Bukkit.setServer(new Server("git-Spigot (MC: 1.13.2)"));
        assertThrows(UnsupportedOperationException.class, () -> new ItemCreator(Material.WOOL, DyeColor.RED));
        Bukkit.setServer(new Server("git-Spigot (MC: 1.16.5)"));
        assertThrows(UnsupportedOperationException.class, () -> creator.setDyeColor(DyeColor.RED));
    }

    @Test
    public void ownedSkullsMatchPartByPartOnce() throws IOException {
        enable(RUNNING);
        // An unowned skull with a click action; since ran ends equal to matching, this action
        // never runs for the owned skulls.
        new ItemCreator(Material.SKULL_ITEM).handleClick(ran::add).build();
        new ItemCreator(Material.SKULL_ITEM, (short) 3).setSkullOwner("Dodo").setDisplayName("&aHead")
                .handleInteraction(ran::add).handleClick(ran::add).setUndroppable(true).build();
        new ItemCreator(Material.SKULL_ITEM, (short) 3).setSkullOwner("Dodo").setDisplayName("&aLater").setUndroppable(true).build();
        ItemStack same = skull("Dodo", "§aHead");
        // Owner and name differ only in case, yet this stack matches; otherName and otherOwner
        // each differ in one part and match nothing.
        ItemStack otherCase = skull("dodo", "§AHEAD");
        ItemStack otherName = skull("Dodo", "§aOther");
        ItemStack otherOwner = skull("Else", "§aHead");
        List<Event> matching = Arrays.asList(new PlayerInteractEvent(same), new InventoryClickEvent(INVENTORY, same),
                new PlayerInteractEvent(otherCase), new InventoryClickEvent(INVENTORY, otherCase));
        matching.forEach(ItemUtilLoaderTest::call);
        for (ItemStack unmatched : new ItemStack[] {otherName, otherOwner}) {
            call(new PlayerInteractEvent(unmatched));
            call(new InventoryClickEvent(INVENTORY, unmatched));
        }
        // Each matching event ran exactly one action once: interactions reached only the
        // interaction action, clicks only the click action.
        assertEquals(matching, ran);
        assertTrue(dropCancelled(otherCase));
        // The second owned skull is matched by its own name and is undroppable, though it has no
        // actions.
        assertTrue(dropCancelled(skull("Dodo", "§aLater")));
        assertFalse(dropCancelled(otherName));
        assertFalse(dropCancelled(otherOwner));
    }

    @Test
    public void operatorsAreToldOfAnotherReleasedVersion() throws IOException {
        // A differing version is announced to an operator and not to anyone else.
        enable(RUNNING + ".1");
        assertEquals(Collections.singletonList("§e[ItemUtilAPI] A new update is available! Download at https://www.spigotmc.org/resources/itemutilapi.68607/"), join(true));
        assertEquals(Collections.emptyList(), join(false));

        // Re-enabling on a new server drops the first listeners, so with no newer version an
        // operator is sent nothing.
        enable(RUNNING);
        assertEquals(Collections.emptyList(), join(true));
    }

    @Test
    public void anUnreachableUpdateAddressLeavesThePluginWorking() throws IOException {
        // An unreachable address still leaves the listeners registered, and nobody is told of an
        // update.
        enable(null);
        ItemStack wand = new ItemCreator(Material.BLAZE_ROD).handleInteraction(ran::add).build();
        call(new PlayerInteractEvent(wand));
        assertEquals(1, ran.size());
        assertEquals(Collections.emptyList(), join(true));
    }
}
