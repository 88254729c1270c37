// Stand-in for the Bukkit API's Server and for the Minecraft server itself, written for Crafts18:
// not the real ones. Its console loads plug-in jars and plays the host's part.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, Player> online = new HashMap<>();
    private final List<Item> items = new ArrayList<>();

    /**
     * Usage: java -cp bukkit.jar org.bukkit.Server plugin.jar... then one command a line.
     */
    public static void main (String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %4$s: %5$s%n");
        Server server = new Server();
        List<JavaPlugin> plugins = new ArrayList<>();
        for (String jar : args) {
            JavaPlugin plugin = JavaPlugin.load(server, new URLClassLoader(new URL[]{new File(jar).toURI().toURL()}));
            plugins.add(plugin);
            System.out.println("Enabled " + plugin.getLogger().getName());
        }
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = console.readLine()) != null && !line.trim().equals("stop")) {
            try {
                server.command(line.trim().split("\\s+"));
            } catch (RuntimeException ex) {
                System.out.println("Cannot use '" + line + "': " + ex.getMessage());
            }
        }
        for (JavaPlugin plugin : plugins)
            plugin.onDisable();
    }

    private void command (String[] words) {
        switch (words[0]) {
            case "join":
                join(words[1]);
                break;
            case "quit":
                quit(words[1]);
                break;
            case "drop":
                Player player = getPlayer(words[1]);
                if (player == null)
                    throw new IllegalArgumentException("no online player " + words[1]);
                short data = words.length > 4 ? Short.parseShort(words[4]) : 0;
                ItemStack stack = new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3]), data);
                System.out.println("Dropped item " + drop(player, stack));
                break;
            case "burn":
                burn(Integer.parseInt(words[1]));
                break;
            case "inv":
                if (!players.containsKey(words[1]))
                    throw new IllegalArgumentException("no player " + words[1]);
                for (ItemStack held : players.get(words[1]).getInventory().getContents())
                    System.out.println(held);
                break;
            default:
                throw new IllegalArgumentException("unknown command");
        }
    }

    /**
     * The player comes online, with the inventory kept from an earlier visit.
     */
    public Player join (String name) {
        Player player = players.computeIfAbsent(name, Player::new);
        online.put(name, player);
        return player;
    }

    public void quit (String name) {
        online.remove(name);
    }

    /**
     * The player drops the stack as a new item entity, and the plug-ins hear of it. Returns the
     * item's number, counting from 1.
     */
    public int drop (Player player, ItemStack stack) {
        Item item = new Item(stack);
        items.add(item);
        pluginManager.callEvent(new PlayerDropItemEvent(player, item));
        return items.size();
    }

    /**
     * The dropped item of that number catches fire.
     */
    public void burn (int number) {
        pluginManager.callEvent(new EntityCombustEvent(items.get(number - 1)));
    }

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
