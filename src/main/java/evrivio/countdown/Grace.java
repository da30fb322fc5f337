/*
 * Runs the 30-second grace phase. While the status is GRACE it fills each player's bar with
 * grace/30 once a second and announces set seconds. At 0 it switches to INGAME and starts Game's
 * timer.
 */
package evrivio.countdown;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import evrivio.Main;
import evrivio.game.GameState;
import evrivio.utils.BossHealth;

public class Grace
{
	public static int grace = 30;

	public static void startGrace()
	{
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
			public void run() {
				if (Main.status == GameState.GRACE) {
					for (Player all : Bukkit.getOnlinePlayers()) {
						BossHealth.displayText(all, "§6EvriVio §e| §cSchutzzeit: §b" + Grace.grace, Grace.grace / 30.0D);
					}
					if ((Grace.grace == 20) || (Grace.grace == 15) || (Grace.grace == 10) || (Grace.grace == 5) || (Grace.grace == 4) || (Grace.grace == 3) || (Grace.grace == 2) || (Grace.grace == 1)) {
						Bukkit.broadcastMessage(Main.pr + "§3Die §cSchutzphase §3ist in §e" + Grace.grace + " Sekunden §3beendet.");
					}
					if (Grace.grace == 0) {
						Main.status = GameState.INGAME;
						Bukkit.broadcastMessage(Main.pr + "§cDie Schutzphase ist vorbei.");
						Game.startGame();
					}
					// The count is lowered after the checks, so 0 is handled once; after that the
					// status is no longer GRACE and the task does nothing.
					Grace.grace -= 1;
				}
			}
		}
		, 0L, 20L);
	}
}
