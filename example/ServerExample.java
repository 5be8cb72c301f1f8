// Plays the server's part for the plug-in on the Bukkit stand-in (stubs/); the README gives the command that runs it.
import java.util.ArrayList;
import java.util.List;

import me.dodo.itemutil.ItemCreator;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Imitates the server's side: it enables the plug-in named in plugin.yml, builds items the way a
 * dependent plug-in would, and fires events at them.
 */
public class ServerExample {

    public static void main(String[] args) throws Exception {
        // The server: loads the main class that plugin.yml names and enables it.
        Bukkit.setServer(new Server("git-Spigot (MC: 1.12.2)"));
        // PluginDescriptionFile reads plugin.yml as key: value properties, so getMain returns the
        // class named after main:.
        PluginDescriptionFile description = new PluginDescriptionFile(ClassLoader.getSystemResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        // The server is set first because JavaPlugin.getServer returns Bukkit's static server,
        // which would be null before setServer.
        plugin.onEnable();

        // A plug-in that depends on this one builds its items.
        ItemStack wand = new ItemCreator(Material.BLAZE_ROD, 3).setDisplayName("&6Wand")
                .handleInteraction(event -> System.out.println("interact action ran, given " + describe(event.getItem())))
                .handleClick(event -> System.out.println("click action ran, given " + describe(event.getCurrentItem())))
                .build();
        // The relic has no actions but is undroppable, so its drop below is cancelled while the
        // wand's goes ahead.
        ItemStack relic = new ItemCreator(Material.STONE).setDisplayName("&cRelic").setUndroppable(true).build();

        // Players use them.
        PluginManager events = Bukkit.getServer().getPluginManager();
        // callEvent hands each event to every registered @EventHandler method whose parameter type
        // accepts it.
        events.callEvent(new PlayerInteractEvent(wand));
        events.callEvent(new InventoryClickEvent(new Inventory() {}, wand));
        for (ItemStack stack : new ItemStack[] {wand, relic}) {
            // Item has a single method, so a lambda supplies the dropped stack.
            PlayerDropItemEvent drop = new PlayerDropItemEvent(() -> stack);
            events.callEvent(drop);
            // isCancelled is read after callEvent, because any cancelling happens in the handlers
            // during that call.
            System.out.println("dropping " + describe(stack) + (drop.isCancelled() ? " was cancelled" : " went ahead"));
        }
        List<String> sent = new ArrayList<>();
        // An operator who keeps the messages he is sent; whether any arrive depends on the update
        // check made in onEnable.
        events.callEvent(new PlayerJoinEvent(new Player() {
            public boolean isOp() { return true; }
            public void sendMessage(String message) { sent.add(message); }
        }));
        System.out.println("the operator who joined was sent " + (sent.isEmpty() ? "nothing" : sent));
    }

    private static String describe(ItemStack stack) {
        // getItemMeta returns a copy, so describing a stack never changes it; the name shows with
        // & codes already translated, such as §6Wand.
        return stack.getType() + " named " + stack.getItemMeta().getDisplayName();
    }
}
