/*
 * On join, a player with the CSD.Scoreboard permission gets the shared scoreboard while
 * scoreboards are enabled. It is rebuilt before being assigned to a new player, and only refreshed
 * when the player is already on it.
 */
package me.ElveTra.Events;

import me.ElveTra.ConfigManager.ScoreboardConfig;
import me.ElveTra.Scoreboard.ScoreboardCreate;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener{
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if (ScoreboardConfig.enabled() && p.hasPermission("CSD.Scoreboard")){
			if (!ScoreboardCreate.sb.getScoreboard().getPlayers().contains(p)){
				ScoreboardCreate.createScoreboard();
				p.setScoreboard(ScoreboardCreate.sb.getScoreboard());
			}
			else{
				ScoreboardCreate.updateScoreboard();
			}
		}
		
	}

}
