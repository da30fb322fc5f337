// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material
{
	STONE(1), LEAVES(18), LONG_GRASS(31), FIRE(51), CAKE_BLOCK(92), MELON_BLOCK(103);

	public final int id;

	Material(int id) {
		this.id = id;
	}
}
