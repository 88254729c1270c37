// Stand-in for the Bukkit API, written for Crafts18: not the real one.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * The durability holds the data value that selects a variant, such as a stone brick's.
 */
public class ItemStack {
    private final Material type;
    private final int amount;
    private final short durability;

    public ItemStack (Material type, int amount) {
        this(type, amount, (short)0);
    }

    public ItemStack (Material type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    public Material getType () {
        return type;
    }

    public int getAmount () {
        return amount;
    }

    public short getDurability () {
        return durability;
    }

    /**
     * As the console prints a stack: amount MATERIAL:data.
     */
    @Override
    public String toString () {
        return amount + " " + type + ":" + durability;
    }
}
