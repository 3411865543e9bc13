/*
 * Stand-in for the server's Scoreboard: its objectives and the players shown it.
 */
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.entity.Player;

public class Scoreboard {
    private final List<Objective> objectives = new ArrayList<Objective>();
    private final Set<Player> players = new HashSet<Player>();

    /**
     * Name and criteria are ignored, so duplicate names pass; the server rejects a registered
     * name.
     */
    public Objective registerNewObjective(String name, String criteria) {
        Objective objective = new Objective();
        objectives.add(objective);
        return objective;
    }

    public Objective getObjective(DisplaySlot slot) {
        for (Objective objective : objectives) {
            if (objective.getDisplaySlot() == slot) {
                return objective;
            }
        }
        return null;
    }

    public Set<String> getEntries() {
        Set<String> entries = new LinkedHashSet<String>();
        for (Objective objective : objectives) {
            entries.addAll(objective.scores.keySet());
        }
        return entries;
    }

    public void resetScores(String entry) {
        for (Objective objective : objectives) {
            objective.scores.remove(entry);
        }
    }

    /** The players shown this scoreboard. */
    public Set<Player> getPlayers() {
        return players;
    }
}
