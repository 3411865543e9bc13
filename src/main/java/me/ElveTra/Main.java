/*
 * Runs a Bukkit plugin that loads four YAML files, registers a join listener and four commands,
 * and can start an automatic supply-drop cycle when enabled. The cycle is a task that repeats each
 * second and counts down from Announcer-Delay minutes, announcing at configured second marks. At
 * zero it calls runChances, which picks a rarity, fills that drop and broadcasts the location, and
 * then the countdown restarts. The countdown, the current task, the config accessors and
 * locationChecker are public statics shared by the methods. locationChecker is written by
 * checkLocation and read by runChances, and onEnable must run first so these statics are set.
 */
package me.ElveTra;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Random;

import me.ElveTra.Commands.AddItem;
import me.ElveTra.Commands.AddItemHand;
import me.ElveTra.Commands.CustomSupplyDrops;
import me.ElveTra.Commands.StartDrops;
import me.ElveTra.ConfigManager.Config;
import me.ElveTra.ConfigManager.ConfigAccessor;
import me.ElveTra.ConfigManager.Messages;
import me.ElveTra.ConfigManager.ScoreboardConfig;
import me.ElveTra.ConfigManager.SupplyDrops;
import me.ElveTra.Events.PlayerJoin;
import me.ElveTra.Rarities.Common;
import me.ElveTra.Rarities.Rare;
import me.ElveTra.Rarities.SuperRare;
import me.ElveTra.Rarities.UnCommon;
import me.ElveTra.Scoreboard.ScoreboardCreate;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class Main extends JavaPlugin{
    
	/**
	 * Holds the countdown task now scheduled; repeatingTask replaces it on each restart, and the
	 * task body cancels itself through this field.
	 */
	public static BukkitTask task;
	private static Plugin plugin;
	/**
	 * Set to false by checkLocation when a location falls in a blacklisted region; runChances then
	 * sends the blacklist message instead of creating a drop.
	 */
	public static boolean locationChecker;
	
	//Timer
	public static int countdownTimer;
	/**
	 * Minute value of the announcer mark that last matched, used for %timeLeftMinutes%; it uses
	 * integer division, so a 90-second mark gives 1.
	 */
	public static int iToMin;
	
	//Custom Dropping chests.
	public static Map<Location, Integer> commonChests = new HashMap<Location, Integer>();
	public static Map<Location, Integer> unCommonChests = new HashMap<Location, Integer>();
	public static Map<Location, Integer> rareChests = new HashMap<Location, Integer>();
	public static Map<Location, Integer> superRareChests = new HashMap<Location, Integer>();
	
	//Config
	public static ConfigAccessor Configer;
	public static ConfigAccessor Message;
	public static ConfigAccessor SupplyDrop;
	public static ConfigAccessor SBoard;
	
	
	public void onEnable(){

		// The accessors are built before anything else because later steps in this method, such as
		// the startOnEnable check and the delay log, read them through these static fields.
		Configer = new ConfigAccessor(this, "Config.yml");
		Message = new ConfigAccessor(this, "Messages.yml");
		SupplyDrop = new ConfigAccessor(this, "SupplyDrop.yml");
		SBoard = new ConfigAccessor(this, "Scoreboard.yml");

		// repeatingTask schedules against this field, so it must be assigned before the call at
		// the end of this method.
		plugin = this;

		PluginManager pm = Bukkit.getPluginManager();

		pm.registerEvents(new PlayerJoin(), this);
		
		SupplyDrops.createDefaults();
		Bukkit.getServer().getLogger().info("[CustomSupplyDrops] Loaded SupplyDrops.yml!");
		Messages.createDefaults();
		Bukkit.getServer().getLogger().info("[CustomSupplyDrops] Loaded Messages.yml!");
		Config.createDefaults();
		Bukkit.getServer().getLogger().info("[CustomSupplyDrops] Loaded Config.yml!");
		ScoreboardConfig.createDefaults();
		Bukkit.getServer().getLogger().info("[CustomSupplyDrops] Loaded Scoreboard.yml!");

		locationChecker = true;
		ScoreboardCreate.createScoreboard();
		
		this.getCommand("CustomSupplyDrops").setExecutor(new CustomSupplyDrops(this));
		this.getCommand("StartDrops").setExecutor(new StartDrops(this));
		this.getCommand("AddItem").setExecutor(new AddItem(this));
		this.getCommand("AddItemHand").setExecutor(new AddItemHand(this));

		// When this returns true, the first countdown starts at once; the log line quotes the raw
		// Announcer-Delay string.
		if (Config.startOnEnable(true)) {
			repeatingTask();
			Bukkit.getServer().getLogger().info("[CustomSupplyDrops] Starting Automatic Supply Drops in " + Configer.getConfig().getString("Announcer-Delay") + " Minutes.");
		}
		
		Bukkit.getServer().getLogger().info("[CustomSupplyDrops] Successfully Enabled.");
		
	}
	public void onDisable(){
		Bukkit.getServer().getLogger().info("[CustomSupplyDrops] Successfully Disabled.");
	}
	/**
	 * Returns null when WorldGuard is not loaded or is not a WorldGuardPlugin.
	 */
	private static WorldGuardPlugin getWorldGuard() {
		Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("WorldGuard");
		
		if ((plugin == null) || (!(plugin instanceof WorldGuardPlugin))) {
			return null;
		}
		 return (WorldGuardPlugin) plugin;
	}
	private WorldEditPlugin getWorldEdit() {
		Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("WorldEdit");

		if ((plugin == null) || (!(plugin instanceof WorldEditPlugin))) {
			return null;
		}
		return (WorldEditPlugin) plugin;
	}

	/**
	 * Draws 0 to 99 and tests the thresholds in the order Common, UnCommon, Rare, SuperRare, and
	 * the first threshold the roll exceeds wins. With 50, 25, 10 and 3, a roll of 60 gives Common,
	 * 30 gives UnCommon, 12 gives Rare, 5 gives SuperRare and 2 falls through to Common.
	 */
	public static void runChances() {
		if (locationChecker) {
			Random random = new Random();
			int Chance = random.nextInt(100);
			// Any roll above the Common threshold stops here, so each later threshold has an
			// effect only when it is lower than the ones tested before it.
			if (Chance > Configer.getConfig().getInt("Chances.Common")) {
				Common.setCommonSupplyDropInventory();
				for (Player online: Bukkit.getServer().getOnlinePlayers()) {
					if (online.hasPermission("CSD.Message")) {
						// Colour codes are translated first, then the placeholders are filled from
						// the Current.* keys using regex-based replaceAll.
						online.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.CommonSupplyDropBroadcast())
							.replaceAll("%world%", Configer.getConfig().getString("Current.world"))
							.replaceAll("%x%", Configer.getConfig().getString("Current.x"))
							.replaceAll("%y%", Configer.getConfig().getString("Current.y"))
							.replaceAll("%z%", Configer.getConfig().getString("Current.z")));
					}
				}
			}else if(Chance > Configer.getConfig().getInt("Chances.UnCommon")){
				UnCommon.setUnCommonSupplyDropInventory();
				for (Player online: Bukkit.getServer().getOnlinePlayers()) {
					if (online.hasPermission("CSD.Message")) {
						online.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.UnCommonSupplyDropBroadcast())
							.replaceAll("%world%", Configer.getConfig().getString("Current.world"))
							.replaceAll("%x%", Configer.getConfig().getString("Current.x"))
							.replaceAll("%y%", Configer.getConfig().getString("Current.y"))
							.replaceAll("%z%", Configer.getConfig().getString("Current.z")));
					}
				}
			}else if(Chance > Configer.getConfig().getInt("Chances.Rare")){
				Rare.setRareSupplyDropInventory();
				for (Player online: Bukkit.getServer().getOnlinePlayers()) {
					if (online.hasPermission("CSD.Message")) {
						online.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.RareSupplyDropBroadcast())
							.replaceAll("%world%", Configer.getConfig().getString("Current.world"))
							.replaceAll("%x%", Configer.getConfig().getString("Current.x"))
							.replaceAll("%y%", Configer.getConfig().getString("Current.y"))
							.replaceAll("%z%", Configer.getConfig().getString("Current.z")));
					}
				}
			}else if(Chance > Configer.getConfig().getInt("Chances.SuperRare")){
				SuperRare.setSuperRareSupplyDropInventory();
				for (Player online: Bukkit.getServer().getOnlinePlayers()) {
					if (online.hasPermission("CSD.Message")) {
						online.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.SuperRareSupplyDropBroadcast())
							.replaceAll("%world%", Configer.getConfig().getString("Current.world"))
							.replaceAll("%x%", Configer.getConfig().getString("Current.x"))
							.replaceAll("%y%", Configer.getConfig().getString("Current.y"))
							.replaceAll("%z%", Configer.getConfig().getString("Current.z")));
					}
				}
			}else {
				// Rolls at or below the SuperRare threshold fall back to a Common drop.
				Common.setCommonSupplyDropInventory();
				for (Player online: Bukkit.getServer().getOnlinePlayers()) {
					if (online.hasPermission("CSD.Message")) {
						online.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.CommonSupplyDropBroadcast())
							.replaceAll("%world%", Configer.getConfig().getString("Current.world"))
							.replaceAll("%x%", Configer.getConfig().getString("Current.x"))
							.replaceAll("%y%", Configer.getConfig().getString("Current.y"))
							.replaceAll("%z%", Configer.getConfig().getString("Current.z")));
					}
				}
			}
		}else {
			// No drop inventory is set in this branch; only holders of the blacklist permission
			// are told.
			for (Player online: Bukkit.getServer().getOnlinePlayers()) {
				if (online.hasPermission("CSD.RegionBlackListedMessage")) {
					online.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.BlackList()));
				}
			}
		}
	}
	
	public static void repeatingTask() {
		// Converts the minutes to seconds, so a delay of 5 starts the count at 300.
		countdownTimer = (Configer.getConfig().getInt("Announcer-Delay") * 60);
		
		// Fires every 20 ticks, about once a second, with no initial delay, so the first run sees
		// the full count.
		task = new BukkitRunnable() {	
			@Override
			public void run() {
				if (Messages.useAnnouncer()) {
					// getKeys(true) also returns nested paths such as "300.title". The dot filter
					// keeps only the top-level keys, which must be integer seconds; a non-numeric
					// key prints a stack trace on every tick.
					for (String s: Message.getConfig().getConfigurationSection("Announcer-Times").getKeys(true)) {
						if (!s.contains(".")) {
							try {
								int i = Integer.parseInt(s);
								int minutes = (Integer.parseInt(s) / 60);
								// A mark fires only on the tick when the count equals it exactly;
								// key 60 fires with 60 seconds left and 1 minute.
								if (countdownTimer == i) {
									iToMin = minutes;
									if (Messages.useTitleMessage()) {
										
										for (Player online: Bukkit.getServer().getOnlinePlayers()) {
											// The title and subtitle JSON is built by string
											// concatenation with a leading space, shown with no
											// fade and a 40-tick stay. They are sent as raw
											// packets, which ties this code to the v1_8_R3 server
											// classes.
											PacketPlayOutTitle title = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, IChatBaseComponent.ChatSerializer.a("{\"text\":\" " + ChatColor.translateAlternateColorCodes('&', Message.getConfig().getString("Announcer-Times." + s + ".title")).replaceAll("%timeLeft%", Integer.toString(countdownTimer)).replaceAll("%timeLeftMinutes%", Integer.toString(iToMin)) + "\"}"), 0, 40, 0);
											PacketPlayOutTitle subtitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, IChatBaseComponent.ChatSerializer.a("{\"text\":\" " + ChatColor.translateAlternateColorCodes('&', Message.getConfig().getString("Announcer-Times." + s + ".subTitle")).replaceAll("%timeLeft%", Integer.toString(countdownTimer)).replaceAll("%timeLeftMinutes%", Integer.toString(iToMin)) + "\"}"), 0, 40, 0);
											((CraftPlayer) online).getHandle().playerConnection.sendPacket(title);
											((CraftPlayer) online).getHandle().playerConnection.sendPacket(subtitle);
										}
									}
									// The chat line goes to everyone, whether or not titles are
									// enabled.
									Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Message.getConfig().getString("Announcer-Times." + s + ".message")).replaceAll("%timeLeft%", Integer.toString(countdownTimer)).replaceAll("%timeLeftMinutes%", Integer.toString(iToMin)));
								}
							} catch (NumberFormatException ex) {
								ex.printStackTrace();
							}
						}
					}
				}
				// Announcements run before this check, so a mark of 0 still fires before the drop.
				// On reaching zero, the old task is cancelled, the drop is rolled, and a new
				// countdown re-reads the delay from config. The return keeps the cancelled task
				// from decrementing to -1.
				if (countdownTimer <= 0) {
					task.cancel();
					runChances();
					repeatingTask();
					return;
				}
				countdownTimer--;
			}
		}.runTaskTimer(plugin, 0, 20);
		
	}
	// Returns true when the location lies in a blacklisted WorldGuard region.
	public static boolean checkLocation(Location loc) {
		RegionManager regionManager = getWorldGuard().getRegionManager(loc.getWorld());
		ApplicableRegionSet set = regionManager.getApplicableRegions(loc);
		LinkedList<String> regions = new LinkedList<String>();
		// Stops at the first region whose id is in BlackListed-Regions.
		for (ProtectedRegion region: set) {
			String id = region.getId();
			regions.add(id);
			if (Configer.getConfig().getStringList("BlackListed-Regions").contains(id)) {
				// Players are warned right away, and runChances warns again at the next drop while
				// the flag stays false.
				for (Player online: Bukkit.getServer().getOnlinePlayers()) {
					if (online.hasPermission("CSD.RegionBlackListedMessage")) {
						online.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.BlackList()));
					}
				}
				locationChecker = false;
				return true;
			}
		}
		// Reset when no region matches, so a later clear location turns drops back on.
		locationChecker = true;
		return false;
	}
	/**
	 * Returns null until onEnable has run.
	 */
	public static Plugin getPlugin() {
        return plugin;
    }
	
}
