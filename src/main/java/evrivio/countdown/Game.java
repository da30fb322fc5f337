package evrivio.countdown;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import evrivio.Main;
import evrivio.game.GameState;
import evrivio.utils.BossHealth;

public class Game
{
	public static int counter = 1800;

	public static void startGame()
	{
		// Runs once a second but acts only while the state is INGAME; the count is lowered after
		// the checks, as in Grace.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
			public void run() {
				if (Main.status == GameState.INGAME) {
					for (Player all : Bukkit.getOnlinePlayers()) {
						BossHealth.displayText(all, "§6EvriVio §e| §cSpielzeit: §b" + Game.counter, Game.counter / 1800.0D);
					}
					if (Game.counter == 0) {
						Main.status = GameState.RESTART;
						Bukkit.broadcastMessage(Main.pr + "§cDas Spiel ist vorbei.");
						Game.restart();
					}
					Game.counter -= 1;
				}
			}
		}
		, 0L, 20L);
	}

	public static int restartTime = 15;

	/**
	 * Runs every 20 ticks, about once a second, starting right away. The value is checked before
	 * it is lowered, so the first message is shown at 15 and the shutdown comes at 0.
	 */
	public static void restart() {
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable()
		{
			public void run() {
				if ((Game.restartTime == 15) || (Game.restartTime == 10) || (Game.restartTime == 5) || (Game.restartTime == 4) || (Game.restartTime == 3) || (Game.restartTime == 2)) {
					Bukkit.broadcastMessage(Main.pr + "§cDer Server startet in §e" + Game.restartTime + "§c Sekunden neu");
				}
				// At 1 a separate message is sent so the singular "Sekunde" is used.
				if (Game.restartTime == 1) {
					Bukkit.broadcastMessage(Main.pr + "§cDer Server startet in §e" + Game.restartTime + "§c Sekunde neu");
				}
				if (Game.restartTime == 0) {
					// Every player is sent to the hub before Bukkit.shutdown so nobody is kicked
					// by the stop itself.
					for (Player all : Bukkit.getOnlinePlayers()) {
						all.performCommand("hub");
					}
					Bukkit.shutdown();
					return;
				}
				Game.restartTime -= 1;
			}
		}
		, 0L, 20L);
	}
}
