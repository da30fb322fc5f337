/*
 * Counts down the 15-second warm-up once a second while the status is WARMUP, showing the seconds
 * as the player level and on the bar. At 0 it empties every inventory and armor slot, restores
 * food and health, and hands over to the grace phase.
 */
package evrivio.countdown;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import evrivio.Main;
import evrivio.game.GameState;
import evrivio.utils.BossHealth;

public class WarmUp
{
	public static int warmUp = 15;

	public static void startWarmUp() {
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
			public void run() {
				if (Main.status == GameState.WARMUP) {
					for (Player all : Bukkit.getOnlinePlayers()) {
						all.setLevel(WarmUp.warmUp);
						all.setExp(0.0F);
						// The bar divides by the start value 15, so the first bar is full.
						BossHealth.displayText(all, "§6EvriVio §e| §aWarmUP: §b" + WarmUp.warmUp, WarmUp.warmUp / 15.0D);
					}
					if ((WarmUp.warmUp == 15) || (WarmUp.warmUp == 10) || (WarmUp.warmUp == 5) || (WarmUp.warmUp == 4) || (WarmUp.warmUp == 3) || (WarmUp.warmUp == 2) || (WarmUp.warmUp == 1)) {
						Bukkit.broadcastMessage(Main.pr + "§3Das §6WarmUP §3ist in §e" + WarmUp.warmUp + " Sekunden §3beendet.");
					}
					if (WarmUp.warmUp == 0) {
						for (Player all : Bukkit.getOnlinePlayers()) {
							all.getInventory().clear();
							all.getInventory().setHelmet(null);
							all.getInventory().setChestplate(null);
							all.getInventory().setLeggings(null);
							all.getInventory().setBoots(null);
							all.setFoodLevel(20);
							all.setHealth(20.0D);
							all.setLevel(0);
							all.setExp(0.0F);
						}
						// Grace is scheduled before the status becomes GRACE, but its task first
						// runs on a later tick, when the new status is already set.
						Grace.startGrace();
						Main.status = GameState.GRACE;
						Bukkit.broadcastMessage(Main.pr + "Das Spiel ist gestartet.");
					}
					// At 0 the value drops to -1, but the status has changed, so the task does
					// nothing more.
					WarmUp.warmUp -= 1;
				}
			}
		}
		, 0L, 20L);
	}
}
