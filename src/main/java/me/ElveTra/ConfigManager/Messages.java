/*
 * Supplies the plugin's chat texts and a few display switches from the FileConfiguration held by
 * Main.Message. createDefaults adds each missing entry and saves, leaving entries already in the
 * file untouched; the getters then return the stored value, or a built-in fallback when the key is
 * absent. Text values carry & colour codes and %name% tokens such as %x%, %world%, %rarity% and
 * %timeLeft%, and nothing here replaces or translates them.
 */
package me.ElveTra.ConfigManager;

import me.ElveTra.Main;

import org.bukkit.configuration.file.FileConfiguration;

public class Messages {
	/**
	 * Captured once when the class initializes, so Main.Message must be ready before the first
	 * call; createDefaults and every getter work on this same object.
	 */
	private static FileConfiguration config = Main.Message.getConfig();
	
	/**
	 * Runs one contains check per entry and saves immediately after each insertion, so only absent
	 * keys are written. Besides texts, it seeds three boolean switches, all false:
	 * Title-Message-Enabled, Use-Announcer and Use-Minutes.
	 */
	public static void createDefaults() {
		if(!config.contains("SupplyDropBroadcast")) {
			config.set("SupplyDropBroadcast", "&bA Supply Drop Event Is Starting!");
			Main.Message.saveConfig();
		}
		
		if(!config.contains("CommonSupplyDropBroadcast")) {
			// The %x% %y% %z% %world% tokens are kept as literal text in the saved file; the four
			// rarity broadcasts share the same token set.
			config.set("CommonSupplyDropBroadcast", "&aA Common Supply Drop Package has dropped at %x% %y% %z% in %world%! Go get it!");
			Main.Message.saveConfig();
		}
		if(!config.contains("UnCommonSupplyDropBroadcast")) {
			config.set("UnCommonSupplyDropBroadcast", "&aAn UnCommon Supply Drop Package has dropped at %x% %y% %z% in %world%! Go get it!");
			Main.Message.saveConfig();
		}
		if(!config.contains("RareSupplyDropBroadcast")) {
			config.set("RareSupplyDropBroadcast", "&aA Rare Supply Drop Package has dropped at %x% %y% %z% in %world%! Go get it!");
			Main.Message.saveConfig();
		}
		if(!config.contains("SuperRareSupplyDropBroadcast")) {
			config.set("SuperRareSupplyDropBroadcast", "&aA Super Rare Supply Drop Package has dropped at %x% %y% %z% in %world%! Go get it!");
			Main.Message.saveConfig();
		}
		if(!config.contains("CSD-CommandInfo")) {
			config.set("CSD-CommandInfo", "&c/CSD Drop [Rarity]");
			Main.Message.saveConfig();
		}
		if(!config.contains("CSD-NoPermissions")) {
			config.set("CSD-NoPermissions", "&4You Need CSD.Drop To Use This Command!");
			Main.Message.saveConfig();
		}
		if(!config.contains("AddItem-NoPermissions")) {
			config.set("AddItem-NoPermissions", "&4You Need CSD.AddItem To Use This Command!");
			Main.Message.saveConfig();
		}
		if(!config.contains("AddItemHand-NoPermissions")) {
			config.set("AddItemHand-NoPermissions", "&4You Need CSD.AddItemHand To Use This Command!");
			Main.Message.saveConfig();
		}
		if(!config.contains("DropSuccess")) {
			config.set("DropSuccess", "&bSuccesfully Dropped Supply Drop %rarity%!");
			Main.Message.saveConfig();
		}
		if(!config.contains("DropNotFound")) {
			config.set("DropNotFound", "&cFailed To Drop Supply Drop because %rarity% does not exist!");
			Main.Message.saveConfig();
		}
		if(!config.contains("StartDrops")) {
			config.set("StartDrops", "&eAutomatic Supply Drops has been enabled!");
			Main.Message.saveConfig();
		}
		if(!config.contains("BlackList")) {
			config.set("BlackList", "&4The Supply Drop has been cancelled because it tried to fall in a BlackListed region!");
			Main.Message.saveConfig();
		}
		if(!config.contains("Not-Int")) {
			config.set("Not-Int", "&cYou must enter an Integer number for [Slot] [MaterialID] and [Amount]!");
			Main.Message.saveConfig();
		}
		if(!config.contains("AddItem-CommandInfo")) {
			config.set("AddItem-CommandInfo", "&b/AddItem [Rarity] [Slot] [MaterialID] [Amount] [Name] [Lore]");
			Main.Message.saveConfig();
		}
		if(!config.contains("AddItemHand-CommandInfo")) {
			config.set("AddItemHand-CommandInfo", "&b/AddItemHand [Slot] [Rarity]");
			Main.Message.saveConfig();
		}
		
		if(!config.contains("AddItemSuccess")) {
			config.set("AddItemSuccess", "&bSuccesfully added Item to SupplyDrops.yml!");
			Main.Message.saveConfig();
		}
		if(!config.contains("AddItemHandSuccess")) {
			config.set("AddItemHandSuccess", "&bSuccesfully added Item to SupplyDrops.yml!");
			Main.Message.saveConfig();
		}
		
		// These switches live in the messages file rather than in the main settings, so
		// useTitleMessage, useAnnouncer and useMinutes read them from here.
		if(!config.contains("Title-Message-Enabled")) {
			config.set("Title-Message-Enabled", false);
			Main.Message.saveConfig();
		}
		if(!config.contains("Use-Announcer")) {
			config.set("Use-Announcer", false);
			Main.Message.saveConfig();
		}
		// Only the parent Announcer-Times section is checked, so the sample entry under 60 is
		// written just when the whole section is missing. Dotted paths create nested sections:
		// Announcer-Times, then 60, then message, title and subTitle. A user who deletes the 60
		// entry but keeps other entries under Announcer-Times will not see it restored; removing
		// the entire section brings it back on the next run.
		if(!config.contains("Announcer-Times")) {
			config.set("Announcer-Times.60.message", "&eSupply Drop falling in %timeLeft% seconds!");
			config.set("Announcer-Times.60.title", "&eSupply Drop falling in %timeLeft% seconds!");
			config.set("Announcer-Times.60.subTitle", "&eSupply Drop falling in %timeLeft% seconds!");
			Main.Message.saveConfig();
		}
		if(!config.contains("Use-Minutes")) {
			config.set("Use-Minutes", false);
			Main.Message.saveConfig();
		}
	}
	
