/*
 * Static lists shared across the plugin: all loaded maps, the maps drawn from them, and living
 * players; the tests clear each before a run.
 */
package evrivio;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

import evrivio.voting.Map;

public class Global
{
	public static List<Map> Nmaps = new ArrayList<Map>();
	public static List<Map> maps = new ArrayList<Map>();
	public static List<Player> alive = new ArrayList<Player>();

	/**
	 * Greys the spectator's name in the tab list.
	 */
	public static void setTP(Player p) {
		p.setPlayerListName("§7" + p.getName());
	}
}
