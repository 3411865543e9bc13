/*
 * Starts a server with a one-minute announcer delay and with the announcer and titles turned on,
 * then runs StartDrops from the console. It ticks the test server's scheduler through that minute
 * to see the announcement, the drop and the countdown starting again.
 */
package me.ElveTra;

import static me.ElveTra.ServerFixture.dropBlock;
import static me.ElveTra.ServerFixture.join;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartDropsTest {
	@TempDir
	Path folder;

	@Test
	void countdownAnnouncesThenDropsAndStartsAgain() throws Exception {
		Server server = ServerFixture.start(folder, "Config.yml", "Announcer-Delay: 1\n",
				"Messages.yml", "Use-Announcer: true\nTitle-Message-Enabled: true\n");
		CraftPlayer steve = join("Steve", "CSD.Message");
		server.dispatchCommand(server.console, "StartDrops");

		// The first tick runs the countdown task, which sends a title, a subtitle and a chat line
		// with the same text.
		server.tick();
		String text = "\u00a7eSupply Drop falling in 60 seconds!";
		assertEquals(Arrays.asList("[Steve title]  " + text, "[Steve subtitle]  " + text, "[Steve] " + text), steve.received);

		// 60 × 20 = 1200 ticks, which is the full minute at 20 ticks per second.
		for (int i = 0; i < 60 * 20; i++) {
			server.tick();
		}
		assertEquals(Material.CHEST, dropBlock().getType());
		assertTrue(steve.received.get(3).contains("Supply Drop Package has dropped at"), steve.received.get(3));
		// The countdown is back at 60 seconds, Announcer-Delay 1 × 60, ready for the next drop.
		assertEquals(60, Main.countdownTimer);
	}
}
