package evrivio.utils;

import java.util.HashMap;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class BossHealth
{
	private static HashMap<String, LivingEntity> dragons = new HashMap<String, LivingEntity>();

	/**
	 * Shows p a boss bar through one ender dragon per player: its name is the text and its
	 * health the given fraction of its maximum.
	 */
	public static void displayText(Player p, String text, double percent) {
		// Keyed by name, so a player who rejoins gets the dragon spawned before.
		LivingEntity dragon = dragons.get(p.getName());
		if (dragon == null) {
			dragon = (LivingEntity) p.getWorld().spawnEntity(p.getLocation(), EntityType.ENDER_DRAGON);
			dragons.put(p.getName(), dragon);
		}
		dragon.setCustomName(text);
		// percent must lie in 0..1: 0.5 of a maximum of 200 gives 100 health.
		dragon.setHealth(percent * dragon.getMaxHealth());
	}
}
