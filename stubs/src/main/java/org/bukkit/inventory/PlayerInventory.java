/*
 * Stand-in for a player's inventory: the stack in hand.
 */
package org.bukkit.inventory;

public class PlayerInventory {
    private ItemStack itemInHand = new ItemStack(org.bukkit.Material.AIR);

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public void setItemInHand(ItemStack itemInHand) {
        this.itemInHand = itemInHand;
    }
}
