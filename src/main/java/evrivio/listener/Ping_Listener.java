/*
 * Controls who may log in and what the server list shows, driven by the shared Main.status. Logins
 * are refused during WARMUP, GRACE and RESTART. In a full lobby, a player with the full-join
 * permission can take the place of a random player without it. Players joining while INGAME become
 * spectators.
 */
package evrivio.listener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.server.ServerListPingEvent;

import evrivio.Main;
import evrivio.Spectator;
import evrivio.game.GameState;

public class Ping_Listener implements Listener
{
  
  /**
   * A player who joins during the game watches as a spectator.
   */
  @EventHandler
  public void onJoin(PlayerJoinEvent e)
  {
    if (Main.status == GameState.INGAME) {
      Spectator.add(e.getPlayer());
    }
  }

  @EventHandler
  public void onPing(ServerListPingEvent e)
  {
    if (Main.status == GameState.LOBBY) {
      // WARMUP, GRACE and INGAME all show the same MOTD text.
      e.setMotd("§aLobby");
    }
    if (Main.status == GameState.WARMUP) {
      e.setMotd("§4InGame");
    }
    if (Main.status == GameState.GRACE) {
      e.setMotd("§4InGame");
    }
    if (Main.status == GameState.INGAME) {
      e.setMotd("§4InGame");
    }
    if (Main.status == GameState.RESTART) {
      e.setMotd("§4Restart");
    }
  }

  /**
   * Maps a player name to 1 for SG.FullJoin holders and 0 for others. The first value stored for a
   * name is kept even if the permission changes, and entries are never removed here.
   */
  HashMap<String, Integer> JoinPower = new HashMap<String, Integer>();

  @EventHandler
  public void onLogin(PlayerLoginEvent e)
  {
    Player p = e.getPlayer();
    // INGAME logins take this branch, but the full-server handling only acts in LOBBY, so their
    // result is left unchanged and onJoin makes them spectators.
    if ((Main.status != GameState.RESTART) && (Main.status != GameState.WARMUP) && (Main.status != GameState.GRACE))
    {
      if (p.hasPermission("SG.FullJoin")) {
        if (!JoinPower.containsKey(p.getName()))
          JoinPower.put(p.getName(), 1);
      }
      else if (!JoinPower.containsKey(p.getName())) {
        JoinPower.put(p.getName(), 0);
      }

      if (Bukkit.getOnlinePlayers().length >= 24)
      {
        List<Player> canKick = new ArrayList<Player>();
        int plJoinPower = JoinPower.get(p.getName());

        if (Main.status == GameState.LOBBY) {
          // Only a full-join player may displace others, and only players stored as 0 qualify. A
          // regular player joining a full lobby leaves canKick empty.
          if (plJoinPower == 1) {
            for (Player all : Bukkit.getOnlinePlayers()) {
              if (JoinPower.containsKey(all.getName())) {
                int i = JoinPower.get(all.getName());
                if (i == 0) {
                  canKick.add(all);
                }
              }
            }
          }

          // nobody to make room for the joining player
          if (!canKick.isEmpty()) {
            // Example: with three candidates, nextInt(3) returns 0, 1 or 2 and picks one. After
            // the kick the login is explicitly allowed.
            int kickran = new Random().nextInt(canKick.size());
            Player ps = canKick.get(kickran);

            ps.kickPlayer(Main.pr + "Du musstest für einen anderen Spieler platz machen.");
            e.allow();
          }
        }
      }
    }
    else {
      // Both checks run on their own, giving WARMUP and GRACE a different refusal text than
      // RESTART.
      if ((Main.status == GameState.WARMUP) || (Main.status == GameState.GRACE)) {
        e.disallow(null, "§cDu kannst nicht während der Schutzzeit joinen.");
      }

      if (Main.status == GameState.RESTART)
        e.disallow(null, "§cDu kannst während  der Restart phase nicht joinen.");
    }
  }
}
