package evrivio;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import evrivio.game.GameState;
import evrivio.voting.Map;

public class MainTest
{
	static final String NO_SQL = "SQL: {Enable: false}";

	static Main start(String settings, String maps) throws Exception {
		Global.Nmaps.clear();
		Global.maps.clear();
		Global.alive.clear();
		Main.spec.clear();
		Main.sql = false;
		write("Settings.yml", settings);
		write("Maps.yml", maps);
		write("Locations.yml", "Spectator: {world: world, x: 1, y: 90, z: 2}");
		return (Main) Bukkit.start();
	}

	static void write(String name, String text) throws Exception {
		new File("plugins/EvriVio").mkdirs();
		Files.write(new File("plugins/EvriVio", name).toPath(), text.getBytes("UTF-8"));
	}

	static Player join(String name) {
		Player p = new Player(name);
		Bukkit.join(p);
		return p;
	}

	@Test
	public void startWritesDefaultsAndDrawsFiveOfAllMaps() throws Exception {
		Main main = start(NO_SQL, "m1: {1: {world: w, x: 1}, 2: {world: w, x: 2}, 5: {world: w, x: 5, yaw: 90}}\n"
				+ "m2: {}\nm3: {}\nm4: {}\nm5: {}\nm6: {}\nm7: {}\n");

		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(new File("plugins/EvriVio", "Settings.yml"));
		assertFalse(cfg.getBoolean("SQL.Enable"));
		assertEquals("localhost user passwort 3306 datenbank", cfg.getString("SQL.Host") + " " + cfg.getString("SQL.User") + " "
				+ cfg.getString("SQL.Passwort") + " " + cfg.getInt("SQL.Port") + " " + cfg.getString("SQL.Datenbank"));
		assertEquals(5, new HashSet<Map>(Global.maps).size());
		Map m1 = Global.Nmaps.get(0);
		assertEquals(3, m1.spawns.size());
		assertEquals(5.0D, m1.spawns.get(2).x, 0.0D);
		assertEquals(90.0F, m1.spawns.get(2).yaw, 0.0F);

		Set<String> drawn = new HashSet<String>();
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
		con.createStatement().execute("DROP TABLE IF EXISTS SG_playerstats");
		Main main = start("SQL: {Enable: true, Host: localhost, User: root, Passwort: '', Port: 3306, Datenbank: test}", "");
		assertTrue(main.isEnabled());
		assertTrue(con.getMetaData().getTables(null, null, "SG_playerstats", null).next());
		Bukkit.shutdown();
		con.close();
	}

	@Test
	public void startWithWrongPasswordDisablesThePlugin() throws Exception {
		Main main = start("SQL: {Enable: true, Host: localhost, User: root, Passwort: falsch, Port: 3306, Datenbank: test}", "");
		assertFalse(main.isEnabled());
		assertTrue(Bukkit.console.messages.contains(Main.pr + "Bitte trage die MySQL Daten richtig ein oder deaktiviere sie und starte den Server neu."));
	}

	@Test
	public void fixShowsPlayersButNotSpectators() throws Exception {
		start(NO_SQL, "");
		Player alice = join("Alice");
		Player bob = join("Bob");
		Player spectator = join("Carol");
		Main.spec.add(spectator);
		alice.hidePlayer(bob);
		alice.hidePlayer(spectator);
		alice.performCommand("fix");
		assertFalse(alice.hidden.contains(bob));
		assertTrue(alice.hidden.contains(spectator));
	}

	@Test
	public void roundRunsFromStartToRestart() throws Exception {
		start(NO_SQL, "arena: {1: {world: w, x: 1}, 2: {world: w, x: 2}}");
		Player alice = join("Alice");
		Player bob = join("Bob");
		alice.inventory.contents.add(new ItemStack());
		assertTrue(alice.performCommand("sg start"));
		assertEquals(Global.maps.get(0).spawns, Arrays.asList(alice.location, bob.location));
		assertEquals(Arrays.asList(alice, bob), Global.alive);

		Bukkit.scheduler.tick(1);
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
		assertTrue(Bukkit.console.messages.containsAll(Arrays.asList("Alice issued server command: /hub", "Bob issued server command: /hub")));
		assertFalse(Bukkit.running);
	}

	@Test
	public void sgStartWithoutMapStartsNothing() throws Exception {
		start(NO_SQL, "");
		Player alice = join("Alice");
		alice.performCommand("sg start");
		assertEquals(GameState.LOBBY, Main.status);
		assertTrue(Global.alive.isEmpty());
	}
}