	/**
	 * Like the other text getters below, returns the raw stored string with colour codes and
	 * tokens intact; the fallback is used only when the key is missing from the file.
	 */
	public static String SupplyDropBroadcast() {
		if(config.contains("SupplyDropBroadcast"))
			return config.getString("SupplyDropBroadcast");
		else
			return "&bA Supply Drop Event Is Starting!";
	}
	public static String CommonSupplyDropBroadcast() {
		if(config.contains("CommonSupplyDropBroadcast"))
			return config.getString("CommonSupplyDropBroadcast");
		else
			return "&aSupply Drop Package has dropped at %x% %y% %z% in %world%! Go get it!";
	}
	public static String UnCommonSupplyDropBroadcast() {
		if(config.contains("UnCommonSupplyDropBroadcast"))
			return config.getString("UnCommonSupplyDropBroadcast");
		else
			return "&aSupply Drop Package has dropped at %x% %y% %z% in %world%! Go get it!";
	}
	public static String RareSupplyDropBroadcast() {
		if(config.contains("RareSupplyDropBroadcast"))
			return config.getString("RareSupplyDropBroadcast");
		else
			return "&aSupply Drop Package has dropped at %x% %y% %z% in %world%! Go get it!";
	}
	public static String SuperRareSupplyDropBroadcast() {
		if(config.contains("SuperRareSupplyDropBroadcast"))
			return config.getString("SuperRareSupplyDropBroadcast");
		else
			return "&aSupply Drop Package has dropped at %x% %y% %z% in %world%! Go get it!";
	}
	public static String CSDCommandInfo() {
		if(config.contains("CSD-CommandInfo"))
			return config.getString("CSD-CommandInfo");
		else
			return "&c/CSD Drop [Rarity]";
	}
	public static String CSDNoPermissions() {
		if(config.contains("CSD-NoPermissions"))
			return config.getString("CSD-NoPermissions");
		else
			return "&4You Need CSD.Drop To Use This Command!";
	}
	public static String AddItemNoPermissions() {
		if(config.contains("AddItem-NoPermissions"))
			return config.getString("AddItem-NoPermissions");
		else
			return "&4You Need CSD.AddItem To Use This Command!";
	}
	public static String AddItemHandNoPermissions() {
		if(config.contains("AddItemHand-NoPermissions"))
			return config.getString("AddItemHand-NoPermissions");
		else
			return "&4You Need CSD.AddItemHand To Use This Command!";
	}
	public static String DropSuccess() {
		if(config.contains("DropSuccess"))
			return config.getString("DropSuccess");
		else
			return "&bSuccesfully Dropped Supply Drop %rarity%!";
	}
	public static String DropNotFound() {
		if(config.contains("DropNotFound"))
			return config.getString("DropNotFound");
		else
			return "&cFailed To Drop Supply Drop because %rarity% does not exist!";
	}
	public static String StartDrops() {
		if(config.contains("StartDrops"))
			return config.getString("StartDrops");
		else
			return "&eAutomatic Supply Drops has been enabled!";
	}
	public static String BlackList() {
		if(config.contains("BlackList"))
			return config.getString("BlackList");
		else
			return "&4The Supply Drop has been cancelled because it tried to fall in a BlackListed region!";
	}
	/**
	 * Returns false when the key is absent, which matches the default createDefaults writes;
	 * otherwise getBoolean reads the stored value.
	 */
	public static boolean useTitleMessage() {
		if(!config.contains("Title-Message-Enabled"))
			return false;
		else
			return config.getBoolean("Title-Message-Enabled");
	}
	/**
	 * The method name differs from the key it reads, which is Not-Int, so renaming the key in the
	 * file means updating both createDefaults and this method.
	 */
	public static String MustBeInt() {
		if(config.contains("Not-Int"))
			return config.getString("Not-Int");
		else
			return "&cYou must enter an Integer number for [Slot] [MaterialID] and [Amount]!";
	}
	public static String AddItemCommandInfo() {
		if(config.contains("AddItem-CommandInfo"))
			return config.getString("AddItem-CommandInfo");
		else
			return "&b/AddItem [Rarity] [Slot] [MaterialID] [Amount] [Name]";
	}
	public static String AddItemHandCommandInfo() {
		if(config.contains("AddItemHand-CommandInfo"))
			return config.getString("AddItemHand-CommandInfo");
		else
			return "&b/AddItemHand [Rarity] [Slot]";
	}
	public static String AddItemSuccess() {
		if(config.contains("AddItemSuccess"))
			return config.getString("AddItemSuccess");
		else
			return "&bSuccesfully added Item to SupplyDrops.yml!";
	}
	public static String AddItemHandSuccess() {
		if(config.contains("AddItemHandSuccess"))
			return config.getString("AddItemHandSuccess");
		else
			return "&bSuccesfully added Item to SupplyDrops.yml!";
	}
	/**
	 * Only the on/off switch for announcements is read here; the delay value, Announcer-Delay, is
	 * kept in the main settings file and read there.
	 */
	public static boolean useAnnouncer() {
		if(!config.contains("Use-Announcer"))
			return false;
		else
			return config.getBoolean("Use-Announcer");
	}
	/**
	 * Reads Use-Minutes from the messages file, returning false when the key is absent.
	 */
	public static boolean useMinutes() {
		if(!config.contains("Use-Minutes"))
			return false;
		else
			return config.getBoolean("Use-Minutes");
	}
}
