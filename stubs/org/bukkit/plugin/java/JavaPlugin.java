// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class JavaPlugin implements CommandExecutor
{
	public boolean enabled;
	public Map<String, Command> commands = new HashMap<String, Command>();

	public void onEnable() { }
	public void onDisable() { }
	public boolean isEnabled() { return enabled; }
	public Command getCommand(String name) { return commands.get(name); }
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { return false; }
}
