/*
 * Enforces block and player rules by reading the shared Main.status and the spectator and alive
 * sets on each Bukkit event. Placing and breaking are cancelled apart from a few allowed cases.
 * Spectators are kept out of public chat and cannot eat, pick up or drop items.
 */
package evrivio.listener;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

import evrivio.Global;
import evrivio.Main;
import evrivio.game.GameState;

public class Block_Listener implements Listener
{
	
  @EventHandler
  public void onBuild(BlockPlaceEvent e)
  {
    // During play a cake may be placed; returning here leaves the event's cancelled state as it
    // was instead of setting it.
    if (((Main.status == GameState.INGAME) || (Main.status == GameState.GRACE)) && (e.getBlock().getType() == Material.CAKE_BLOCK)) {
      return;
    }

    if (e.getBlock().getType() == Material.FIRE) {
      return;
    }

    Player p = e.getPlayer();
    // Lobby-build holders may place only in LOBBY; in every other state, and for everyone without
    // the permission, placing is cancelled.
    if (p.hasPermission("EvriVio.LobbyBuild"))
    {
      if (Main.status == GameState.LOBBY) {
        return;
      }

      e.setCancelled(true);
    }
    else {
      e.setCancelled(true);
    }
  }

  @EventHandler
  public void onBreak(BlockBreakEvent e) {
    Player p = e.getPlayer();
    // Outside INGAME and GRACE every break is cancelled at the end. During play only the listed
    // block types return uncancelled; any other type is cancelled.
    if ((Main.status == GameState.INGAME) || (Main.status == GameState.GRACE)) {
      if ((e.getBlock().getTypeId() == 18) || (e.getBlock().getTypeId() == 31)) {
        e.setCancelled(false);
        return;
      }

      if (e.getBlock().getType() == Material.CAKE_BLOCK) {
        e.setCancelled(false);
        return;
      }

      if (e.getBlock().getType() == Material.LEAVES) {
        e.setCancelled(false);
        return;
      }

      if (e.getBlock().getType() == Material.FIRE) {
        e.setCancelled(false);
        return;
      }

      // A spectator breaking a melon is not in Global.alive, so the break falls through and is
      // cancelled.
      if ((e.getBlock().getType() == Material.MELON_BLOCK) && 
        (Global.alive.contains(p))) {
        e.setCancelled(false);
        return;
      }

      e.setCancelled(true);
    }

    e.setCancelled(true);
  }

  @EventHandler
  public void onChat(PlayerChatEvent e)
  {
    // Spectator chat is cancelled and resent only to online spectators, so players still in the
    // game never see it.
    if (Main.spec.contains(e.getPlayer())) {
      e.setCancelled(true);

      for (Player all : Bukkit.getOnlinePlayers()) {
        if (Main.spec.contains(all)) {
          all.sendMessage("§c† §7[§6SG§7] §9" + e.getPlayer().getDisplayName() + "§8> §f" + e.getMessage());
        }
      }
    }
    else {
      // %2$s in the format is replaced by the chat message, so only the display name is built into
      // the string.
      e.setFormat("§7[§6SG§7] §9" + e.getPlayer().getDisplayName() + "§8> §f%2$s");
      e.setCancelled(false);
    }
  }

  @EventHandler
  public void onItm(PlayerItemConsumeEvent e) {
    // Everyone except spectators gets the event explicitly uncancelled.
    if (Main.spec.contains(e.getPlayer()))
      e.setCancelled(true);
    else
      e.setCancelled(false);
  }

  @EventHandler
  public void onItm(PlayerPickupItemEvent e)
  {
    if (Main.spec.contains(e.getPlayer()))
      e.setCancelled(true);
    else
      e.setCancelled(false);
  }

  @EventHandler
  public void onItm(PlayerDropItemEvent e)
  {
    if (Main.spec.contains(e.getPlayer()))
      e.setCancelled(true);
    else
      e.setCancelled(false);
  }
}
