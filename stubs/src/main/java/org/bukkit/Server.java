// Stand-in for the Bukkit server API (stubs/, see the README): only what this plug-in, its example and tests call.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginManager;

/**
 * This is a class built from a version string, whereas Bukkit's Server is an interface.
 */
public class Server {

    private final String version;
    private final Logger logger = Logger.getLogger("Minecraft");
    private final PluginManager pluginManager = new PluginManager();

    public Server(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }
}
