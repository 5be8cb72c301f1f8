/*
 * Plugin entry point that owns the three static tables shared by ItemCreator and the listeners:
 * interact actions and click actions keyed by one-count item stacks, and a list of undroppable
 * stacks. onEnable runs an update check, creates the tables, and then registers the interact, drop
 * and click listeners, plus itself for join events. The tables stay null until onEnable has run,
 * so items must be built after the plugin is enabled.
 */
package me.dodo.itemutil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class ItemUtilLoader extends JavaPlugin implements Listener {

    /**
     * Keys are the one-count copies stored by build() and compared with ItemStack equals and
     * hashCode.
     */
    private static HashMap<ItemStack, ArrayList<ItemInteraction>> itemStacksInteract;
    private static HashMap<ItemStack, ArrayList<ItemClickInteraction>> itemStacksClick;
    private static ArrayList<ItemStack> undroppables;

    static HashMap<ItemStack, ArrayList<ItemInteraction>> getItemStacksInteract() {return itemStacksInteract;}
    public static HashMap<ItemStack, ArrayList<ItemClickInteraction>> getItemStacksClick() {return itemStacksClick;}
    public static ArrayList<ItemStack> getUndroppables() {return undroppables;}

    /**
     * Replaces all three tables with new empty ones, which discards anything registered before.
     */
    private static void init() {
        itemStacksInteract = new HashMap<>();
        itemStacksClick = new HashMap<>();
        undroppables = new ArrayList<>();
    }
    @Override
    public void onEnable() {
        super.onEnable();
        getServer().getLogger().info("[ItemUtilAPI] Checking for Updates...");
        UpdateChecker updateChecker = new UpdateChecker(this, 68607);
        // A failed check is printed and logged, and enabling carries on.
        try {
            updateChecker.checkForUpdates();
        } catch (Exception e) {
            e.printStackTrace();
            this.getLogger().log(Level.SEVERE, "[ItemUtilAPI] Could not check for updates...");
        }

        getServer().getLogger().info("[ItemUtilAPI] Initializing ItemUtil-API...");
        // Runs before listener registration, so no event reaches a listener while the tables are
        // still null.
        init();
        getServer().getLogger().info("[ItemUtilAPI] Success!");

        getServer().getLogger().info("[ItemUtilAPI] Registering Handlers...");
        this.getServer().getPluginManager().registerEvents(new InteractionHandler(), this);
        this.getServer().getPluginManager().registerEvents(new DropHandler(), this);
        this.getServer().getPluginManager().registerEvents(new ClickHandler(), this);
        this.getServer().getPluginManager().registerEvents(this, this);
        getServer().getLogger().info("[ItemUtilAPI] Success!");
    }

    @EventHandler
    public void updateInfo(PlayerJoinEvent e) {
        if (e.getPlayer().isOp()) {
            try {
                UpdateChecker updateChecker = new UpdateChecker(this, 68607);
                updateChecker.checkForUpdatesPlayer(e.getPlayer());
            } catch (Exception ex) {
                ex.printStackTrace();
                this.getLogger().log(Level.SEVERE, "[ItemUtilAPI] Could not check for updates...");
            }
        }
    }

}
