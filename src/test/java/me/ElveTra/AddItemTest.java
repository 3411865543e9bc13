/*
 * Runs the AddItem and AddItemHand commands against one server that is started once for the whole
 * class. Each test then checks the saved SupplyDrop.yml and the chest that a later CSD drop fills.
 * The slot number given to a command becomes the chest slot counted from 1, so an item added as
 * slot 2 turns up in chest slot 2. The tests share the server, its files and its player list, so
 * each test joins its own player and reads only that player's received messages.
 */
package me.ElveTra;

import static me.ElveTra.ServerFixture.join;
import static me.ElveTra.ServerFixture.saved;
import static me.ElveTra.ServerFixture.server;
import static me.ElveTra.ServerFixture.slot;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AddItemTest {
	/**
	 * Static so that the one server started in start() keeps this folder for every test in the
	 * class.
	 */
	@TempDir
	static Path folder;

	@BeforeAll
	static void start() throws Exception {
		ServerFixture.start(folder);
	}

	@Test
	void addItemIsWrittenAndFillsNextDrop() {
		// Steve holds both permissions that this test needs: one to add the item and one to drop
		// it afterwards.
		CraftPlayer steve = join("Steve", "CSD.AddItem", "CSD.Drop");
		// The words after the command are rarity, slot, material id, amount, name and lore, and
		// the & codes in name and lore come back as section-sign colour codes.
		server.dispatchCommand(steve, "AddItem Common 2 264 3 &aGem &7Shiny");

		assertEquals("[Steve] \u00a7bSuccesfully added Item to SupplyDrops.yml!", steve.received.get(0));
		// saved() rereads the file from disk, so this proves the command wrote the item out at
		// once and did not only change the plug-in's config in memory.
		assertEquals(264, saved("SupplyDrop.yml").getInt("Common.2.id"));
		server.dispatchCommand(steve, "CSD drop Common");
		ItemStack item = slot(2);
		// In the Material enum the id 264 is DIAMOND, so the numeric id was turned back into a
		// material.
		assertEquals(Material.DIAMOND, item.getType());
		assertEquals(3, item.getAmount());
		assertEquals("\u00a7aGem", item.getItemMeta().getDisplayName());
		assertEquals(Collections.singletonList("\u00a77Shiny"), item.getItemMeta().getLore());
		// Slot 1 still holds the default gravel item, so adding to slot 2 left the other slots
		// alone.
		assertEquals(Material.GRAVEL, slot(1).getType());
	}

	@Test
	void addItemHandIsWrittenAndFillsNextDrop() {
		CraftPlayer alex = join("Alex", "CSD.AddItemHand", "CSD.Drop");
		ItemStack plain = new ItemStack(Material.DIAMOND_SWORD);
		plain.setAmount(2);
		plain.setDurability((short) 5);
		// The sword carries amount 2 and durability 5, and the drop below must keep both values.
		alex.getInventory().setItemInHand(plain);
		server.dispatchCommand(alex, "AddItemHand Rare 3");
		ItemStack named = new ItemStack(Material.DIAMOND);
		named.getItemMeta().setDisplayName("\u00a7bGem");
		named.getItemMeta().setLore(Collections.singletonList("\u00a77Shiny"));
		alex.getInventory().setItemInHand(named);
		server.dispatchCommand(alex, "AddItemHand Rare 4");

		// The reply is read at index 1 because the first AddItemHand call also answered, so this
		// checks the reply to the second one.
		assertEquals("[Alex] \u00a7bSuccesfully added Item to SupplyDrops.yml!", alex.received.get(1));
		// 276 is DIAMOND_SWORD's id, so the item in hand was stored by its numeric id.
		assertEquals(276, saved("SupplyDrop.yml").getInt("Rare.3.id"));
		server.dispatchCommand(alex, "CSD drop Rare");
		assertEquals(Material.DIAMOND_SWORD, slot(3).getType());
		assertEquals(2, slot(3).getAmount());
		assertEquals(5, slot(3).getDurability());
		assertEquals("\u00a7bGem", slot(4).getItemMeta().getDisplayName());
		assertEquals(Collections.singletonList("\u00a77Shiny"), slot(4).getItemMeta().getLore());
	}

	@Test
	void argumentChecksAnswerWithoutWriting() {
		// Bob may use both commands and Guest may use neither, so Bob's replies come from the
		// argument checks and Guest's from the permission checks.
		CraftPlayer bob = join("Bob", "CSD.AddItem", "CSD.AddItemHand");
		CraftPlayer guest = join("Guest");
		// Only five words follow the command, one short of AddItem's six, so the reply is the
		// usage line; the Epic call after it gets the usage line as well.
		server.dispatchCommand(bob, "AddItem Common 5 264 3 Gem");
		server.dispatchCommand(bob, "AddItem Epic 5 264 3 Gem Shiny");
		server.dispatchCommand(bob, "AddItem Common 5 264 x Gem Shiny");
		server.dispatchCommand(bob, "AddItemHand Common");
		server.dispatchCommand(bob, "AddItemHand Epic 5");
		// A slot that is not a number gets the usage line from AddItemHand, not the integer
		// message that AddItem gives.
		server.dispatchCommand(bob, "AddItemHand Common x");
		server.dispatchCommand(guest, "AddItem Common 5 264 3 Gem Shiny");
		server.dispatchCommand(guest, "AddItemHand Common 5");
		// System.out is swapped for a buffer around the two console calls and then put back, so
		// both console replies can be compared as one string.
		PrintStream out = System.out;
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		System.setOut(new PrintStream(console));
		server.dispatchCommand(server.console, "AddItem Common 5 264 3 Gem Shiny");
		server.dispatchCommand(server.console, "AddItemHand Common 5");
		System.setOut(out);

		String addItemInfo = "[Bob] \u00a7b/AddItem [Rarity] [Slot] [MaterialID] [Amount] [Name] [Lore]";
		String addItemHandInfo = "[Bob] \u00a7b/AddItemHand [Slot] [Rarity]";
		assertEquals(Arrays.asList(addItemInfo, addItemInfo,
				"[Bob] \u00a7cYou must enter an Integer number for [Slot] [MaterialID] and [Amount]!",
				addItemHandInfo, addItemHandInfo, addItemHandInfo), bob.received);
		assertEquals(Arrays.asList("[Guest] \u00a74You Need CSD.AddItem To Use This Command!",
				"[Guest] \u00a74You Need CSD.AddItemHand To Use This Command!"), guest.received);
		assertEquals("Only Players Can Use This Command!Only Players Can Use This Command!", console.toString());
		// None of the refused calls wrote slot 5 of Common or any Epic section.
		assertTrue(!saved("SupplyDrop.yml").contains("Common.5") && !saved("SupplyDrop.yml").contains("Epic"));
	}
}
