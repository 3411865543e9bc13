/*
 * Starts a server with the scoreboard turned on and one board line edited in memory. It checks
 * that only the joining player who holds CSD.Scoreboard gets the sidebar and that a drop rewrites
 * the placeholder line.
 */
package me.ElveTra;

import static me.ElveTra.ServerFixture.join;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.Arrays;

import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScoreboardTest {
	@TempDir
	Path folder;

	@Test
	void joiningHolderSeesBoardAndEachDropRefreshesIt() throws Exception {
		Server server = ServerFixture.start(folder, "Scoreboard.yml", "Scoreboard-Enabled: true\n");
		// The line is set before anyone joins, so the board built on join shows %rarity% as
		// Unknown and %x% as x until a drop happens.
		Main.SBoard.getConfig().set("Board.4.line", "&7%rarity% at %x%");
		CraftPlayer guest = join("Guest");
		CraftPlayer steve = join("Steve", "CSD.Scoreboard", "CSD.Drop");

		// Each line ends in a colour code of its own, which keeps the blank lines apart.
		assertEquals(Arrays.asList("\u00a7e[\u00a7cCSD\u00a7e]", "\u00a70", "\u00a7eWelcome To CSD\u00a71",
				"\u00a7cYou \u00a7bCan \u00a7eUse\u00a72", "\u00a77Unknown at x\u00a73", "\u00a74"), steve.sidebar());
		assertEquals(0, guest.sidebar().size());

		server.dispatchCommand(steve, "CSD drop Common");
		assertEquals("\u00a77Common at " + Main.Configer.getConfig().getInt("Current.x") + "\u00a73", steve.sidebar().get(4));
	}
}
