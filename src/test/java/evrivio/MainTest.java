/*
 * Drives the plug-in end to end on the Bukkit stubs. Each test writes the YAML files it needs,
 * starts a fresh server, joins players and fires events, commands or scheduler ticks. It then
 * checks Global's lists, Main.status, player fields and logged messages. Main and Global keep
 * static state, so start resets it before every test. startWithSqlCreatesTheTable needs a local
 * MySQL server with a database named test.
 */
package evrivio;

import static org.bukkit.Material.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.player.*;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import evrivio.game.GameState;
import evrivio.voting.Map;

public class MainTest
{
	static final String NO_SQL = "SQL: {Enable: false}";
	/**
	 * Relative to the working folder, like the paths SG_Command reads Maps.yml and Locations.yml
	 * from.
	 */
	static final File DIR = new File("plugins/EvriVio");

	/**
	 * Resets the static lists and the SQL flag that earlier tests left behind, then writes the
	 * files before starting, since the plug-in reads them while enabling.
	 */
	static Main start(String settings, String maps) throws Exception {
		Global.Nmaps.clear();
		Global.maps.clear();
		Global.alive.clear();
		Main.spec.clear();
		Main.sql = false;
		DIR.mkdirs();
		Files.write(new File(DIR, "Settings.yml").toPath(), settings.getBytes());
		Files.write(new File(DIR, "Maps.yml").toPath(), maps.getBytes());
		Files.write(new File(DIR, "Locations.yml").toPath(), "Spectator: {world: world, x: 1, y: 90, z: 2}".getBytes());
		return (Main) Bukkit.start();
	}

	/**
	 * Goes through the stub's login and join events, so the plug-in's listeners act; a refused
	 * player is still returned.
	 */
	static Player join(String name) {
		Player p = new Player(name);
		Bukkit.join(p);
		return p;
	}

	static boolean cancelled(Event e) {
		Bukkit.pluginManager.callEvent(e);
		return e.cancelled;
	}

	static boolean placeCancelled(Player p, Material type) {
		return cancelled(new BlockPlaceEvent(p, new Block(type)));
	}

	static boolean breakCancelled(Player p, Material type) {
		return cancelled(new BlockBreakEvent(p, new Block(type)));
	}

	@Test
	public void startWritesDefaultsAndDrawsFiveOfAllMaps() throws Exception {
		// m1's spawns are keyed 1, 2 and 5 and read in file order, so index 2 is key 5 with x 5
		// and yaw 90; there are seven maps in all.
		Main main = start(NO_SQL, "m1: {1: {world: w, x: 1}, 2: {world: w, x: 2}, 5: {world: w, x: 5, yaw: 90}}\n"
				+ "m2: {}\nm3: {}\nm4: {}\nm5: {}\nm6: {}\nm7: {}\n");
		// Enable stays false and each missing SQL key is written with its default, in block style.
		assertEquals("SQL:\n  Enable: false\n  Host: localhost\n  User: user\n  Passwort: passwort\n  Port: 3306\n  Datenbank: datenbank\n",
				new String(Files.readAllBytes(new File(DIR, "Settings.yml").toPath())));
		assertEquals(5, new HashSet<Map>(Global.maps).size());
		Map m1 = Global.Nmaps.get(0);
		assertEquals(3, m1.spawns.size());
		assertEquals(5.0D, m1.spawns.get(2).x, 0.0D);
		assertEquals(90.0F, m1.spawns.get(2).yaw, 0.0F);

		Set<String> drawn = new HashSet<String>();
		// If each draw picks five of the seven uniformly, a given map misses all ten draws with
		// chance (2/7)^10, about 3.6 in a million, so this rarely fails.
		for (int i = 0; i < 10; i++) {
			Global.Nmaps.clear();
			Global.maps.clear();
			main.loadMaps();
			for (Map m : Global.maps) {
				drawn.add(m.name);
			}
		}
		assertEquals(7, drawn.size());
	}

