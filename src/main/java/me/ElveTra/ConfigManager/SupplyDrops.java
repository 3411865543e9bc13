/*
 * Seeds the item file from Main.SupplyDrop with one sample item for each of the four rarity
 * sections, Common, UnCommon, Rare and SuperRare, matching the names used for the chance keys in
 * the main settings. Each sample item stores id, durability, amount, a chance switch with its
 * chance value, an enchantments section, lore and name.
 */
package me.ElveTra.ConfigManager;

import me.ElveTra.Main;

import org.bukkit.configuration.file.FileConfiguration;

public class SupplyDrops {
	private static FileConfiguration config = Main.SupplyDrop.getConfig();

	public static void createDefaults() {

		// The check is on the whole rarity section, so item 1 is added only when that section is
		// absent; items added later under an existing section never trigger the sample again. The
		// chance is stored as the double 50.0, and enchantments.0 creates an enchantments
		// subsection holding one numbered entry.
		if(!config.contains("Common")) {
			config.set("Common.1.id", 13);
			config.set("Common.1.durability", 0);
			config.set("Common.1.amount", 1);
			config.set("Common.1.chanceEnabled", false);
			config.set("Common.1.chance", 50.0);
			config.set("Common.1.enchantments.0", 1);
			config.set("Common.1.lore", "&bDefault lore");
			config.set("Common.1.name", "&bDefault Item");
			Main.SupplyDrop.saveConfig();
		}
		if(!config.contains("UnCommon")) {
			config.set("UnCommon.1.id", 13);
			config.set("UnCommon.1.durability", 0);
			config.set("UnCommon.1.amount", 1);
			config.set("UnCommon.1.chanceEnabled", false);
			config.set("UnCommon.1.chance", 50.0);
			config.set("UnCommon.1.enchantments.0", 1);
			config.set("UnCommon.1.lore", "&bDefault lore");
			config.set("UnCommon.1.name", "&bDefault Item");
			Main.SupplyDrop.saveConfig();
		}
		if(!config.contains("Rare")) {
			config.set("Rare.1.id", 13);
			config.set("Rare.1.durability", 0);
			config.set("Rare.1.amount", 1);
			config.set("Rare.1.chanceEnabled", false);
			config.set("Rare.1.chance", 50.0);
			config.set("Rare.1.enchantments.0", 1);
			config.set("Rare.1.lore", "&bDefault lore");
			config.set("Rare.1.name", "&bDefault Item");
			Main.SupplyDrop.saveConfig();
		}
		if(!config.contains("SuperRare")) {
			config.set("SuperRare.1.id", 13);
			config.set("SuperRare.1.durability", 0);
			config.set("SuperRare.1.amount", 1);
			config.set("SuperRare.1.chanceEnabled", false);
			config.set("SuperRare.1.chance", 50.0);
			config.set("SuperRare.1.enchantments.0", 1);
			config.set("SuperRare.1.lore", "&bDefault lore");
			config.set("SuperRare.1.name", "&bDefault Item");
			Main.SupplyDrop.saveConfig();
		}
	}
}
