// Stand-in for the Bukkit API, written for Crafts18: not the real one.
package org.bukkit.event;

public interface Listener {
}
