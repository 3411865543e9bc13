/*
 * Places an UnCommon supply drop at a random surface point. The spawn is raised by
 * Config.FallHeight. The chest's position and rarity are set in Main.Configer's config without
 * saving, and the shared scoreboard is refreshed for permitted online players. If
 * Main.checkLocation does not reject the spot, a falling block is spawned, held for 20 ms and
 * removed. A chest is then set at the surface Y and filled from the UnCommon section of
 * Main.SupplyDrop by slot number.
 */
package me.ElveTra.Rarities;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.ElveTra.ConfigManager.Config;
import me.ElveTra.ConfigManager.ScoreboardConfig;
import me.ElveTra.Main;
import me.ElveTra.Scoreboard.ScoreboardCreate;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class UnCommon {
	@SuppressWarnings("deprecation")
	public static void setUnCommonSupplyDropInventory() {
		// getWorld gives null for a world name that does not exist, and the next call on world
		// then throws.
		World world = Bukkit.getServer().getWorld(Config.getWorldName());
		Random random = new Random();
		// nextInt(MaxX) yields 0 to MaxX-1 and the +1 moves that to 1..MaxX, with z handled the
		// same way. A bound of zero or less makes nextInt throw.
		int x = random.nextInt(Config.MaxX()) + 1;
		int z = random.nextInt(Config.MaxZ()) + 1;
		int y = world.getHighestBlockYAt(x, z);

		// The spawn is raised by Fall-Height and the chest is lowered by the same Fall-Height, so the
		// chest lands on the highest block.
		y += Config.FallHeight();
		
		// The chest's position is kept in memory here and not saved.
		Main.Configer.getConfig().set("Current.x", x);
		// Stores the surface Y: a surface of 80 with FallHeight 20 spawns at 100 and records 80.
		Main.Configer.getConfig().set("Current.y", y - Config.FallHeight());
		Main.Configer.getConfig().set("Current.z", z);
		Main.Configer.getConfig().set("Current.world", world.getName());
		Main.Configer.getConfig().set("Current.rarity", "UnCommon");
		
		// For a permitted player not on the shared board, the board is rebuilt and assigned. For
		// one already on it, only updateScoreboard runs, once per such player.
		for (Player p : Bukkit.getServer().getOnlinePlayers()) {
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

		Location location = new Location(world, x, y, z);
		// A true result ends the call before any block is spawned, while the Current values set
		// above stay in memory.
		if (Main.checkLocation(location)){
			return;
		}
		FallingBlock block = world.spawnFallingBlock(location, Material.getMaterial(Config.FallingBlockMaterial()), (byte) 0);
		
		try {
			// Holds the calling thread for 20 ms; an interruption cuts the wait short and is
			// ignored.
			Thread.sleep(20); //20 MS
		} catch (InterruptedException e) {
		}

		// y drops back to the surface Y, so the chest replaces the block at the Y from
		// getHighestBlockYAt.
		y = y - Config.FallHeight();

		Location newloc = new Location(world, x, y, z);
		Block newblock = world.getBlockAt(newloc);

		block.remove();
		
		newblock.setType(Material.CHEST);
		
		// The cast to Chest is valid because the block was just set to CHEST.
		Chest chest = (Chest) newloc.getBlock().getState();
		
		// getKeys(true) includes nested paths such as 4.name; only dot-free keys, one per
		// configured item, are processed.
		for (String s : Main.SupplyDrop.getConfig().getConfigurationSection("UnCommon").getKeys(true)) {
			if (!s.contains(".")) {
				try {
					// Item keys are 1-based slots: key 4 fills slot 3. A key that is not an
					// integer throws NumberFormatException, which is printed, and that item is
					// skipped.
					int i = Integer.parseInt(s);

					ItemStack is = new ItemStack(Material.getMaterial(Main.SupplyDrop.getConfig().getInt("UnCommon." + s + ".id")));
					
					is.setDurability((short) Main.SupplyDrop.getConfig().getInt("UnCommon." + s + ".durability"));
					is.setAmount(Main.SupplyDrop.getConfig().getInt("UnCommon." + s + ".amount"));
					
					if (Main.SupplyDrop.getConfig().getConfigurationSection("UnCommon." + s + ".enchantments") != null) {
						for (final String enchs : Main.SupplyDrop.getConfig().getConfigurationSection("UnCommon." + s + ".enchantments").getKeys(true)) {
							if(!enchs.contains(".")){
								// Each enchantment key is a numeric enchantment ID with its level
								// as the value. addUnsafeEnchantment accepts levels and items
								// beyond the normal limits.
								final Enchantment ench = Enchantment.getById(Integer.parseInt(enchs));

								final int level = Main.SupplyDrop.getConfig().getInt("UnCommon." + s + ".enchantments." + enchs);

								is.addUnsafeEnchantment(ench, level);
							}
						}
					}
					
					ItemMeta im = is.getItemMeta();
					im.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.SupplyDrop.getConfig().getString("UnCommon." + s + ".name", "")));
					List<String> lore = new ArrayList<String>();
					// The lore always contains a single line, which is empty when none is
					// configured.
					lore.add(ChatColor.translateAlternateColorCodes('&', Main.SupplyDrop.getConfig().getString("UnCommon." + s + ".lore", "")));
					im.setLore(lore);

					is.setItemMeta(im);

					// The percent becomes a fraction: 60 gives 0.6, so the item is placed when
					// nextDouble in [0, 1) is at most 0.6, about three rolls in five.
					double chance = Main.SupplyDrop.getConfig().getDouble("UnCommon." + s + ".chance") / 100.0;
					
					if (Main.SupplyDrop.getConfig().getBoolean("UnCommon." + s + ".chanceEnabled")) {
						if (random.nextDouble() <= chance) {
							chest.getBlockInventory().setItem(i - 1, is);
						}
					} else {
						// With chanceEnabled off or unset, the item is placed without a roll.
						chest.getBlockInventory().setItem(i - 1, is);
					}
				} catch (NumberFormatException ex) {
					ex.printStackTrace();
				}
				}
		}
	}
}
