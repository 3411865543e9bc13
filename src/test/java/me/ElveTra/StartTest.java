/*
 * Starts a server over a Config.yml that holds only two admin keys. It checks that enabling the
 * plug-in fills in the default files, keeps the admin's values and gives every command in
 * plugin.yml an executor. The test also checks that Start-SupplyDrops-On-Enable starts the
 * countdown and that stopping the server logs the disable message.
 */
package me.ElveTra;

import static me.ElveTra.ServerFixture.saved;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
	@TempDir
	Path folder;

	@Test
	void enableWritesDefaultsKeepsEditsRegistersCommandsAndStartsDrops() throws Exception {
		Server server = ServerFixture.start(folder, "Config.yml", "Announcer-Delay: 2\nStart-SupplyDrops-On-Enable: true\n");

		// The admin's value of 2 survives the defaults being written around it.
		assertEquals(2, saved("Config.yml").getInt("Announcer-Delay"));
		assertEquals("GOLD_BLOCK", saved("Config.yml").getString("Falling-Block-Material"));
		assertEquals("&bSuccesfully Dropped Supply Drop %rarity%!", saved("Messages.yml").getString("DropSuccess"));
		// Files the admin never wrote get their full defaults.
		assertEquals(13, saved("SupplyDrop.yml").getInt("Common.1.id"));
		assertEquals("&eWelcome To CSD", saved("Scoreboard.yml").getString("Board.2.line"));
		for (String command : new String[] { "CustomSupplyDrops", "CSD", "StartDrops", "AddItem", "AddItemHand" }) {
			assertNotNull(server.getPluginCommand(command).getExecutor(), command);
		}

		// The countdown of Announcer-Delay minutes runs at once.
		assertEquals(120, Main.countdownTimer);
		// One tick lowers the timer by one second, so the countdown task already runs on the first
		// tick.
		server.tick();
		assertEquals(119, Main.countdownTimer);

		final List<String> log = new ArrayList<String>();
		// This handler collects each log message so the disable line can be looked for after
		// stop().
		server.getLogger().addHandler(new Handler() {
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		server.stop();
		assertTrue(log.contains("[CustomSupplyDrops] Successfully Disabled."));
	}
}
