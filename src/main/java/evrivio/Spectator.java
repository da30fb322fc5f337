package evrivio;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

import evrivio.commands.SG_Command;

public class Spectator
{
	/**
	 * Adds p to the ghost team and hides p from every online player who is not a spectator.
	 */
	public static void setGhost(Player p)
	{
		ghostTeam().addPlayer(p);
		for (Player all : Bukkit.getOnlinePlayers()) {
			if (!Main.spec.contains(all)) {
				all.hidePlayer(p);
			}
		}
	}

	public static void remGhost(Player p) {
		ghostTeam().removePlayer(p);
	}

	private static Team ghostTeam() {
		// The team lives on the main scoreboard and is registered on first use.
		Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
		Team ghost = board.getTeam("ghost");
		if (ghost == null) {
			ghost = board.registerNewTeam("ghost");
		}
		ghost.setCanSeeFriendlyInvisibles(true);
		return ghost;
	}

	/**
	 * Puts p into Main.spec, turns on flight and moves p to the stored Spectator location.
	 */
	public static void add(Player p)
	{
		Main.spec.add(p);
		remGhost(p);
		setGhost(p);
		p.setAllowFlight(true);
		p.setFlying(true);
		p.sendMessage(Main.pr + "§3Du bist jetzt Spectator.");
		p.teleport(SG_Command.getLocation("Spectator", true));
		Global.setTP(p);
		setGhost(p);
		if (!Main.spec.contains(p))
			Main.spec.add(p);
	}

	/**
	 * The check makes removal a no-op when p does not have the effect.
	 */
	public static void remPot(Player p, PotionEffectType effecttype)
	{
		if (p.hasPotionEffect(effecttype))
			p.removePotionEffect(effecttype);
	}
}
