/*
 * Stand-in for the server's Inventory: a fixed number of slots.
 */
package org.bukkit.inventory;

public class Inventory {
    private final ItemStack[] contents;

    public Inventory(int size) {
        contents = new ItemStack[size];
    }

    public int getSize() {
        return contents.length;
    }

    public ItemStack getItem(int index) {
        return contents[index];
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = item;
    }
}
