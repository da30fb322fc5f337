// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

/**
 * Unlike Bukkit's, extends PlayerEvent.
 */
public class BlockEvent extends PlayerEvent
{
	public Block block;

	public BlockEvent(Player player, Block block) {
		super(player);
		this.block = block;
	}
	public Block getBlock() { return block; }
}
