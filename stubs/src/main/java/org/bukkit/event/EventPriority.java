// Stand-in for the Bukkit API, written for Crafts18: not the real one.
package org.bukkit.event;

/**
 * Handlers run in the order of these constants.
 */
public enum EventPriority {
    MONITOR
}
