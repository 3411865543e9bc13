/*
 * Stand-in for WorldGuard's region: a cuboid with an id over an x, z area, all heights.
 */
package com.sk89q.worldguard.protection.regions;

public class ProtectedRegion {
    private final String id;
    private final int minX, minZ, maxX, maxZ;

    public ProtectedRegion(String id, int x1, int z1, int x2, int z2) {
        this.id = id;
        minX = Math.min(x1, x2);
        minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2);
        maxZ = Math.max(z1, z2);
    }

    public String getId() {
        return id;
    }

    public boolean contains(int x, int z) {
        return x >= minX && x <= maxX && z >= minZ && z <= maxZ;
    }
}
