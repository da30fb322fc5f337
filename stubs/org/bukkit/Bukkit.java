// Stand-in for the Bukkit API.
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Bukkit
{
	public static JavaPlugin plugin;
	public static boolean running;
	public static int maxPlayers = 24;
	public static List<Player> players = new ArrayList<Player>();
	public static Map<String, World> worlds = new HashMap<String, World>();
	public static CommandSender console = new CommandSender("CONSOLE");
	public static PluginManager pluginManager;
	public static BukkitScheduler scheduler;

	// Starts an empty server and loads the plug-in that plugin.yml on the class path names.
	public static JavaPlugin start() throws Exception {
		running = true;
		players.clear();
		worlds.clear();
		console.messages.clear();
		pluginManager = new PluginManager();
		scheduler = new BukkitScheduler();
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(new InputStreamReader(Bukkit.class.getResourceAsStream("/plugin.yml"), "UTF-8"));
		plugin = (JavaPlugin) Class.forName(yml.getString("main")).newInstance();
		for (String name : yml.getConfigurationSection("commands").getKeys(false)) {
			plugin.commands.put(name, new Command(name));
		}
		plugin.enabled = true;
		plugin.onEnable();
		return plugin;
	}

	public static boolean join(Player p) {
		PlayerLoginEvent login = new PlayerLoginEvent(p);
		if (players.size() >= maxPlayers) {
			login.disallow(PlayerLoginEvent.Result.KICK_FULL, "The server is full");
		}
		pluginManager.callEvent(login);
		if (login.result != PlayerLoginEvent.Result.ALLOWED) {
			console.sendMessage(p.getName() + " was refused: " + login.kickMessage);
			return false;
		}
		players.add(p);
		pluginManager.callEvent(new PlayerJoinEvent(p));
		return true;
	}

	public static boolean dispatchCommand(CommandSender sender, String line) {
		// Bukkit's dispatchCommand logs nothing; this stub logs every call, and the tests use that
		// log to see which commands ran.
		console.sendMessage(sender.getName() + " issued server command: /" + line);
		String[] words = line.split(" ");
		Command cmd = plugin.commands.get(words[0].toLowerCase());
		if (cmd == null) {
			// An unknown command just returns false here; Bukkit also tells the sender.
			return false;
		}
		return (cmd.executor != null ? cmd.executor : plugin).onCommand(sender, cmd, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
	public static Player[] getOnlinePlayers() { return players.toArray(new Player[0]); }
	public static CommandSender getConsoleSender() { return console; }
	public static PluginManager getPluginManager() { return pluginManager; }
	public static BukkitScheduler getScheduler() { return scheduler; }
	public static ScoreboardManager getScoreboardManager() { return new ScoreboardManager(); }

	/**
	 * An unknown name creates a world here; Bukkit returns null instead.
	 */
	public static World getWorld(String name) {
		if (!worlds.containsKey(name)) {
			worlds.put(name, new World(name));
		}
		return worlds.get(name);
	}

	public static void broadcastMessage(String message) {
		for (Player all : getOnlinePlayers()) {
			all.sendMessage(message);
		}
		console.sendMessage(message);
	}

	/**
	 * No players are kicked, unlike Bukkit's shutdown; this only disables the plug-in and stops
	 * tick and main.
	 */
	public static void shutdown() {
		pluginManager.disablePlugin(plugin);
		running = false;
		console.sendMessage("Stopping server");
	}

	// Runs a server in the current folder: the named players join, then each input line is
	// "NAME /command args" or "tick N".
	public static void main(String[] args) throws Exception {
		start();
		for (String name : args) {
			join(new Player(name));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; running && (line = in.readLine()) != null;) {
			String[] words = line.trim().split(" ", 2);
			if (words[0].equals("tick")) {
				scheduler.tick(Integer.parseInt(words[1]));
			} else for (Player p : getOnlinePlayers()) {
				if (p.getName().equals(words[0])) {
					p.performCommand(words[1].substring(1));
				}
			}
		}
		if (running) {
			shutdown();
		}
	}
}