	@Test
	public void startWithSqlCreatesTheTable() throws Exception {
		Connection con = DriverManager.getConnection("jdbc:mysql://localhost:3306/test", "root", "");
		// Dropped first, so finding the table afterwards shows the plug-in created it.
		con.createStatement().execute("DROP TABLE IF EXISTS SG_playerstats");
		Main main = start("SQL: {Enable: true, Host: localhost, User: root, Passwort: '', Port: 3306, Datenbank: test}", "");
		assertTrue(main.isEnabled());
		assertTrue(con.getMetaData().getTables(null, null, "SG_playerstats", null).next());
		// Disables the plug-in through PluginManager, so its onDisable runs before the test closes
		// its own connection.
		Bukkit.shutdown();
		con.close();
	}

	@Test
	public void startWithWrongPasswordDisablesThePlugin() throws Exception {
		// The failed login is expected to disable the plug-in and print a console hint.
		Main main = start("SQL: {Enable: true, Host: localhost, User: root, Passwort: falsch, Port: 3306, Datenbank: test}", "");
		assertFalse(main.isEnabled());
		assertTrue(Bukkit.console.messages.contains(Main.pr + "Bitte trage die MySQL Daten richtig ein oder deaktiviere sie und starte den Server neu."));
	}

	@Test
	public void fixShowsPlayersButNotSpectators() throws Exception {
		start(NO_SQL, "");
		Player alice = join("Alice");
		Player bob = join("Bob");
		Player ghost = join("Ghost");
		Main.spec.add(ghost);
		alice.hidePlayer(bob);
		alice.hidePlayer(ghost);
		alice.performCommand("fix");
		assertFalse(alice.hidden.contains(bob));
		assertTrue(alice.hidden.contains(ghost));
	}

	@Test
	public void roundRunsFromStartToRestart() throws Exception {
		start(NO_SQL, "arena: {1: {world: w, x: 1}, 2: {world: w, x: 2}}");
		Player alice = join("Alice");
		Player bob = join("Bob");
		alice.inventory.contents.add(new ItemStack());
		assertTrue(alice.performCommand("sg start"));
		// Two players on two spawns: the i % size rotation gives each player their own spawn in
		// join order.
		assertEquals(Global.maps.get(0).spawns, Arrays.asList(alice.location, bob.location));
		assertEquals(Arrays.asList(alice, bob), Global.alive);

		// Cumulative ticks: GRACE by 301, INGAME by 902, RESTART by 36904, and the server stops by
		// 37304.
		Bukkit.scheduler.tick(1);
		// After one warm-up tick, a boss-bar dragon is the first entity in the spawn world, at
		// full health.
		LivingEntity bar = (LivingEntity) alice.getWorld().entities.get(0);
		assertEquals(bar.getMaxHealth(), bar.health, 0.0D);
		Bukkit.scheduler.tick(300);
		assertEquals(GameState.GRACE, Main.status);
		assertTrue(alice.inventory.contents.isEmpty());
		assertFalse(alice.performCommand("sg start"));
		Bukkit.scheduler.tick(601);
		assertEquals(GameState.INGAME, Main.status);
		Bukkit.scheduler.tick(36002);
		assertEquals(GameState.RESTART, Main.status);
		assertTrue(bob.messages.contains(Main.pr + "§cDer Server startet in §e15§c Sekunden neu"));
		Bukkit.scheduler.tick(400);
		// The stub logs each dispatched command, which is how the forced /hub for every player
		// shows up.
		assertTrue(Bukkit.console.messages.containsAll(Arrays.asList("Alice issued server command: /hub", "Bob issued server command: /hub")));
		assertFalse(Bukkit.running);
	}

	@Test
	public void sgStartWithoutMapStartsNothing() throws Exception {
		start(NO_SQL, "");
		join("Alice").performCommand("sg start");
		assertEquals(GameState.LOBBY, Main.status);
		assertTrue(Global.alive.isEmpty());
	}

	@Test
	public void joinInGameMakesAHiddenSpectator() throws Exception {
		start(NO_SQL, "");
		Player alice = join("Alice");
		Player ghost = join("Ghost");
		Main.spec.add(ghost);
		Main.status = GameState.INGAME;
		Player carol = join("Carol");
		// A mid-game joiner becomes a flying spectator at the Locations.yml spot, greyed in the
		// tab list, and hidden from players but not from spectators.
		assertTrue(Main.spec.contains(carol) && carol.flying);
		assertEquals(90.0D, carol.location.y, 0.0D);
		assertEquals("§7Carol", carol.playerListName);
		assertTrue(alice.hidden.contains(carol));
		assertFalse(ghost.hidden.contains(carol));
	}

