/*
 * Stand-in for a chest's block state: reaches the chest's inventory.
 */
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Chest implements BlockState {
    private final Inventory inventory;

    Chest(Inventory inventory) {
        this.inventory = inventory;
    }

    public Inventory getBlockInventory() {
        return inventory;
    }
}
