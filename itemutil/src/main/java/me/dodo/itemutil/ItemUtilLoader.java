/*
 * Acts as the plugin entry point and holds the static registries shared by ItemCreator and the
 * event handlers. onEnable first runs an update check, then creates the registries, then registers
 * the three handlers and itself as listeners. Because of this order, no handler runs before the
 * maps exist. The update result is kept in an instance field and shown to operators as they join.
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

@SuppressWarnings("unused")
public class ItemUtilLoader extends JavaPlugin implements Listener {

    //storing the itemstacks in which the interaction should happen and the action itself in an arraylist
    private static HashMap<ItemStack, ArrayList<ItemInteraction>>itemStacksInteract;
    /**
     * Keys are the amount-1 copies made in ItemCreator.build, so building an equal item again
     * replaces the earlier action list.
     */
    private static HashMap<ItemStack, ArrayList<ItemClickInteraction>>itemStacksClick;
    private static ArrayList<ItemStack>undroppables;
    private boolean isUpdateAvailable;

    static HashMap<ItemStack, ArrayList<ItemInteraction>> getItemStacksInteract() {
        return itemStacksInteract;
    }

    public static HashMap<ItemStack, ArrayList<ItemClickInteraction>> getItemStacksClick() { return itemStacksClick; }

    public static ArrayList<ItemStack> getUndroppables(){
        return undroppables;
    }

    /**
     * Until this runs, all three collections are null, so calling ItemCreator.build before the
     * plugin is enabled throws a NullPointerException. Each call replaces the collections, so
     * items registered before a re-enable lose their actions.
     */
    private static void init(){
        //initializes all the variables

        itemStacksInteract = new HashMap<>();
        itemStacksClick = new HashMap<>();
        undroppables = new ArrayList<>();
    }

    @Override
    public void onEnable() {
        super.onEnable();

        //checking for updates
        getServer().getLogger().info("[ItemUtilAPI] Checking for Updates...");
        UpdateChecker checker = new UpdateChecker(this, 68607);
        // A failed check is logged and leaves isUpdateAvailable false, so startup continues.
        try {
            isUpdateAvailable = checker.checkForUpdates();
        } catch (Exception e) {
            e.printStackTrace();
            getLogger().log(Level.SEVERE, "[ItemUtilAPI] Could not check for updates...");
        }

        getServer().getLogger().info("[ItemUtilAPI] Initializing ItemUtil-API...");
        init();
        getServer().getLogger().info("[ItemUtilAPI] Success!");

        //initializing all the handlers!
        getServer().getLogger().info("[ItemUtilAPI] Registering Handlers...");
        getServer().getPluginManager().registerEvents(new InteractionHandler(), this);
        getServer().getPluginManager().registerEvents(new DropHandler(), this);
        getServer().getPluginManager().registerEvents(new ClickHandler(), this);
        //registering the listener for the updatenotifier
        getServer().getPluginManager().registerEvents(this, this);
        getServer().getLogger().info("[ItemUtilAPI] Success!");
    }

    //Notifies operators if an update is available for the plugin
    @EventHandler
    public void updateInfo(PlayerJoinEvent event){
        if(event.getPlayer().isOp()) {
            if(isUpdateAvailable) event.getPlayer().sendMessage("§e[ItemUtilAPI] A new update is available! Download at https://www.spigotmc.org/resources/itemutilapi.68607/");
        }
    }

}
