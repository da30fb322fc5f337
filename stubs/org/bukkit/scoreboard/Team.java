// Stand-in for the Bukkit API.
package org.bukkit.scoreboard;

import java.util.*;

import org.bukkit.entity.Player;

public class Team
{
	public Set<Player> players = new HashSet<Player>();
	public boolean canSeeFriendlyInvisibles;

	public void setCanSeeFriendlyInvisibles(boolean enabled) { canSeeFriendlyInvisibles = enabled; }
	/**
	 * Skips Bukkit's unregistered-team IllegalStateException check.
	 */
	public void addPlayer(Player p) { players.add(p); }
	public void removePlayer(Player p) { players.remove(p); }
}
