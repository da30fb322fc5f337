// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent extends PlayerEvent
{
	/**
	 * Only two of Bukkit's results exist.
	 */
	public enum Result { ALLOWED, KICK_FULL }

	public Result result = Result.ALLOWED;
	public String kickMessage;

	public PlayerLoginEvent(Player player) { super(player); }

	public void allow() { result = Result.ALLOWED; }
	public void disallow(Result result, String message) {
		this.result = result;
		kickMessage = message;
	}
}
