/*
 * Places a Rare supply drop at a random surface point. The spawn is raised by Config.FallHeight.
 * The chest's position and rarity go into Main.Configer's in-memory config, and the shared
 * scoreboard is refreshed for permitted online players. Unless Main.checkLocation rejects the
 * spot, it spawns a falling block, waits 20 ms, and removes the block. It then sets a chest at the
 * surface Y and fills it from the Rare section of Main.SupplyDrop, one configured item per
 * numbered slot.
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

public class Rare {
	@SuppressWarnings("deprecation")
	public static void setRareSupplyDropInventory() {
		// An unknown world name makes getWorld return null, and the next world call then throws.
		final World world = Bukkit.getServer().getWorld(Config.getWorldName());
		final Random random = new Random();
		// nextInt(MaxX) yields 0 to MaxX-1, so x lies in 1..MaxX, and likewise z in 1..MaxZ. A
		// MaxX of zero or less makes nextInt throw.
		final int x = random.nextInt(Config.MaxX()) + 1;
		final int z = random.nextInt(Config.MaxZ()) + 1;
		int y = world.getHighestBlockYAt(x, z);

		// Raises the spawn point by Fall-Height; the chest is lowered by the same Fall-Height, so it
		// sits at the highest block.
		y += Config.FallHeight();
		
		// The chest's position is set in memory here but not saved to disk.
		Main.Configer.getConfig().set("Current.x", x);
		// Subtracting FallHeight gives back the surface Y: a surface of 64 with FallHeight 30
		// spawns at 94 and records 64.
		Main.Configer.getConfig().set("Current.y", y - Config.FallHeight());
		Main.Configer.getConfig().set("Current.z", z);
		Main.Configer.getConfig().set("Current.world", world.getName());
		Main.Configer.getConfig().set("Current.rarity", "Rare");
		
		// A permitted player who is not on the shared board makes it rebuild and is assigned it. A
		// player already on it only triggers updateScoreboard, once per such player.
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

		final Location location = new Location(world, x, y, z);
		// When this is true the method returns before spawning anything, and the Current values
		// set above remain in memory.
		if (Main.checkLocation(location)){
			return;
		}
		// The falling block appears at the raised Y with data byte 0, using the material
		// Config.FallingBlockMaterial names.
		final FallingBlock block = world.spawnFallingBlock(location, Material.getMaterial(Config.FallingBlockMaterial()), (byte) 0);
		
		try {
			// Blocks the calling thread for 20 ms; an interruption ends the wait and is ignored.
			Thread.sleep(20); //20 MS
		} catch (InterruptedException e) {
		}

		// This brings y back to the surface Y, so the chest replaces the block at the Y from
		// getHighestBlockYAt.
		y = y - Config.FallHeight();

		final Location newloc = new Location(world, x, y, z);
		final Block newblock = world.getBlockAt(newloc);

		block.remove();
		
		newblock.setType(Material.CHEST);
		
		// The cast to Chest holds because the block type was set to CHEST just before.
		final Chest chest = (Chest) newloc.getBlock().getState();
		
		// getKeys(true) returns nested paths too, for example 2, 2.id and 2.enchantments.34; keys
		// with a dot are skipped, leaving one key per item.
		for (String s : Main.SupplyDrop.getConfig().getConfigurationSection("Rare").getKeys(true)) {
			if (!s.contains(".")) {
				try {
					// Each item key is a 1-based slot number, so key 1 fills slot 0. A non-numeric
					// key throws NumberFormatException, which is printed, and that item is
					// skipped.
					final int i = Integer.parseInt(s);

					final ItemStack is = new ItemStack(Material.getMaterial(Main.SupplyDrop.getConfig().getInt("Rare." + s + ".id")));
					
					is.setDurability((short) Main.SupplyDrop.getConfig().getInt("Rare." + s + ".durability"));
					is.setAmount(Main.SupplyDrop.getConfig().getInt("Rare." + s + ".amount"));
					
					if (Main.SupplyDrop.getConfig().getConfigurationSection("Rare." + s + ".enchantments") != null) {
						for (final String enchs : Main.SupplyDrop.getConfig().getConfigurationSection("Rare." + s + ".enchantments").getKeys(true)) {
							if(!enchs.contains(".")){
								// Each enchantment key is a numeric enchantment ID and its value
								// the level. addUnsafeEnchantment ignores the usual level and item
								// limits.
								final Enchantment ench = Enchantment.getById(Integer.parseInt(enchs));

								final int level = Main.SupplyDrop.getConfig().getInt("Rare." + s + ".enchantments." + enchs);

								is.addUnsafeEnchantment(ench, level);
							}
						}
					}

					final ItemMeta im = is.getItemMeta();
					im.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.SupplyDrop.getConfig().getString("Rare." + s + ".name", "")));
					final List<String> lore = new ArrayList<String>();
					// The lore always holds exactly one line, which is empty when none is
					// configured.
					lore.add(ChatColor.translateAlternateColorCodes('&', Main.SupplyDrop.getConfig().getString("Rare." + s + ".lore", "")));
					im.setLore(lore);

					is.setItemMeta(im);

					// Converts a percent to a fraction: 40 becomes 0.4, so nextDouble in [0, 1)
					// places the item when it is at most 0.4, about two rolls in five.
					double chance = Main.SupplyDrop.getConfig().getDouble("Rare." + s + ".chance") / 100.0;
					
					if (Main.SupplyDrop.getConfig().getBoolean("Rare." + s + ".chanceEnabled")) {
						if (random.nextDouble() <= chance) {
							chest.getBlockInventory().setItem(i - 1, is);
						}
					} else {
						// When chanceEnabled is false or absent, the item is placed
						// unconditionally.
						chest.getBlockInventory().setItem(i - 1, is);
					}
				} catch (NumberFormatException ex) {
					ex.printStackTrace();
				}
				}
		}
	}
}
