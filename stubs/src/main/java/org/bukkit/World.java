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
            block = new Block(x, y, z, ground(y));
            blocks.put(key, block);
        }
        return block;
    }

    private static Material ground(int y) {
        return y < 63 ? Material.DIRT : y == 63 ? Material.GRASS : Material.AIR;
    }

    /** The first free height above the highest block that is not air; reads without storing blocks. */
    public int getHighestBlockYAt(int x, int z) {
        int y = 256;
        while (y > 0) {
            Block block = blocks.get(x + "," + (y - 1) + "," + z);
            if ((block == null ? ground(y - 1) : block.getType()) != Material.AIR) {
                break;
            }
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
