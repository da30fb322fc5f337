// Stand-in for the Bukkit API.
package org.bukkit.command;

import java.util.*;

public class CommandSender
{
	public String name;
	public boolean op;
	public Set<String> permissions = new HashSet<String>();
	public List<String> messages = new ArrayList<String>();

	public CommandSender(String name) { this.name = name; }
	public String getName() { return name; }
	public boolean isOp() { return op; }
	public boolean hasPermission(String permission) { return op || permissions.contains(permission); }

	/**
	 * Also records each message and prints it to stdout.
	 */
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}
}
