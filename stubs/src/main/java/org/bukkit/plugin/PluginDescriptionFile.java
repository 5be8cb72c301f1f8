// Stand-in for the Bukkit server API (stubs/, see the README): only what this plug-in, its example and tests call.
package org.bukkit.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/** A plug-in's plugin.yml, read as the flat "key: value" lines that it holds. */
public class PluginDescriptionFile {

    private final Properties properties = new Properties();

    public PluginDescriptionFile(InputStream stream) {
        try (InputStream in = stream) {
            properties.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getVersion() {
        return properties.getProperty("version");
    }

    public String getMain() {
        return properties.getProperty("main");
    }
}
