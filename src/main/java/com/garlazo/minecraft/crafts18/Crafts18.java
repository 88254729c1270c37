/*
 * Watches dropped stacks of a few materials and, when one catches fire, pairs it with another
 * burned drop by the same player to complete a recipe. onDrop records each qualifying drop as a
 * MonitoredCraft keyed by the item entity's UUID. onBurn marks that entry burned and calls
 * checkCrafts, which asks Reciepes for a match, removes both entries and grants the result.
 * cleanCrafts drops entries older than three minutes on every insert and check. onEnable must run
 * Reciepes.init before events arrive, because grantCraft uses the plugin set there.
 */
package com.garlazo.minecraft.crafts18;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.logging.Level;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Interval;

public class Crafts18 extends JavaPlugin implements Listener {
    
    /**
     * Keyed by the dropped item entity's UUID, the same id EntityCombustEvent later reports;
     * TreeMap orders by UUID, so partner search follows UUID order, not drop time.
     */
    private Map<UUID, MonitoredCraft> theMap;
    private List<Material> monitoredMaterials;
    /**
     * Age limit for tracked drops; cleanCrafts removes any entry older than this.
     */
    private final Duration INTERVALLE = Duration.standardMinutes(3);
    /**
     * Fixed at false, so every debug log line is skipped.
     */
    private final Boolean debug = false;
    
    @Override
    public void onEnable () {
        // The map and material list are built before the listener is registered, so handlers never
        // see them null.
        theMap = new TreeMap<>();
        addMaterials();
        Reciepes.init(this);
        getServer().getPluginManager().registerEvents(this, this);
    }

    @Override
    public void onDisable () {
        
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onDrop (PlayerDropItemEvent e) {
        ItemStack stack = e.getItemDrop().getItemStack();
        Material material = stack.getType();
        if (monitoredMaterials.contains(material)){
            if (debug)
                getLogger().log(Level.WARNING, "Detected a drop of {0} by {1}!", new Object[]{material.name(), e.getPlayer().getDisplayName()});
            String name = e.getPlayer().getName();
            // Keyed by the item entity rather than the player, so two drops by one player become
            // separate entries.
            UUID uuid = e.getItemDrop().getUniqueId();
            DateTime time = DateTime.now();
            Integer size = stack.getAmount();
            MonitoredCraft drop = new MonitoredCraft(time, material, size, name);
            // STEP is only tracked at damage value 5 and SMOOTH_BRICK only at 0; other variants
            // are ignored, while the remaining materials are recorded at any damage value.
            if (material.equals(Material.STEP)){
                if (stack.getDurability() == 5) {
                    theMap.put(uuid, drop);
                    // Pruning on each insert stops drops that never burn from piling up.
                    cleanCrafts();
                }
            } else if (material.equals(Material.SMOOTH_BRICK)){
                if (stack.getDurability() == 0){
                    theMap.put(uuid, drop);
                    cleanCrafts();
                }
            } else {
                theMap.put(uuid, drop);
                cleanCrafts();
            }
        }
    }
    
    @EventHandler(priority = EventPriority.MONITOR)
    public void onBurn (EntityCombustEvent e){
        UUID uuid = e.getEntity().getUniqueId();
        // Any burning entity fires this event; only tracked dropped items react.
        if (theMap.containsKey(uuid)){
            if (debug)
                getLogger().log(Level.WARNING, "Item with {0} is burning!", uuid);
            MonitoredCraft advancingCraft = theMap.get(uuid);
            // The entry stays in the map even without a partner, so a drop that burns later can
            // pair with it.
            advancingCraft.setIsBurned(true);
            checkCrafts(uuid, advancingCraft);
        }
    }

    private void addMaterials () {
        monitoredMaterials = new ArrayList<>();
        monitoredMaterials.add(Material.COAL);
        monitoredMaterials.add(Material.COBBLESTONE);
        monitoredMaterials.add(Material.SMOOTH_BRICK);
        monitoredMaterials.add(Material.STEP);
        monitoredMaterials.add(Material.VINE);
    }

    /**
     * Example: a player drops 64 vines and 64 cobblestone into fire; the vine burns first, finds
     * no burned partner and waits; the cobblestone then burns, finds the vine entry, and
     * tryReciepes(vine, cobblestone) returns MOSS_STONE. The partner is always the first argument
     * and the trigger the second.
     */
    private void checkCrafts (UUID craftUuid, MonitoredCraft trigger) {
        // Pruning first keeps expired drops from pairing.
        cleanCrafts();
        String ownerName = trigger.getPlayer();
        if (debug)
            getLogger().log(Level.WARNING, "{0} is trying a craft!", ownerName);
        for (Map.Entry<UUID, MonitoredCraft> entry : theMap.entrySet()){
            // A partner must be a different entry with the same player name that has already
            // burned.
            if (!entry.getKey().equals(craftUuid) && entry.getValue().getPlayer().equals(ownerName) && entry.getValue().isIsBurned()){
                Integer result = Reciepes.getInstance().tryReciepes(entry.getValue(), trigger);
                if (result != null) {
                    theMap.remove(entry.getKey());
                    theMap.remove(craftUuid);
                    Reciepes.getInstance().grantCraft(ownerName, result);
                    // the trigger is consumed, stop before the modified map is iterated further
                    break;
                }
            }
        }
    }

    private void cleanCrafts () {
        DateTime now = DateTime.now();
        for (Iterator<Map.Entry<UUID, MonitoredCraft>> it = theMap.entrySet().iterator(); it.hasNext();){
            Map.Entry<UUID, MonitoredCraft> entry = it.next();
            // Joda's Interval requires the drop time to be no later than now, which holds for
            // times taken earlier from DateTime.now().
            Interval interval = new Interval(entry.getValue().getDropTime(), now);
            Duration duration = interval.toDuration();
            // An entry exactly three minutes old is kept; only strictly longer ones are removed.
            if (duration.isLongerThan(INTERVALLE))
                it.remove();
        }
    }

    /**
     * Read by Reciepes.grantCraft to gate its log lines.
     */
    public Boolean isDebug () {
        return debug;
    }
}
