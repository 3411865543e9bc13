/*
 * Stand-in for the server's Enchantment: one instance for each numeric id.
 */
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

public class Enchantment {
    private static final Map<Integer, Enchantment> byId = new HashMap<Integer, Enchantment>();
    private final int id;

    private Enchantment(int id) {
        this.id = id;
    }

    /**
     * Any id yields an enchantment here; the server returns null for unknown ids.
     */
    public static Enchantment getById(int id) {
        Enchantment enchantment = byId.get(id);
        if (enchantment == null) {
            enchantment = new Enchantment(id);
            byId.put(id, enchantment);
        }
        return enchantment;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return String.valueOf(id);
    }
}
