/*
 * Stand-in for a world: flat ground up to height 63 and air above; blocks keep the type set on
 * them.
 */
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.FallingBlock;

public class World {
    private final String name;
    private final Map<String, Block> blocks = new HashMap<String, Block>();
    private final List<FallingBlock> entities = new ArrayList<FallingBlock>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    public Block getBlockAt(int x, int y, int z) {
        String key = x + "," + y + "," + z;
        Block block = blocks.get(key);
        if (block == null) {
            block = new Block(x, y, z, y < 63 ? Material.DIRT : y == 63 ? Material.GRASS : Material.AIR);
            blocks.put(key, block);
        }
        return block;
    }

    /** The first free height above the highest block that is not air. */
    public int getHighestBlockYAt(int x, int z) {
        int y = 256;
        while (y > 0 && getBlockAt(x, y - 1, z).getType() == Material.AIR) {
            y--;
        }
        return y;
    }

    public FallingBlock spawnFallingBlock(Location location, Material material, byte data) {
        FallingBlock block = new FallingBlock(entities);
        entities.add(block);
        return block;
    }
}
