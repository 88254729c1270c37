// Stand-in for the Bukkit API, written for Crafts18: not the real one.
package org.bukkit.entity;

import org.bukkit.inventory.PlayerInventory;

/**
 * The display name is the player's name; the player list name is too, until it is set.
 */
public class Player extends Entity {
    private final String name;
    private String playerListName;
    private final PlayerInventory inventory = new PlayerInventory();

    public Player (String name) {
        this.name = name;
        playerListName = name;
    }

    public String getName () {
        return name;
    }

    public String getDisplayName () {
        return name;
    }

    public String getPlayerListName () {
        return playerListName;
    }

    public void setPlayerListName (String name) {
        playerListName = name;
    }

    public PlayerInventory getInventory () {
        return inventory;
    }
}
