package evrivio.countdown;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import evrivio.Main;

public class Game
{
	public static int counter = 1800;

	public static void startGame()
	{
		throw new Error("Unresolved compilation problems: \n\tSyntax error, insert \"Identifier\" to complete EnhancedForStatementHeaderInit\n\tall cannot be resolved to a type\n\tType mismatch: cannot convert from element type Player to all\n\tSyntax error, insert \"Identifier\" to complete EnhancedForStatementHeaderInit\n\tall cannot be resolved to a type\n\tType mismatch: cannot convert from element type Player to all\n\tSyntax error, insert \"Identifier\" to complete EnhancedForStatementHeaderInit\n\tcounterd cannot be resolved to a type\n\tType mismatch: cannot convert from element type Player to counterd\n");
	}

	public static Integer restartTime = Integer.valueOf(15);

	/**
	 * Runs every 20 ticks, about once a second, starting right away. The value is lowered before
	 * it is checked, so from 15 the first message is shown at 10 and the shutdown comes after 15
	 * runs.
	 */
	public static void restart() {
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable()
		{
			public void run() {
				Game.restartTime = Integer.valueOf(Game.restartTime.intValue() - 1);
				if ((Game.restartTime.intValue() == 15) || (Game.restartTime.intValue() == 10) || (Game.restartTime.intValue() == 5) || (Game.restartTime.intValue() == 4) || (Game.restartTime.intValue() == 3) || (Game.restartTime.intValue() == 2)) {
					Bukkit.broadcastMessage(new StringBuilder(String.valueOf(Main.pr)).append("§cDer Server startet in §e").append(Game.restartTime).append("§c Sekunden neu").toString());
				}
				// At 1 a separate message is sent so the singular "Sekunde" is used.
				if (Game.restartTime.intValue() == 1) {
					Bukkit.broadcastMessage(new StringBuilder(String.valueOf(Main.pr)).append("§cDer Server startet in §e").append(Game.restartTime).append("§c Sekunde neu").toString());
				}
				if (Game.restartTime.intValue() == 0) {
					// Every player is sent to the hub before Bukkit.shutdown so nobody is kicked
					// by the stop itself.
					for (Player all : Bukkit.getOnlinePlayers()) {
						all.performCommand("hub");
					}
					Bukkit.shutdown();
					return;
				}
			}
		}
		, 0L, 20L);
	}
}
