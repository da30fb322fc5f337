/*
 * A map's name and its spawn locations, which players are teleported onto.
 */
package evrivio.voting;

import java.util.List;

import org.bukkit.Location;

public class Map
{
	public String name;
	public List<Location> spawns;

	public Map(String name, List<Location> spawns) {
		this.name = name;
		this.spawns = spawns;
	}
}
