/*
 * Starts a server of its own, adds a WorldGuard region named spawn over a large area, and puts
 * that region's id on the blacklist in place of the default entry. It then checks that CSD drop
 * leaves the ground bare and warns a player who holds the blacklist message permission.
 */
package me.ElveTra;

import static me.ElveTra.ServerFixture.dropBlock;
import static me.ElveTra.ServerFixture.join;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BlackListTest {
	@TempDir
	Path folder;

	@Test
	void dropInListedRegionPlacesNoChestAndTellsHolders() throws Exception {
		// The folder is a per-instance field, so this test gets a fresh folder and a fresh server.
		Server server = ServerFixture.start(folder);
		// The admin puts a region's id in place of the written default's.
		List<String> regions = Main.Configer.getConfig().getStringList("BlackListed-Regions");
		// indexOf finds the default entry the plug-in wrote; set replaces it in the same position,
		// and the call throws if the entry is missing.
		regions.set(regions.indexOf("example-region"), "spawn");
		Main.Configer.getConfig().set("BlackListed-Regions", regions);
		WorldGuardPlugin worldGuard = (WorldGuardPlugin) server.getPluginManager().getPlugin("WorldGuard");
		// The region covers x and z from 1 to 1000, and the test expects the drop spot to fall
		// inside it.
		worldGuard.getRegionManager(server.getWorld("world")).addRegion(new ProtectedRegion("spawn", 1, 1, 1000, 1000));
		CraftPlayer steve = join("Steve", "CSD.Drop", "CSD.RegionBlackListedMessage");

		server.dispatchCommand(steve, "CSD drop Common");

		// The top block at Current x and z is still grass, so no chest was placed.
		assertEquals(Material.GRASS, dropBlock().getType());
		assertTrue(steve.received.contains(
				"[Steve] \u00a74The Supply Drop has been cancelled because it tried to fall in a BlackListed region!"), steve.received.toString());
	}
}
