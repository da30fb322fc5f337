// Stand-in for the Bukkit API.
package org.bukkit.event.server;

import org.bukkit.event.Event;

public class ServerListPingEvent extends Event
{
	public String motd;

	public void setMotd(String motd) { this.motd = motd; }
}
