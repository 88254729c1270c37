// Stand-in for the Bukkit API, written for Crafts18: not the real one.
package org.bukkit;

public enum Material {
    COAL, COBBLESTONE, MOSSY_COBBLESTONE, SMOOTH_BRICK, STEP, VINE
}
