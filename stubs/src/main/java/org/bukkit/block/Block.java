/*
 * Stand-in for a block of a world: its type, and a 27-slot inventory while it is a chest.
 */
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;

public class Block {
    private final int x, y, z;
    private Material type;
    private Inventory inventory;

    public Block(int x, int y, int z, Material type) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.type = type;
    }

    public int getY() {
        return y;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
        inventory = type == Material.CHEST ? new Inventory(27) : null;
    }

    public BlockState getState() {
        return type == Material.CHEST ? new Chest(inventory) : new BlockState() {
        };
    }

    @Override
    public String toString() {
        return type + " at " + x + " " + y + " " + z;
    }
}
