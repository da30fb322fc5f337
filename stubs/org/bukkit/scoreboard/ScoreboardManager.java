// Stand-in for the Bukkit API.
package org.bukkit.scoreboard;

public class ScoreboardManager
{
	public static Scoreboard main = new Scoreboard();

	public Scoreboard getMainScoreboard() { return main; }
}
