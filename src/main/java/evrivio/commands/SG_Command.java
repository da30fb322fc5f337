package evrivio.commands;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import evrivio.Global;
import evrivio.Main;
import evrivio.countdown.WarmUp;
import evrivio.game.GameState;

public class SG_Command implements CommandExecutor
{
	/**
	 * /sg start in LOBBY puts every online player on the spawns of the first drawn map and
	 * starts the warm-up.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Any other state, argument count or word returns false, so Bukkit answers with the
		// command's usage text.
		if (Main.status != GameState.LOBBY || args.length != 1 || !args[0].equalsIgnoreCase("start")) {
			return false;
		}
		// Checked before anything changes, so the state stays LOBBY and nobody is added to alive.
		if (Global.maps.isEmpty()) {
			sender.sendMessage(Main.pr + "§cEs wurde keine Map geladen.");
			return true;
		}
		List<Location> spawns = Global.maps.get(0).spawns;
		int i = 0;
		for (Player all : Bukkit.getOnlinePlayers()) {
			Global.alive.add(all);
			// With more players than spawns, the index wraps: with 3 spawns the fourth player
			// shares spawn 0.
			all.teleport(spawns.get(i++ % spawns.size()));
		}
		// Set before the warm-up starts, so a second /sg start is refused.
		Main.status = GameState.WARMUP;
		WarmUp.startWarmUp();
		sender.sendMessage(Main.pr + "Das WarmUP hat begonnen.");
		return true;
	}

	public static Location getLocation(String name, boolean b) {
		return read(new File("plugins/EvriVio", "Locations.yml"), name, b);
	}

	public static Location getMapLocation(String path, boolean b) {
		return read(new File("plugins/EvriVio", "Maps.yml"), path, b);
	}

	/**
	 * A location stands under its path as world, x, y, z, yaw and pitch; b takes yaw and pitch too.
	 */
	private static Location read(File file, String path, boolean b) {
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// Without b, yaw and pitch stay 0; a missing key also reads as 0.
		float yaw = b ? (float) cfg.getDouble(path + ".yaw") : 0.0F;
		float pitch = b ? (float) cfg.getDouble(path + ".pitch") : 0.0F;

		// If the named world is not loaded, Bukkit gives null and the Location has no world.
		return new Location(Bukkit.getWorld(cfg.getString(path + ".world")), cfg.getDouble(path + ".x"), cfg.getDouble(path + ".y"), cfg.getDouble(path + ".z"), yaw, pitch);
	}
}
