// Stand-in for the Bukkit API.
package org.bukkit.scoreboard;

import java.util.*;

public class Scoreboard
{
	public Map<String, Team> teams = new HashMap<String, Team>();

	/**
	 * Replaces duplicates; Bukkit throws instead.
	 */
	public Team registerNewTeam(String name) {
		teams.put(name, new Team());
		return teams.get(name);
	}
	public Team getTeam(String name) { return teams.get(name); }
}
