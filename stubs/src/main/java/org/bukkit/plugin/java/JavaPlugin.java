// Stand-in for the Bukkit server API (stubs/, see the README): only what this plug-in, its example and tests call.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

    public Server getServer() {
        return Bukkit.getServer();
    }

    public Logger getLogger() {
        return getServer().getLogger();
    }

    /** This plug-in's own plugin.yml, found beside its classes. */
    public PluginDescriptionFile getDescription() {
        return new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
    }

    public void onEnable() {
    }
}
