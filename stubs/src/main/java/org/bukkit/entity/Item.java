// Stand-in for the Bukkit API, written for Crafts18: not the real one.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

/**
 * A dropped stack lying in the world.
 */
public class Item extends Entity {
    private final ItemStack stack;

    public Item (ItemStack stack) {
        this.stack = stack;
    }

    public ItemStack getItemStack () {
        return stack;
    }
}
