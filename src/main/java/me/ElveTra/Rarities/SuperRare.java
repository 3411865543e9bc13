/*
 * Places a SuperRare supply drop at a random surface point. The spawn point is lifted by
 * Config.FallHeight. The chest's position and rarity are written to Main.Configer's config in
 * memory, and the shared scoreboard is refreshed for permitted online players. If
 * Main.checkLocation accepts the spot, a falling block is spawned, kept for 20 ms and removed. A
 * chest is then set at the surface Y and filled slot by slot from the SuperRare section of
 * Main.SupplyDrop.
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

public class SuperRare {
	@SuppressWarnings("deprecation")
	public static void setSuperRareSupplyDropInventory() {
		// If no world has the configured name, getWorld returns null and the following
		// getHighestBlockYAt call throws.
		World world = Bukkit.getServer().getWorld(Config.getWorldName());
		Random random = new Random();
		// With MaxX 500, nextInt gives 0..499 and the +1 shifts x to 1..500. The same holds for z
		// with MaxZ, and a bound of zero or less makes nextInt throw.
		int x = random.nextInt(Config.MaxX()) + 1;
		int z = random.nextInt(Config.MaxZ()) + 1;
		int y = world.getHighestBlockYAt(x, z);

		// The spawn is raised by Fall-Height and the chest is lowered by the same Fall-Height, so the
		// chest sits at the highest block.
		y += Config.FallHeight();
		
		// The chest's position is kept in memory here and not saved.
		Main.Configer.getConfig().set("Current.x", x);
		// The recorded Y is the surface Y, not the spawn Y: surface 70 with FallHeight 25 spawns
		// at 95 and stores 70.
		Main.Configer.getConfig().set("Current.y", y - Config.FallHeight());
		Main.Configer.getConfig().set("Current.z", z);
		Main.Configer.getConfig().set("Current.world", world.getName());
		Main.Configer.getConfig().set("Current.rarity", "SuperRare");
		
		// Players without the board cause a rebuild and then receive it. Players already on it
		// only cause updateScoreboard, once per such player.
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
		// A true result returns before any block is spawned, leaving the Current values set above
		// in the in-memory config.
		if (Main.checkLocation(location)){
			return;
		}
		FallingBlock block = world.spawnFallingBlock(location, Material.getMaterial(Config.FallingBlockMaterial()), (byte) 0);
		
		try {
			// Pauses the calling thread for 20 ms; an interruption just ends the pause.
			Thread.sleep(20); //20 MS
		} catch (InterruptedException e) {
		}

		// This restores the surface Y, so the chest takes the place of the block at the Y from
		// getHighestBlockYAt.
		y = y - Config.FallHeight();

		Location newloc = new Location(world, x, y, z);
		Block newblock = world.getBlockAt(newloc);

		block.remove();
		
		newblock.setType(Material.CHEST);
		
		// Casting the state to Chest works because the block was set to CHEST on the line before.
		Chest chest = (Chest) newloc.getBlock().getState();
		
		// getKeys(true) also returns nested paths such as 5.amount; only keys without a dot, one
		// per configured item, pass the check below.
		for (String s : Main.SupplyDrop.getConfig().getConfigurationSection("SuperRare").getKeys(true)) {
			if (!s.contains(".")) {
				try {
					// Item keys are 1-based slot numbers: key 5 fills slot 4. A key that is not an
					// integer throws NumberFormatException, which is printed, and the item is
					// skipped.
					int i = Integer.parseInt(s);

					ItemStack is = new ItemStack(Material.getMaterial(Main.SupplyDrop.getConfig().getInt("SuperRare." + s + ".id")));
					
					is.setDurability((short) Main.SupplyDrop.getConfig().getInt("SuperRare." + s + ".durability"));
					is.setAmount(Main.SupplyDrop.getConfig().getInt("SuperRare." + s + ".amount"));
					
					if (Main.SupplyDrop.getConfig().getConfigurationSection("SuperRare." + s + ".enchantments") != null) {
						for (final String enchs : Main.SupplyDrop.getConfig().getConfigurationSection("SuperRare." + s + ".enchantments").getKeys(true)) {
							if(!enchs.contains(".")){
								// Enchantment keys are numeric enchantment IDs, and each value is
								// the level. addUnsafeEnchantment accepts levels and item types
								// outside the usual limits.
								final Enchantment ench = Enchantment.getById(Integer.parseInt(enchs));

								final int level = Main.SupplyDrop.getConfig().getInt("SuperRare." + s + ".enchantments." + enchs);

								is.addUnsafeEnchantment(ench, level);
							}
						}
					}
					
					ItemMeta im = is.getItemMeta();
					im.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.SupplyDrop.getConfig().getString("SuperRare." + s + ".name", "")));
					List<String> lore = new ArrayList<String>();
					// The lore list always has one line, empty when no lore is set.
					lore.add(ChatColor.translateAlternateColorCodes('&', Main.SupplyDrop.getConfig().getString("SuperRare." + s + ".lore", "")));
					im.setLore(lore);

					is.setItemMeta(im);

					// Turns a percent into a fraction: 10 becomes 0.1, so with nextDouble in [0,
					// 1) the item is placed about one roll in ten.
					double chance = Main.SupplyDrop.getConfig().getDouble("SuperRare." + s + ".chance") / 100.0;
					
					if (Main.SupplyDrop.getConfig().getBoolean("SuperRare." + s + ".chanceEnabled")) {
						if (random.nextDouble() <= chance) {
							chest.getBlockInventory().setItem(i - 1, is);
						}
					} else {
						// If chanceEnabled is false or missing, the item always goes into its
						// slot.
						chest.getBlockInventory().setItem(i - 1, is);
					}
				} catch (NumberFormatException ex) {
					ex.printStackTrace();
				}
				}
		}
	}
}
