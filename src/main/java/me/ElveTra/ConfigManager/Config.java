/*
 * Provides the plugin's main settings through static methods over one FileConfiguration taken from
 * Main.Configer. createDefaults adds each missing key with a built-in value and saves, leaving
 * keys already in the file untouched, so edited values survive restarts. Each getter checks
 * contains first and returns its own hard-coded fallback when the key is absent; otherwise it
 * reads the stored value.
 */
package me.ElveTra.ConfigManager;

import java.util.Arrays;

import me.ElveTra.Main;

import org.bukkit.configuration.file.FileConfiguration;

public class Config {
	/**
	 * Assigned once during class initialization, so Main.Configer must already be set up before
	 * any method here is first called; every later call shares this object.
	 */
	private static FileConfiguration config = Main.Configer.getConfig();
	
	/**
	 * Each block writes only when its exact key is missing and saves right away, so a file lacking
	 * all seventeen keys is saved seventeen times, while a complete file causes no write.
	 */
	public static void createDefaults() {

		if(!config.contains("Start-SupplyDrops-On-Enable")) {
			config.set("Start-SupplyDrops-On-Enable", false);
			Main.Configer.saveConfig();
		}
		if(!config.contains("Announcer-Delay")) {
			config.set("Announcer-Delay", 10);
			Main.Configer.saveConfig();
		}
		if(!config.contains("SupplyDrop-World")) {
			config.set("SupplyDrop-World", "world");
			Main.Configer.saveConfig();
		}
		if(!config.contains("Max-Z")) {
			config.set("Max-Z", 1000);
			Main.Configer.saveConfig();
		}
		if(!config.contains("Max-X")) {
			config.set("Max-X", 1000);
			Main.Configer.saveConfig();
		}
		if(!config.contains("Fall-Height")) {
			config.set("Fall-Height", 20);
			Main.Configer.saveConfig();
		}
		if(!config.contains("Falling-Block-Material")) {
			config.set("Falling-Block-Material", "GOLD_BLOCK");
			Main.Configer.saveConfig();
		}
		// Dotted paths like Chances.Common become a nested Chances section in the file, and
		// contains checks the full path, so any one chance key is restored on its own if removed.
		if(!config.contains("Chances.Common")) {
			config.set("Chances.Common", 30);
			Main.Configer.saveConfig();
		}
		if(!config.contains("Chances.UnCommon")) {
			config.set("Chances.UnCommon", 40);
			Main.Configer.saveConfig();
		}
		if(!config.contains("Chances.Rare")) {
			config.set("Chances.Rare", 50);
			Main.Configer.saveConfig();
		}
		if(!config.contains("Chances.SuperRare")) {
			config.set("Chances.SuperRare", 60);
			Main.Configer.saveConfig();
		}
		
		// Stored as a list of region ids, as checkLocation reads it.
		if(!config.contains("BlackListed-Regions")) {
			// Arrays.asList wraps the single sample id, so the file holds a one-entry list rather
			// than a plain string.
			config.set("BlackListed-Regions", Arrays.asList("example-region"));
			Main.Configer.saveConfig();
		}
		
		// The Current keys start as text rather than numbers; because they are only written when
		// missing, values stored later under them are kept on the next run.
		if(!config.contains("Current.x")) {
			config.set("Current.x", "x");
			Main.Configer.saveConfig();
		}
		if(!config.contains("Current.y")) {
			config.set("Current.y", "y");
			Main.Configer.saveConfig();
		}
		if(!config.contains("Current.z")) {
			config.set("Current.z", "z");
			Main.Configer.saveConfig();
		}
		if(!config.contains("Current.world")) {
			config.set("Current.world", "world");
			Main.Configer.saveConfig();
		}
		if(!config.contains("Current.rarity")) {
			config.set("Current.rarity", "Unknown");
			Main.Configer.saveConfig();
		}
	}
	
	public static boolean startOnEnable(boolean b) {
		if(!config.contains("Start-SupplyDrops-On-Enable"))
			return false;
		else
			return config.getBoolean("Start-SupplyDrops-On-Enable");

	}
	
	/**
	 * The fallback of 1 applies only when the key is absent; after createDefaults has run, this
	 * reads the 10 it wrote unless the file was edited.
	 */
	public static int getTimer() {
		if(!config.contains("Announcer-Delay"))
			return 1;
		else
			return config.getInt("Announcer-Delay");

	}
	public static String getWorldName() {
		if(!config.contains("SupplyDrop-World"))
			return "world";
		else
			return config.getString("SupplyDrop-World");

	}
	public static int MaxZ() {
		if(!config.contains("Max-Z"))
			return 1000;
		else
			return config.getInt("Max-Z");

	}
	public static int MaxX() {
		if(!config.contains("Max-X"))
			return 1000;
		else
			return config.getInt("Max-X");

	}
	/**
	 * Reads the Fall-Height key, with a fallback of 20.
	 */
	public static int FallHeight() {
		if(!config.contains("Fall-Height"))
			return 20;
		else
			return config.getInt("Fall-Height");

	}
	public static String FallingBlockMaterial() {
		if(!config.contains("Falling-Block-Material"))
			return "GOLD_BLOCK";
		else
			return config.getString("Falling-Block-Material");

	}
	public static int Common() {
		if(!config.contains("Chances.Common"))
			return 30;
		else
			return config.getInt("Chances.Common");

	}
	public static int UnCommon() {
		if(!config.contains("Chances.UnCommon"))
			return 40;
		else
			return config.getInt("Chances.UnCommon");

	}
	public static int Rare() {
		if(!config.contains("Chances.Rare"))
			return 50;
		else
			return config.getInt("Chances.Rare");

	}
	public static int SuperRare() {
		if(!config.contains("Chances.SuperRare"))
			return 60;
		else
			return config.getInt("Chances.SuperRare");

	}
}
