/*
 * Drives CSD drop from a player and from the console on one server shared by the class. After each
 * drop the test looks at the chest standing at the spot the plug-in records under Current in
 * Config.yml. It checks the default item in the first slot, the broadcast text, and the replies to
 * a missing rarity, an unknown rarity and a missing permission.
 */
package me.ElveTra;

import static me.ElveTra.ServerFixture.dropBlock;
import static me.ElveTra.ServerFixture.join;
import static me.ElveTra.ServerFixture.saved;
import static me.ElveTra.ServerFixture.server;
import static me.ElveTra.ServerFixture.slot;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DropTest {
	@TempDir
	static Path folder;

	@BeforeAll
	static void start() throws Exception {
		ServerFixture.start(folder);
	}

	@Test
	void dropCommonPlacesFilledChestStoresSpotAndBroadcasts() {
		CraftPlayer steve = join("Steve", "CSD.Drop", "CSD.Message");
		server.dispatchCommand(steve, "CSD drop Common");

		assertEquals(Material.CHEST, dropBlock().getType());
		ItemStack item = slot(1);
		assertEquals(Material.GRAVEL, item.getType());
		assertEquals(1, item.getAmount());
		assertEquals("\u00a7bDefault Item", item.getItemMeta().getDisplayName());
		assertEquals(Collections.singletonList("\u00a7bDefault lore"), item.getItemMeta().getLore());
		// The default item carries the enchantment with id 0 at level 1 and no other.
		assertEquals(Collections.singletonMap(Enchantment.getById(0), 1), item.getEnchantments());

		YamlConfiguration config = saved("Config.yml");
		// The spot is rebuilt from the saved file, so the broadcast must name the same x, y and z
		// that were written to disk.
		String spot = config.getInt("Current.x") + " " + config.getInt("Current.y") + " " + config.getInt("Current.z");
		assertEquals("Common", config.getString("Current.rarity"));
		// Steve receives the success reply first and the broadcast second, and nothing else.
		assertEquals(Arrays.asList("[Steve] \u00a7bSuccesfully Dropped Supply Drop Common!",
				"[Steve] \u00a7aA Common Supply Drop Package has dropped at " + spot + " in world! Go get it!"), steve.received);
	}

	@Test
	void csdErrorPathsAnswerAndDropNothing() {
		CraftPlayer alex = join("Alex", "CSD.Drop");
		CraftPlayer guest = join("Guest");
		// Current x and z are taken before the refused commands so the test can show that none of
		// those commands moved the drop spot.
		String current = Main.Configer.getConfig().getString("Current.x") + Main.Configer.getConfig().getString("Current.z");

		server.dispatchCommand(alex, "CSD drop");
		server.dispatchCommand(alex, "CSD drop Epic");
		// The long command name reaches the same command as CSD, and Guest is refused because
		// Guest lacks CSD.Drop.
		server.dispatchCommand(guest, "CustomSupplyDrops drop Common");

		assertEquals(Arrays.asList("[Alex] \u00a7c/CSD Drop [Rarity]",
				"[Alex] \u00a7cFailed To Drop Supply Drop because Epic does not exist!"), alex.received);
		assertEquals(Collections.singletonList("[Guest] \u00a74You Need CSD.Drop To Use This Command!"), guest.received);
		assertEquals(current, Main.Configer.getConfig().getString("Current.x") + Main.Configer.getConfig().getString("Current.z"));
	}

	@Test
	void consoleDropsEachRarityOnTheHighestBlockFromBareItems() {
		// Fall-Height is set to 30, yet the chest is still expected at y 64 for every rarity.
		Main.Configer.getConfig().set("Fall-Height", 30);
		for (String rarity : Arrays.asList("Common", "UnCommon", "Rare", "SuperRare")) {
			// Removing enchantments, name and lore from slot 1 checks that an item with only an id
			// and an amount still drops.
			Main.SupplyDrop.getConfig().set(rarity + ".1.enchantments", null);
			Main.SupplyDrop.getConfig().set(rarity + ".1.name", null);
			Main.SupplyDrop.getConfig().set(rarity + ".1.lore", null);
			// dispatchCommand hands back the executor's result, so true means the console was
			// accepted as the sender.
			assertTrue(server.dispatchCommand(server.console, "CSD drop " + rarity), rarity);
			assertEquals(Material.CHEST, dropBlock().getType());
			assertEquals(64, dropBlock().getY(), rarity);
			assertEquals(Material.GRAVEL, slot(1).getType(), rarity);
		}
	}
}
