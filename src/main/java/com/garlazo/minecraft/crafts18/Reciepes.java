/*
 * Matches two burned drops against a fixed set of recipes and rewards the player. tryReciepes maps
 * a material pair and their amounts to a result code, or null when nothing matches; grantCraft
 * turns a code into a stack of 64 and adds it to the named player's inventory. The shared instance
 * is made by init, called from Crafts18.onEnable; getInstance returns null before that.
 */
package com.garlazo.minecraft.crafts18;

import java.util.logging.Level;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Reciepes {
    
    private Crafts18 plugin;
    /**
     * Set by init; each call replaces it with a fresh object.
     */
    private static Reciepes instance;
    
    /**
     * Result codes, returned by tryReciepes and switched on by grantCraft.
     */
    public static final int MOSS_STONE = 0;
    public static final int MOSS_QUAD = 1;
    public static final int CHISELED_QUAD = 2;
    public static final int CRACKED_QUAD = 3;

    public static Reciepes getInstance () {
        return instance;
    }
    
    public static void init (Crafts18 p){
        instance = new Reciepes();
        instance.plugin = p;
    }
    
    /**
     * Vine with cobblestone, vine with smooth brick, and smooth brick with coal match in either
     * order; slab with slab is the fourth recipe. Example: 64 smooth brick then 8 coal gives 8 >
     * 7, so CRACKED_QUAD; with 7 coal the result stays null.
     */
    public Integer tryReciepes(MonitoredCraft first, MonitoredCraft second){
        Integer result = null;
        Material firstMat = first.getMaterial();
        Material secMat = second.getMaterial();
        if (firstMat.equals(Material.VINE)){
            if (secMat.equals(Material.COBBLESTONE)){
                // Both stacks must be exactly 64; a stack of 63 leaves the result null.
                if (first.getSize().equals(64) && second.getSize().equals(64))
                    result = MOSS_STONE;
            } else if (secMat.equals(Material.SMOOTH_BRICK)){
                if (first.getSize().equals(64) && second.getSize().equals(64))
                    result = MOSS_QUAD;
            }
        }
        else if (firstMat.equals(Material.COBBLESTONE)){
            if (secMat.equals(Material.VINE))
                if (first.getSize().equals(64) && second.getSize().equals(64))
                    result = MOSS_STONE;
        }
        else if (firstMat.equals(Material.SMOOTH_BRICK)){
            if (secMat.equals(Material.VINE)) {
                if (first.getSize().equals(64) && second.getSize().equals(64))
                    result = MOSS_QUAD;
            }
            else if (secMat.equals(Material.COAL)) {
                // Brick must be exactly 64, while coal only needs 8 or more.
                if (first.getSize().equals(64) && second.getSize() > 7)
                    result = CRACKED_QUAD;
            }
        }
        else if (firstMat.equals(Material.COAL)){
            if (secMat.equals(Material.SMOOTH_BRICK)){
                if (second.getSize().equals(64) && first.getSize() > 7)
                    result = CRACKED_QUAD;
            }
        }
        else if (firstMat.equals(Material.STEP)){
            // Both slab stacks were recorded only at damage value 5, because onDrop filters slabs
            // that way.
            if (secMat.equals(Material.STEP)){
                if (second.getSize().equals(64) && first.getSize().equals(64))
                    result = CHISELED_QUAD;
            }
        }
        return result;
    }
    
    public void grantCraft(String ownerName, Integer result){
        ItemStack granted;
        // Looked up by name, so a player not online under that name gives null.
        Player grantee = plugin.getServer().getPlayer(ownerName);
        Material mat;
        granted = null;
        // Each case gives 64 items. For the brick results, the damage value selects the variant
        // named in the case label.
        switch (result) {
            // No damage value is given here, so the plain item is granted.
            case MOSS_STONE:
                mat = Material.MOSSY_COBBLESTONE;
                granted = new ItemStack(mat, 64);
                break;
            case MOSS_QUAD:
                mat = Material.SMOOTH_BRICK;
                if (plugin.isDebug())
                    plugin.getLogger().log(Level.WARNING, "Giving mossy quad!");
                granted = new ItemStack(mat, 64, (short)1);
                break;
            case CHISELED_QUAD:
                mat = Material.SMOOTH_BRICK;
                if (plugin.isDebug())
                    plugin.getLogger().log(Level.WARNING, "Giving chiseled quad!");
                granted = new ItemStack(mat, 64, (short)3);
                break;
            case CRACKED_QUAD:
                mat = Material.SMOOTH_BRICK;
                if (plugin.isDebug())
                    plugin.getLogger().log(Level.WARNING, "Giving cracked quad!");
                granted = new ItemStack(mat, 64, (short)2);
                break;
            default:
                break;
        }
        // When no player is found, only a warning is logged and no item is added.
        if (grantee == null)
            plugin.getLogger().log(Level.WARNING, "Player {0} has completed a craft but was not found. This is troublesome.", ownerName);
        else grantee.getInventory().addItem(granted);
    }
}
