package me.dodo.itemutil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks SpigotMC for the newest released version of a resource. The address is read from the system
 * property itemutil.updateUrl, which defaults to SpigotMC's update address for that resource.
 */
public class UpdateChecker {

    private final JavaPlugin plugin;
    private final int resourceId;

    public UpdateChecker(JavaPlugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    /**
     * @return true when the newest released version differs from the running one.
     * @throws IOException when the address can't be reached or read.
     */
    public boolean checkForUpdates() throws IOException {
        // When itemutil.updateUrl is set, it replaces the whole address, so resourceId goes
        // unused.
        String address = System.getProperty("itemutil.updateUrl", "https://api.spigotmc.org/legacy/update.php?resource=" + resourceId);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(address).openStream(), StandardCharsets.UTF_8))) {
            String latest = reader.readLine();
            // An empty answer fails the same way as an address that cannot be reached.
            if (latest == null) throw new IOException("No version at " + address);
            // Any difference counts, including an older published version. Only the first line is
            // read, and it is trimmed.
            return !latest.trim().equals(plugin.getDescription().getVersion());
        }
    }
}
