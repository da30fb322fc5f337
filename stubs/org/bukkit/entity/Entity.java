// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Entity extends CommandSender
{
	public Location location;

	public Entity(String name) { super(name); }
	public Location getLocation() { return location; }
	public World getWorld() { return location.world; }
	public void teleport(Location loc) { location = loc; }
}
