package me.ElveTra;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;

/**
 * Starts the stand-in server in a folder and loads the plug-in from the class path as it loads a
 * jar. The plug-in binds its files once per JVM, so one start per test class.
 */
final class ServerFixture {
	static Server server;
	static Path data;

	/** Files given as name, YAML text pairs are written first, as an admin would. */
	static Server start(Path folder, String... files) throws Exception {
		data = folder.resolve("plugins/CustomSupplyDrops");
		Files.createDirectories(data);
		for (int i = 0; i < files.length; i += 2) {
			Files.write(data.resolve(files[i]), files[i + 1].getBytes(StandardCharsets.UTF_8));
		}
		server = new Server(folder.toFile());
		server.load(ServerFixture.class.getClassLoader());
		return server;
	}

	static YamlConfiguration saved(String file) {
		return YamlConfiguration.loadConfiguration(data.resolve(file).toFile());
	}

	static CraftPlayer join(String name, String... permissions) {
		CraftPlayer player = new CraftPlayer(name, Arrays.asList(permissions));
		server.join(player);
		return player;
	}

	/** The top block at the last drop's x and z, as Current.* holds them. */
	static Block dropBlock() {
		int x = Main.Configer.getConfig().getInt("Current.x");
		int z = Main.Configer.getConfig().getInt("Current.z");
		World world = server.getWorld("world");
		return world.getBlockAt(x, world.getHighestBlockYAt(x, z) - 1, z);
	}

	/** A slot of the last drop's chest, numbered from 1. */
	static ItemStack slot(int slot) {
		return ((Chest) dropBlock().getState()).getBlockInventory().getItem(slot - 1);
	}
}
