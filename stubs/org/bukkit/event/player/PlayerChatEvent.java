// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerChatEvent extends PlayerEvent
{
	/**
	 * format starts null, not Bukkit's default.
	 */
	public String message, format;

	public PlayerChatEvent(Player player, String message) {
		super(player);
		this.message = message;
	}
	public String getMessage() { return message; }
	public void setFormat(String format) { this.format = format; }
}
