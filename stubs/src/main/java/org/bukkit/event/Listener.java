/*
 * Stand-in for the server's Listener.
 */
package org.bukkit.event;

public interface Listener {
}
