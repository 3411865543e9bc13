/*
 * Stand-in for the server's DisplaySlot.
 */
package org.bukkit.scoreboard;

public enum DisplaySlot {
    SIDEBAR
}
