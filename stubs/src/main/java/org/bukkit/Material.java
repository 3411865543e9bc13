/*
 * Stand-in for the server's Material: a few of the game's materials with their numeric ids.
 */
package org.bukkit;

public enum Material {
    AIR(0), STONE(1), GRASS(2), DIRT(3), GRAVEL(13), GOLD_BLOCK(41), CHEST(54), DIAMOND(264), DIAMOND_SWORD(276);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
