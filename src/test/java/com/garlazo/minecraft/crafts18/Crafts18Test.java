/*
 * Each test builds a new server, loads the plug-in from plugin.yml through the test class loader,
 * and joins player p1. It then has players drop stacks and set them burning, and checks the
 * inventory that results. A pair of burned drops from the same owner should add one crafted stack.
 * A wrong amount or data value, an unburned drop, another owner's drop, an old drop or an offline
 * owner should give nothing.
 */
package com.garlazo.minecraft.crafts18;

import static org.bukkit.Material.*;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the plug-in as the stand-in server does: loaded through plugin.yml, events through the
 * plug-in manager, results read from the inventory.
 */
public class Crafts18Test {
    
    private Server server;
    private JavaPlugin plugin;
    private Player p1;

    @Before
    public void start () throws Exception {
        server = new Server();
        // load calls onEnable before it returns, so the plug-in is enabled before the first drop.
        plugin = JavaPlugin.load(server, getClass().getClassLoader());
        p1 = server.join("p1");
    }

    @After
    public void resetClock () {
        // Joda's clock is static, so a time fixed by one test would otherwise carry into the next.
        DateTimeUtils.setCurrentMillisSystem();
    }

    private void dropAndBurn (Player player, Material material, int amount, int data) {
        // drop returns the item's number, counting from 1, which burn takes. The data value
        // becomes the stack's durability, which picks the variant.
        server.burn(server.drop(player, new ItemStack(material, amount, (short)data)));
    }

    private String inventory (Player player) {
        // An empty inventory gives "", so the assertions can join several players' inventories and
        // expect "".
        String listed = "";
        for (ItemStack stack : player.getInventory().getContents())
            listed += stack + " ";
        return listed.trim();
    }

    @Test
    public void vineAndCobblestoneGiveMossyCobblestone () {
        dropAndBurn(p1, VINE, 64, 0);
        dropAndBurn(p1, COBBLESTONE, 64, 0);
        assertEquals("64 MOSSY_COBBLESTONE:0", inventory(p1));
        // a tab-list plug-in's styled name is not the name the server finds the player by
        p1.setPlayerListName("[VIP] p1");
        // The second pair must still reach p1 after the list name has changed.
        dropAndBurn(p1, VINE, 64, 0);
        dropAndBurn(p1, COBBLESTONE, 64, 0);
        assertEquals("64 MOSSY_COBBLESTONE:0 64 MOSSY_COBBLESTONE:0", inventory(p1));
    }

    @Test
    public void vineAndStoneBricksGiveMossyStoneBricks () {
        dropAndBurn(p1, VINE, 64, 0);
        dropAndBurn(p1, SMOOTH_BRICK, 64, 0);
        assertEquals("64 SMOOTH_BRICK:1", inventory(p1));
    }

    @Test
    public void twoStacksOfSlabsGiveChiseledStoneBricks () {
        dropAndBurn(p1, STEP, 64, 5);
        dropAndBurn(p1, STEP, 64, 5);
        assertEquals("64 SMOOTH_BRICK:3", inventory(p1));
    }

    @Test
    public void stoneBricksAndCoalGiveCrackedStoneBricks () {
        dropAndBurn(p1, SMOOTH_BRICK, 64, 0);
        dropAndBurn(p1, COAL, 8, 0);
        assertEquals("64 SMOOTH_BRICK:2", inventory(p1));
    }

    @Test
    public void thePartnerMayBurnFirst () {
        dropAndBurn(p1, COBBLESTONE, 64, 0);
        dropAndBurn(p1, VINE, 64, 0);
        dropAndBurn(p1, SMOOTH_BRICK, 64, 0);
        dropAndBurn(p1, VINE, 64, 0);
        dropAndBurn(p1, COAL, 8, 0);
        dropAndBurn(p1, SMOOTH_BRICK, 64, 0);
        assertEquals("64 MOSSY_COBBLESTONE:0 64 SMOOTH_BRICK:1 64 SMOOTH_BRICK:2", inventory(p1));
    }

    @Test
    public void wrongAmountsAndVariantsGiveNothing () {
        // 63 vines, one short of the 64 in the vine-and-cobblestone case.
        dropAndBurn(p1, VINE, 63, 0);
        dropAndBurn(p1, COBBLESTONE, 64, 0);
        Player p2 = server.join("p2"), p3 = server.join("p3"), p4 = server.join("p4");
        dropAndBurn(p2, SMOOTH_BRICK, 64, 0);
        // 7 coal where the cracked-brick case uses 8.
        dropAndBurn(p2, COAL, 7, 0);
        dropAndBurn(p2, SMOOTH_BRICK, 64, 0);
        dropAndBurn(p3, STEP, 64, 5);
        // Data 4 where the chiseled case uses two stacks of data 5.
        dropAndBurn(p3, STEP, 64, 4);
        // Data 1 marks the mossy variant, which the vine case does not take.
        dropAndBurn(p4, SMOOTH_BRICK, 64, 1);
        dropAndBurn(p4, VINE, 64, 0);
        assertEquals("", inventory(p1) + inventory(p2) + inventory(p3) + inventory(p4));
    }

    @Test
    public void onlyTheOwnersBurnedDropsArePartners () {
        // The vine is dropped but never burned, so the cobblestone finds no partner. p2's burned
        // vine belongs to another owner.
        server.drop(p1, new ItemStack(VINE, 64));
        dropAndBurn(p1, COBBLESTONE, 64, 0);
        Player p2 = server.join("p2");
        dropAndBurn(p2, VINE, 64, 0);
        assertEquals("", inventory(p1) + inventory(p2));
    }

    @Test
    public void dropsOlderThanThreeMinutesAreForgotten () {
        DateTimeUtils.setCurrentMillisFixed(0);
        dropAndBurn(p1, VINE, 64, 0);
        // The two burns are exactly 180000 ms apart, and they still combine.
        DateTimeUtils.setCurrentMillisFixed(180000);
        dropAndBurn(p1, COBBLESTONE, 64, 0);
        assertEquals("64 MOSSY_COBBLESTONE:0", inventory(p1));
        dropAndBurn(p1, VINE, 64, 0);
        int cobblestone = server.drop(p1, new ItemStack(COBBLESTONE, 64));
        // This is 180001 ms after the second vine burned, 1 ms past the limit, so the inventory
        // stays as it was.
        DateTimeUtils.setCurrentMillisFixed(360001);
        server.burn(cobblestone);
        assertEquals("64 MOSSY_COBBLESTONE:0", inventory(p1));
    }

    @Test
    public void anOfflineOwnerGetsNothingAndAWarningIsLogged () {
        List<String> warnings = new ArrayList<>();
        // collects each record and keeps it off the console
        plugin.getLogger().setFilter(record -> !warnings.add(record.getMessage()));
        dropAndBurn(p1, VINE, 64, 0);
        int cobblestone = server.drop(p1, new ItemStack(COBBLESTONE, 64));
        server.quit("p1");
        server.burn(cobblestone);
        // Logger.getLogger returns one logger per name, so without this reset the filter would
        // outlive the test.
        plugin.getLogger().setFilter(null);
        assertEquals("", inventory(p1));
        // Exactly one warning is expected for the burn whose owner is offline.
        assertEquals(1, warnings.size());
    }
}
