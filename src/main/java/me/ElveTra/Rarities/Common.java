/*
 * Places a Common supply drop at a random surface point. It picks x and z, then records the drop's
 * position and rarity in Main.Configer and saves them. It refreshes the shared scoreboard for
 * permitted online players, then briefly spawns a falling block and sets a chest in its place. The
 * chest is filled from the Common section of Main.SupplyDrop. One Random instance both picks the
 * position and rolls every item's chance.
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

public class Common {
	@SuppressWarnings("deprecation")
	public static void setCommonSupplyDropInventory() {
		// getWorld returns null for an unknown world name, so the getHighestBlockYAt call below
		// would then throw.
		World world = Bukkit.getServer().getWorld(Config.getWorldName());
		Random random = new Random();
		// nextInt(MaxX) yields 0 to MaxX-1, so x runs from 1 to MaxX: with MaxX 1000 the range is
		// 1..1000. MaxX must be positive or nextInt throws.
		int x = random.nextInt(Config.MaxX()) + 1;
		int z = random.nextInt(Config.MaxZ()) + 1;
		int y = world.getHighestBlockYAt(x, z);

		// A fixed 20-block lift for the falling block's spawn; the same 20 is subtracted again
		// before the chest is set, so the chest goes at the Y from getHighestBlockYAt.
		y = y + 20;

		// Stores the chest's position and rarity before the scoreboard refresh, so the board can
		// show the new drop.
		Main.Configer.getConfig().set("Current.x", x);
		// Stored as the chest's Y, not the raised spawn Y: a surface Y of 64 gives spawn 84 and
		// Current.y 64.
		Main.Configer.getConfig().set("Current.y", y - 20);
		Main.Configer.getConfig().set("Current.z", z);
		Main.Configer.getConfig().set("Current.world", world.getName());
		Main.Configer.getConfig().set("Current.rarity", "Common");
		// The save happens before Main.checkLocation runs, so these values stay on disk even when
		// no chest is placed below.
		Main.Configer.saveConfig();
		
		// A player not yet on the shared board causes a rebuild and is assigned the board. A
		// player already on it only triggers updateScoreboard, which therefore runs once for each
		// such player.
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
		// A true result ends the call before any block is spawned or changed.
		if (Main.checkLocation(location)){
			return;
		}
		FallingBlock block = world.spawnFallingBlock(location, Material.getMaterial(Config.FallingBlockMaterial()), (byte) 0);
		
		y = y - 20;

		Location newloc = new Location(world, x, y, z);
		Block newblock = world.getBlockAt(newloc);

		// The falling block is removed within the same call that spawned it, before the chest is
		// set.
		block.remove();
		
		newblock.setType(Material.CHEST);
		
		// The cast holds because the block was set to CHEST on the line above.
		Chest chest = (Chest) newloc.getBlock().getState();
		Main.Configer.getConfig().getInt("Common-Chest-Amount");
		
		// getKeys(true) also lists nested paths such as 1.id or 1.enchantments.16; the dot test
		// keeps only top-level item keys like 1.
		for (String s : Main.SupplyDrop.getConfig().getConfigurationSection("Common").getKeys(true)) {
			if (!s.contains(".")) {
				try {
					// Item keys are 1-based slot numbers: key 3 fills inventory slot 2. A
					// non-integer key throws NumberFormatException, which is printed, and that
					// item is skipped.
					int i = Integer.parseInt(s);

					ItemStack is = new ItemStack(Material.getMaterial(Main.SupplyDrop.getConfig().getInt("Common." + s + ".id")));
					is.setDurability((short) Main.SupplyDrop.getConfig().getInt("Common." + s + ".durability"));
					is.setAmount(Main.SupplyDrop.getConfig().getInt("Common." + s + ".amount"));
					
					if (Main.SupplyDrop.getConfig().getConfigurationSection("Common." + s + ".enchantments") != null) {
						for (final String enchs : Main.SupplyDrop.getConfig().getConfigurationSection("Common." + s + ".enchantments").getKeys(true)) {
							if(!enchs.contains(".")){
								// Enchantment keys are numeric enchantment IDs with the level as
								// their value. addUnsafeEnchantment accepts levels and items the
								// normal enchanting limits would reject.
								final Enchantment ench = Enchantment.getById(Integer.parseInt(enchs));

								final int level = Main.SupplyDrop.getConfig().getInt("Common." + s + ".enchantments." + enchs);

								is.addUnsafeEnchantment(ench, level);
							}
						}
					}

					ItemMeta im = is.getItemMeta();
					im.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.SupplyDrop.getConfig().getString("Common." + s + ".name", "")));
					List<String> lore = new ArrayList<String>();
					// The lore is always a single line, and it is empty when no lore is
					// configured.
					lore.add(ChatColor.translateAlternateColorCodes('&', Main.SupplyDrop.getConfig().getString("Common." + s + ".lore", "")));
					im.setLore(lore);

					is.setItemMeta(im);

					// The chance is a percent: 25 becomes 0.25, so the item is placed when
					// nextDouble (0 up to below 1) is at most 0.25, about one roll in four.
					double chance = Main.SupplyDrop.getConfig().getDouble("Common." + s + ".chance") / 100.0;
					
					if (Main.SupplyDrop.getConfig().getBoolean("Common." + s + ".chanceEnabled")) {
						if (random.nextDouble() <= chance) {
							chest.getBlockInventory().setItem(i - 1, is);
						}
					} else {
						// Without chanceEnabled, the item is always placed in its slot.
						chest.getBlockInventory().setItem(i - 1, is);
					}
				} catch (NumberFormatException ex) {
					ex.printStackTrace();
				}
				}
		}
	}
}
