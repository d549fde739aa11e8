/*
 * Drives the plugin end to end through the Server's text commands, checking game state, player
 * heights, blocks at the arena centre and console output. Each test gets a fresh Server over a
 * temporary plugins folder. Console output is captured into a buffer during the test and restored
 * afterwards. The arena, a TNT layer under sand, is built before the plugin is enabled, so it
 * exists when the plugin starts.
 */
package net.cyreto.TNTRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TNTRunTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final PrintStream console = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void start() {
		System.setOut(new PrintStream(out));
		server = new Server(folder.getRoot());
		// Builds a 19 by 19 layer of TNT at y 60 topped with sand at y 61, spanning -9 to 9 on x
		// and z; block(y) probes the centre column at x 0, z 0.
		run("fill -9 60 -9 9 60 9 TNT", "fill -9 61 -9 9 61 9 SAND");
		server.enable();
	}

	@After
	public void stop() {
		System.setOut(console);
	}

	private void run(String... commands) {
		for (String command : commands) {
			server.command(command);
		}
	}

	private void assertState(GameState state) {
		assertTrue(GameState.isState(state));
	}

	private double y(String player) {
		return server.getPlayer(player).getLocation().getY();
	}

	private Material block(int y) {
		return new Location(server.getWorld("world"), 0, y, 0).getBlock().getType();
	}

	@Test
	public void enable() {
		assertTrue(new File(folder.getRoot(), "TNTRun/config.yml").exists());
		assertEquals("false", server.getWorld("world").getGameRuleValue("doDaylightCycle"));
		assertState(GameState.LOBBY);
	}

	@Test
	public void wholeGame() {
		// The asserts pin the timing: with two players, 600 ticks leave the game in PREGAME with b
		// at y 100, and the next tick starts it, so later tests tick 601 to reach a running game.
		run("join a", "join b", "tick 600");
		assertEquals(100, y("b"), 0);
		assertState(GameState.PREGAME);
		run("tick 1");
		assertState(GameState.GAME);
		assertEquals(65.5, y("b"), 0);
		// The sand under a survives 9 ticks, and by the 10th tick the TNT beneath it is air.
		run("move a 0 62 0", "tick 9");
		assertEquals(Material.SAND, block(61));
		run("tick 1");
		assertEquals(Material.AIR, block(60));
		// Dropping b to y 40, below the TNT layer, makes b a spectator and moves the state to
		// FINISH.
		run("move b 0 40 0");
		assertEquals(GameMode.SPECTATOR, server.getPlayer("b").getGameMode());
		assertState(GameState.FINISH);
		// After the finish, 141 ticks empty the server, 20 more restore the centre TNT, and 40
		// more bring back LOBBY.
		run("tick 141");
		assertTrue(server.getOnlinePlayers().isEmpty());
		run("tick 20");
		assertEquals(Material.TNT, block(60));
		run("tick 40");
		assertState(GameState.LOBBY);
	}

	@Test
	public void countdownStops() {
		run("join a", "join b", "tick 20", "quit b", "tick 20");
		assertState(GameState.LOBBY);
	}

	@Test
	public void joinQuitAndDeathInAGame() {
		// d joins a running game, then a quits and b dies; the asserts show d placed at y 65.5 as
		// a spectator and the game in FINISH.
		run("join a", "join b", "join c", "tick 601", "join d", "quit a", "die b");
		assertEquals(65.5, y("d"), 0);
		assertEquals(GameMode.SPECTATOR, server.getPlayer("d").getGameMode());
		assertState(GameState.FINISH);
	}

	@Test
	public void bungeecord() throws Exception {
		// Appends bungeecord settings to the saved config and reloads so the plugin reads them; at
		// the end, a is sent to the server named lobby.
		Files.write(new File(folder.getRoot(), "TNTRun/config.yml").toPath(), "bungeecord: true\nareneCenter: {x: 0.5, z: 0.5}".getBytes(), StandardOpenOption.APPEND);
		run("reload", "join a", "join b", "tick 601", "quit b", "tick 141");
		assertTrue(out.toString().contains("a sent to server lobby"));
		run("tick 20");
		assertEquals(Material.TNT, block(60));
	}

	@Test
	public void protection() {
		run("join a", "spawn zombie", "spawn a");
		// A zombie spawn must be cancelled and a spawn for the joined player a allowed, read from
		// the last two console lines.
		assertTrue(out.toString().endsWith("EntitySpawnEvent cancelled\nEntitySpawnEvent allowed\n"));
	}
}
