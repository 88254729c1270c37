/*
 * Holds what is tracked per dropped stack. Crafts18 creates one per recorded drop and sets the
 * burned flag when the item catches fire; Reciepes reads material and size to match recipes, and
 * the drop time drives expiry.
 */
package com.garlazo.minecraft.crafts18;

import org.bukkit.Material;
import org.joda.time.DateTime;

/**
 * Snapshot of one dropped stack: when it was dropped, its material and amount, and its owner's
 * name. The burned flag starts false.
 */
public class MonitoredCraft {
    private Material material;
    private Boolean isBurned;
    /**
     * Stack amount at drop time; never refreshed afterwards.
     */
    private Integer size;
    private DateTime dropTime;
    /**
     * Matched by equals against the trigger's owner in checkCrafts and used to look up the online
     * player when granting.
     */
    private String player;

    public MonitoredCraft(DateTime time, Material material, Integer size, String name) {
        dropTime = time;
        this.material = material;
        this.size = size;
        isBurned = false;
        player = name;
    }

    public Material getMaterial () {
        return material;
    }

    public void setMaterial (Material material) {
        this.material = material;
    }

    public Boolean isIsBurned () {
        return isBurned;
    }

    public void setIsBurned (Boolean isBurned) {
        this.isBurned = isBurned;
    }

    public Integer getSize () {
        return size;
    }

    public void setSize (Integer size) {
        this.size = size;
    }

    public DateTime getDropTime () {
        return dropTime;
    }

    public void setDropTime (DateTime dropTime) {
        this.dropTime = dropTime;
    }

    public String getPlayer () {
        return player;
    }

    public void setPlayer (String player) {
        this.player = player;
    }


}
