// Stand-in for the Bukkit API, written for Crafts18: not the real one.
package org.bukkit.entity;

import org.bukkit.inventory.PlayerInventory;

/**
 * Nothing renames a player here, so the display and player list names are the player's name.
 */
public class Player extends Entity {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();

    public Player (String name) {
        this.name = name;
    }

    public String getDisplayName () {
        return name;
    }

    public String getPlayerListName () {
        return name;
    }

    public PlayerInventory getInventory () {
        return inventory;
    }
}
