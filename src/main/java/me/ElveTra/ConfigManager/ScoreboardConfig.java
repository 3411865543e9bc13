/*
 * Holds the scoreboard switch, title and sample lines in the FileConfiguration from Main.SBoard,
 * adding missing entries once and reading the switch and title with fixed fallbacks.
 */
package me.ElveTra.ConfigManager;

import me.ElveTra.Main;

import org.bukkit.configuration.file.FileConfiguration;

public class ScoreboardConfig {
	private static FileConfiguration config = Main.SBoard.getConfig();
	
	public static void createDefaults() {
		
		if(!config.contains("Scoreboard-Enabled")) {
			config.set("Scoreboard-Enabled", false);
			Main.SBoard.saveConfig();
		}
		if(!config.contains("Scoreboard-Title")) {
			config.set("Scoreboard-Title", "&e[&cCSD&e]");
			Main.SBoard.saveConfig();
		}
		// Only the Board section itself is checked, so the five numbered sample lines, two of them
		// empty, appear only when the whole section is missing.
		if(!config.contains("Board")) {
			config.set("Board.1.line", "");
			config.set("Board.2.line", "&eWelcome To CSD");
			config.set("Board.3.line", "&cYou &bCan &eUse");
			config.set("Board.4.line", "&1C&2o&3l&4o&5r&6s");
			config.set("Board.5.line", "");
			Main.SBoard.saveConfig();
		}
	}
	
	public static boolean enabled() {
		if(!config.contains("Scoreboard-Enabled"))
			return false;
		else
			return config.getBoolean("Scoreboard-Enabled");
	}
	
	public static String scoreboardTitle() {
		if(!config.contains("Scoreboard-Title"))
			return "&e[&cCSD&e]";
		else
			return config.getString("Scoreboard-Title");
	}
}
