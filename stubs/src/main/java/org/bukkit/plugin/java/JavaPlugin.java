// Stand-in for the Bukkit API, written for Crafts18: not the real one.
package org.bukkit.plugin.java;

import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Logger;

import org.bukkit.Server;

public class JavaPlugin {
    
    private Server server;
    private Logger logger;

    /**
     * The server's part: reads plugin.yml through the loader, creates its main class, hands it
     * the server and enables it. Plain "key: value" lines are all plugin.yml needs here.
     */
    public static JavaPlugin load (Server server, ClassLoader loader) throws Exception {
        Properties description = new Properties();
        try (InputStream in = loader.getResource("plugin.yml").openStream()) {
            description.load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getProperty("main")).getDeclaredConstructor().newInstance();
        plugin.server = server;
        plugin.logger = Logger.getLogger(description.getProperty("name"));
        plugin.onEnable();
        return plugin;
    }

    public void onEnable () {
    }

    public void onDisable () {
    }

    public Server getServer () {
        return server;
    }

    public Logger getLogger () {
        return logger;
    }
}
