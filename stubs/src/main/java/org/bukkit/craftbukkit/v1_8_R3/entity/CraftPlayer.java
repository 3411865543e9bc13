/*
 * Stand-in for the server's player: its permissions, what it receives (printed as the console
 * shows it), the stack in its hand, the scoreboard it sees and its connection.
 */
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class CraftPlayer implements Player {
    private final String name;
    private final Set<String> permissions;
    private final PlayerInventory inventory = new PlayerInventory();
    private final EntityPlayer handle = new EntityPlayer(this);
    private Scoreboard scoreboard;
    /** Each line received: "[name] text", "[name title] text" or "[name subtitle] text". */
    public final List<String> received = new ArrayList<String>();

    public CraftPlayer(String name, Collection<String> permissions) {
        this.name = name;
        this.permissions = new HashSet<String>(permissions);
    }

    public void receive(String channel, String text) {
        String line = "[" + name + channel + "] " + text;
        received.add(line);
        System.out.println(line);
    }

    public void sendMessage(String message) {
        receive("", message);
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public String getName() {
        return name;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        if (this.scoreboard != null) {
            this.scoreboard.getPlayers().remove(this);
        }
        this.scoreboard = scoreboard;
        scoreboard.getPlayers().add(this);
    }

    /** The sidebar this player sees: its title, then its lines top to bottom; empty when none. */
    public List<String> sidebar() {
        List<String> lines = new ArrayList<String>();
        final Objective objective = scoreboard == null ? null : scoreboard.getObjective(DisplaySlot.SIDEBAR);
        if (objective != null) {
            List<String> entries = new ArrayList<String>(scoreboard.getEntries());
            entries.sort((a, b) -> objective.getScore(b).getScore() - objective.getScore(a).getScore());
            lines.add(objective.getDisplayName());
            lines.addAll(entries);
        }
        return lines;
    }
}
