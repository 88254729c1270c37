// Stand-in for the Bukkit API, written for Crafts18: not the real one.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {
    
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> online = new HashMap<>();

    public PluginManager getPluginManager () {
        return pluginManager;
    }

    /**
     * The online player of that name, or null.
     */
    public Player getPlayer (String name) {
        return online.get(name);
    }
}
