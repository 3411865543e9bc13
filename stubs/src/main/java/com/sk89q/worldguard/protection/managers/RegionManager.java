/*
 * Stand-in for WorldGuard's region manager: the regions of one world.
 */
package com.sk89q.worldguard.protection.managers;

import java.util.ArrayList;
import java.util.List;

import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import org.bukkit.Location;

public class RegionManager {
    private final List<ProtectedRegion> regions = new ArrayList<ProtectedRegion>();

    public void addRegion(ProtectedRegion region) {
        regions.add(region);
    }

    public ApplicableRegionSet getApplicableRegions(Location location) {
        List<ProtectedRegion> applicable = new ArrayList<ProtectedRegion>();
        for (ProtectedRegion region : regions) {
            // Only x and z are tested, and height is ignored, unlike WorldGuard's cuboid regions.
            if (region.contains(location.getBlockX(), location.getBlockZ())) {
                applicable.add(region);
            }
        }
        return new ApplicableRegionSet(applicable);
    }
}
