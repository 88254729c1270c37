// Stand-in for the Bukkit API, written for Crafts18: not the real one.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps each added stack as it is, with no limit on slots.
 */
public class PlayerInventory {
    private final List<ItemStack> contents = new ArrayList<>();

    public void addItem (ItemStack... items) {
        contents.addAll(Arrays.asList(items));
    }

    public ItemStack[] getContents () {
        return contents.toArray(new ItemStack[0]);
    }
}
