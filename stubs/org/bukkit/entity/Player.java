// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffectType;

public class Player extends LivingEntity
{
	public Set<Player> hidden = new HashSet<Player>();
	public Set<PotionEffectType> effects = new HashSet<PotionEffectType>();
	public PlayerInventory inventory = new PlayerInventory();
	public String playerListName;
	public boolean allowFlight, flying;
	public int level, foodLevel = 20;
	public float exp;

	public Player(String name) {
		super(name);
		teleport(new Location(Bukkit.getWorld("world"), 0, 64, 0, 0, 0));
	}
	public String getDisplayName() { return name; }
	public void setPlayerListName(String name) { playerListName = name; }
	public void hidePlayer(Player p) { hidden.add(p); }
	public void showPlayer(Player p) { hidden.remove(p); }
	public void setAllowFlight(boolean flight) { allowFlight = flight; }
	public void setFlying(boolean value) { flying = value; }
	public void setLevel(int level) { this.level = level; }
	public void setExp(float exp) { this.exp = exp; }
	public void setFoodLevel(int value) { foodLevel = value; }
	public PlayerInventory getInventory() { return inventory; }
	public boolean hasPotionEffect(PotionEffectType type) { return effects.contains(type); }
	public void removePotionEffect(PotionEffectType type) { effects.remove(type); }
	public boolean performCommand(String command) { return Bukkit.dispatchCommand(this, command); }

	/**
	 * Only removes the player and logs; Bukkit also fires kick and quit events.
	 */
	public void kickPlayer(String message) {
		Bukkit.players.remove(this);
		Bukkit.console.sendMessage(name + " was kicked: " + message);
	}
}
