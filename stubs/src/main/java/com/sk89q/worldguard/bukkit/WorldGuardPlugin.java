/*
 * Stand-in for WorldGuard's plug-in: one region manager for each world.
 */
package com.sk89q.worldguard.bukkit;

import java.util.HashMap;
import java.util.Map;

import com.sk89q.worldguard.protection.managers.RegionManager;

import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
    private final Map<World, RegionManager> managers = new HashMap<World, RegionManager>();

    /**
     * Regions start empty here; WorldGuard loads each world's regions from saved data.
     */
    public RegionManager getRegionManager(World world) {
        RegionManager manager = managers.get(world);
        if (manager == null) {
            manager = new RegionManager();
            managers.put(world, manager);
        }
        return manager;
    }
}
