/*
 * Stand-in for the server's BlockState: what getState() hands back for a block.
 */
package org.bukkit.block;

public interface BlockState {
}
