package evrivio.commands;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class SG_Command implements CommandExecutor
{
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}

	public static Location getLocation(String name, boolean b) {
		return read(new File("plugins/EvriVio", "Locations.yml"), name, b);
	}

	public static Location getLocation1(String path, boolean b) {
		return read(new File("plugins/EvriVio", "Maps.yml"), path, b);
	}

	/**
	 * A location stands under its path as world, x, y, z, yaw and pitch; b takes yaw and pitch too.
	 */
	private static Location read(File file, String path, boolean b) {
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		float yaw = b ? (float) cfg.getDouble(path + ".yaw") : 0.0F;
		float pitch = b ? (float) cfg.getDouble(path + ".pitch") : 0.0F;

		return new Location(Bukkit.getWorld(cfg.getString(path + ".world")), cfg.getDouble(path + ".x"), cfg.getDouble(path + ".y"), cfg.getDouble(path + ".z"), yaw, pitch);
	}
}
