/*
 * Stand-in for the server's ItemMeta: display name and lore, null while unset.
 */
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

/**
 * A class here; the server's ItemMeta is an interface.
 */
public class ItemMeta {
    private String displayName;
    private List<String> lore;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public List<String> getLore() {
        return lore == null ? null : new ArrayList<String>(lore);
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<String>(lore);
    }
}
