package me.ElveTra.Scoreboard;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

/**
 * A server scoreboard with one sidebar objective; line 1 shows at the top.
 */
public class ScoreboardManager {
	private final Scoreboard scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
	private final Objective objective = scoreboard.registerNewObjective("CSD", "dummy");
	private final Map<Integer, String> lines = new HashMap<Integer, String>();

	public void clearLines() {
		for (String entry : lines.values()) {
			scoreboard.resetScores(entry);
		}
		lines.clear();
	}

	public void setSidebarDisplayName(String name) {
		objective.setDisplayName(name);
	}

	public void showCustomSidebar() {
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
	}

	public void setLine(int line, String text) {
		if (lines.containsKey(line)) {
			scoreboard.resetScores(lines.get(line));
		}
		// A colour code of its own keeps each line a row of its own, blank lines too.
		String entry = text + "\u00a7" + Integer.toHexString(line - 1);
		lines.put(line, entry);
		objective.getScore(entry).setScore(16 - line);
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}
}
