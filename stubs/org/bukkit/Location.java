// Stand-in for the Bukkit API.
package org.bukkit;

public class Location
{
	public World world;
	public double x, y, z;
	public float yaw, pitch;

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}
}
