/*
 * Stand-in for the server's Player.
 */
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Declares only a few of the server Player's methods.
 */
public interface Player extends CommandSender {
    String getName();

    PlayerInventory getInventory();

    Scoreboard getScoreboard();

    void setScoreboard(Scoreboard scoreboard);
}
