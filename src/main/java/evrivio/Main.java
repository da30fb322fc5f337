/*
 * Starts the plugin: it reads or creates Settings.yml, can connect to MySQL and create the stats
 * table, then builds the chest manager, loads maps from Maps.yml and picks up to five different
 * ones, and registers the listeners and the sg command. Static fields hold state shared with other
 * classes, such as the game phase and the spectator list; getInstance and getChestManager only
 * return values once onEnable has run.
 */
package evrivio;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import evrivio.chest.Chest_Manager;
import evrivio.commands.SG_Command;
import evrivio.game.GameState;
import evrivio.listener.Block_Listener;
import evrivio.listener.Ping_Listener;
import evrivio.sql.MySQL;
import evrivio.voting.Map;

public class Main extends JavaPlugin
{
	public static String pr = "§7[§6EvriVio§7] §a";

	/**
	 * Current phase, read and advanced by the countdown tasks; onEnable sets it to LOBBY.
	 */
	public static GameState status;
	/**
	 * Spectators, who are left out when players are hidden or shown again.
	 */
	public static List<Entity> spec = new ArrayList<Entity>();

	private static Main m;
	private static Chest_Manager mana;
	/**
	 * Set only after a successful connect, so onDisable closes a connection only when one was
	 * opened.
	 */
	public static boolean sql;

	public void onEnable()
	{
		m = this;
		status = GameState.LOBBY;
		loadSettings();
		// loadSettings disables the plugin when the MySQL connect fails, and returning here keeps
		// maps, listeners and the command from being set up.
		if (!isEnabled()) {
			return;
		}
		mana = new Chest_Manager();
		loadMaps();
		Bukkit.getPluginManager().registerEvents(new Block_Listener(), this);
		Bukkit.getPluginManager().registerEvents(new Ping_Listener(), this);
		getCommand("sg").setExecutor(new SG_Command());
	}

	public void loadSettings() {
		File file = new File("plugins/EvriVio", "Settings.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		cfg.addDefault("SQL.Enable", true);
		cfg.addDefault("SQL.Host", "localhost");
		cfg.addDefault("SQL.User", "user");
		cfg.addDefault("SQL.Passwort", "passwort");
		cfg.addDefault("SQL.Port", 3306);
		cfg.addDefault("SQL.Datenbank", "datenbank");

		// Writes missing keys back to the file, so the first start creates Settings.yml with these
		// defaults.
		cfg.options().copyDefaults(true);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (cfg.getBoolean("SQL.Enable")) {
			String host = cfg.getString("SQL.Host");
			String user = cfg.getString("SQL.User");
			String Password = cfg.getString("SQL.Passwort");
			String datenbank = cfg.getString("SQL.Datenbank");
			int port = cfg.getInt("SQL.Port");
			System.out.println(host + " " + user + " " + datenbank + " " + port);

			try {
				Bukkit.getConsoleSender().sendMessage(pr + "MySQL wird verbunden...");
				MySQL.connect(host, user, Password, datenbank, port);
				sql = true;
				MySQL.update("CREATE TABLE IF NOT EXISTS SG_playerstats(Player varchar(16),Toetungen int(40),Tode int(40),SpieleGewonnen int(40),SpieleGespielt int(40),Punkte int(40))");
			} catch (Exception e) {
				e.printStackTrace();
				for (Player all : Bukkit.getOnlinePlayers()) {
					if (all.isOp()) {
						all.sendMessage(pr + "Bitte trage die MySQL Daten richtig ein oder deaktiviere sie und starte den Server neu.");
					}
				}

				Bukkit.getConsoleSender().sendMessage(pr + "Bitte trage die MySQL Daten richtig ein oder deaktiviere sie und starte den Server neu.");

				Bukkit.getPluginManager().disablePlugin(this);

				return;
			}
		}
	}

	public void loadMaps() {
		File file = new File("plugins/EvriVio", "Maps.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		// Each top-level key is a map name with spawn slots numbered 1 to 24. Missing numbers are
		// skipped, so the list holds only the slots that exist.
		for (String s : cfg.getConfigurationSection("").getKeys(false)) {
			List<Location> lo = new ArrayList<Location>();

			for (int is = 1; is <= 24; is++) {
				if (cfg.contains(s + "." + is)) {
					Location loc = SG_Command.getMapLocation(s + "." + is, true);

					lo.add(loc);
				}
			}

			Map m = new Map(s, lo);

			Global.Nmaps.add(m);
		}

		// At most five maps are picked. With three loaded maps, anzahl becomes 3 and all three are
		// taken in random order.
		int anzahl = 5;

		if (Global.Nmaps.size() < 5) {
			anzahl = Global.Nmaps.size();
		}

		for (int is = 1; is <= anzahl; is++) {
			int gn = generate(Global.Nmaps.size());

			Global.maps.add(Global.Nmaps.get(gn));
		}
	}

	/**
	 * Returns a random index below i whose map is not yet in Global.maps, and retries until it
	 * finds one.
	 */
	public int generate(int i)
	{
		Random ran = new Random();

		int gn = ran.nextInt(i);

		// pick again if this map was already chosen
		if (Global.maps.contains(Global.Nmaps.get(gn))) {
			return generate(i);
		}

		return gn;
	}

	public void onDisable()
	{
		if (sql) {
			MySQL.close();
		}
	}

	public static Chest_Manager getChestManager() {
		return mana;
	}

	public static Main getInstance() {
		return m;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if (!(sender instanceof Player)) {
			return true;
		}
		Player p = (Player)sender;

		// Hiding and then showing each non-spectator makes the server send that player to p again.
		if (cmd.getName().equalsIgnoreCase("fix"))
		{
			for (Player all : Bukkit.getOnlinePlayers()) {
				if (!spec.contains(all)) {
					p.hidePlayer(all);
					p.showPlayer(all);
				}
			}

			p.sendMessage(pr + "§eAlle Spieler wurden gefixt");
		}

		return true;
	}
}