	@Test
	public void blocksArePlacedAndBrokenByTheRules() throws Exception {
		start(NO_SQL, "");
		Player builder = join("Builder");
		// In the lobby, the EvriVio.LobbyBuild permission allows placing, but breaking is still
		// refused.
		builder.permissions.add("EvriVio.LobbyBuild");
		Player alice = join("Alice");
		Global.alive.add(alice);
		assertFalse(placeCancelled(builder, STONE));
		assertTrue(placeCancelled(alice, STONE));
		assertTrue(breakCancelled(builder, LONG_GRASS));
		// In game, Builder, who is not alive, can no longer place; alive Alice may place cake and
		// fire and break only the five listed types.
		Main.status = GameState.INGAME;
		assertTrue(placeCancelled(builder, STONE));
		assertFalse(placeCancelled(alice, CAKE_BLOCK) || placeCancelled(alice, FIRE));
		for (Material type : new Material[] { CAKE_BLOCK, FIRE, LEAVES, LONG_GRASS, MELON_BLOCK }) {
			assertFalse(breakCancelled(alice, type));
		}
		assertTrue(breakCancelled(builder, MELON_BLOCK) && breakCancelled(alice, STONE));
	}

	@Test
	public void spectatorsChatAmongThemselvesAndKeepNoItems() throws Exception {
		start(NO_SQL, "");
		Player alice = join("Alice");
		Player ghost = join("Ghost");
		Main.spec.add(ghost);
		// The message 100% checks that the chat text is passed as an argument and not spliced into
		// the format, where its % would break String.format.
		PlayerChatEvent chat = new PlayerChatEvent(alice, "100%");
		assertFalse(cancelled(chat));
		assertEquals("§7[§6SG§7] §9Alice§8> §f100%", String.format(chat.format, alice.getDisplayName(), chat.message));
		// A spectator's chat is cancelled and shown only to spectators with a † prefix, so Alice
		// receives nothing.
		assertTrue(cancelled(new PlayerChatEvent(ghost, "boo")));
		assertTrue(ghost.messages.contains("§c† §7[§6SG§7] §9Ghost§8> §fboo"));
		assertTrue(alice.messages.isEmpty());
		// Eating, picking up and dropping items are cancelled only for the spectator.
		for (Player p : new Player[] { alice, ghost }) {
			boolean spectator = p == ghost;
			assertEquals(spectator, cancelled(new PlayerItemConsumeEvent(p)));
			assertEquals(spectator, cancelled(new PlayerPickupItemEvent(p)));
			assertEquals(spectator, cancelled(new PlayerDropItemEvent(p)));
		}
	}

	@Test
	public void serverListAndLoginsFollowTheState() throws Exception {
		start(NO_SQL, "");
		String motds = "";
		for (GameState state : GameState.values()) {
			Main.status = state;
			ServerListPingEvent ping = new ServerListPingEvent();
			Bukkit.pluginManager.callEvent(ping);
			motds += ping.motd + " ";
		}
		assertEquals("§aLobby §4InGame §4InGame §4InGame §4Restart ", motds);

		Main.status = GameState.LOBBY;
		for (int i = 0; i < 24; i++) {
			join("P" + i);
		}
		Player vip = new Player("Vip");
		vip.permissions.add("SG.FullJoin");
		// Vip gets in past KICK_FULL, yet the count stays at 24, so the plug-in is expected to
		// make room by removing someone.
		assertTrue(Bukkit.join(vip));
		assertEquals(24, Bukkit.players.size());

		Main.status = GameState.GRACE;
		assertFalse(Bukkit.join(new Player("Late")));
		Main.status = GameState.RESTART;
		assertFalse(Bukkit.join(new Player("Later")));
		assertTrue(Bukkit.console.messages.containsAll(Arrays.asList("Late was refused: §cDu kannst nicht während der Schutzzeit joinen.",
				"Later was refused: §cDu kannst während  der Restart phase nicht joinen.")));
	}
}
