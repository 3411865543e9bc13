/*
 * Stand-in for a falling block entity of a world.
 */
package org.bukkit.entity;

import java.util.List;

public class FallingBlock {
    private final List<FallingBlock> entities;

    public FallingBlock(List<FallingBlock> entities) {
        this.entities = entities;
    }

    public void remove() {
        entities.remove(this);
    }
}
