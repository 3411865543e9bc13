/*
 * Builds a sidebar scoreboard from the "Board" section of one config and fills each line's %x%,
 * %y%, %z%, %world% and %rarity% placeholders from the "Current" values of another config.
 * createScoreboard makes the shared board and sets its title. updateScoreboard rewrites the lines
 * on that same board, so createScoreboard must have run first with the feature enabled. Both give
 * the board to online players holding CSD.Scoreboard.
 */
package me.ElveTra.Scoreboard;

import me.ElveTra.ConfigManager.ScoreboardConfig;
import me.ElveTra.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ScoreboardCreate {
	/**
	 * Stays null until createScoreboard runs with the scoreboard enabled; updateScoreboard uses it
	 * without a check.
	 */
	public static ScoreboardManager sb;
	public static Scroller sc;
	
	public static void createScoreboard(){
		if(ScoreboardConfig.enabled()){
			sb = new ScoreboardManager();
			sb.clearLines();
			sb.setSidebarDisplayName(ChatColor.translateAlternateColorCodes('&', ScoreboardConfig.scoreboardTitle()));
			sb.showCustomSidebar();
			// getKeys(true) also returns nested paths, e.g. "3" and "3.line"; only "3" passes the
			// dot check, and its text is read from "Board.3.line".
			for(String str: Main.SBoard.getConfig().getConfigurationSection("Board").getKeys(true)){
				if(!str.contains(".")){
					try{
						int line = Integer.parseInt(str);
						// A number outside 1 to 16 ends the whole pass, leaving lines already set
						// in place.
						if(line > 16 || line < 1){
							System.out.print("Scoreboard cannot have more than 16 values! Cancelling scoreboard!");
							return;
						}
						sb.setLine(line,ChatColor.translateAlternateColorCodes('&', Main.SBoard.getConfig().getString("Board." + str + ".line")).replaceAll("%x%", Main.Configer.getConfig().getString("Current.x")).replaceAll("%y%", Main.Configer.getConfig().getString("Current.y")).replaceAll("%z%", Main.Configer.getConfig().getString("Current.z")).replaceAll("%world%", Main.Configer.getConfig().getString("Current.world")).replaceAll("%rarity%", Main.Configer.getConfig().getString("Current.rarity")));
						// Runs once per line, so players get the same board again after every
						// line.
						for(Player p: Bukkit.getOnlinePlayers()){
							if(p.hasPermission("CSD.Scoreboard")){
								p.setScoreboard(sb.getScoreboard());
							}
						}
					}catch (NumberFormatException e){
						e.printStackTrace();
					}
				}
			}
			return;
		}
	}
	
	public static void updateScoreboard(){
	
		// Same pass as in createScoreboard, but on the existing board, without clearing or
		// retitling it.
		for(String str: Main.SBoard.getConfig().getConfigurationSection("Board").getKeys(true)){
			if(!str.contains(".")){
				try{
					int line = Integer.parseInt(str);
					if(line > 16 || line < 1){
						System.out.print("Scoreboard cannot have more than 16 values! Cancelling scoreboard!");
						return;
					}
					sb.setLine(line,ChatColor.translateAlternateColorCodes('&', Main.SBoard.getConfig().getString("Board." + str + ".line")).replaceAll("%x%", Main.Configer.getConfig().getString("Current.x")).replaceAll("%y%", Main.Configer.getConfig().getString("Current.y")).replaceAll("%z%", Main.Configer.getConfig().getString("Current.z")).replaceAll("%world%", Main.Configer.getConfig().getString("Current.world")).replaceAll("%rarity%", Main.Configer.getConfig().getString("Current.rarity")));
					for(Player p: Bukkit.getOnlinePlayers()){
						if(p.hasPermission("CSD.Scoreboard")){
							p.setScoreboard(sb.getScoreboard());
						}
					}
				}catch (NumberFormatException e){
					e.printStackTrace();
				}
			}
		}
	}
}
