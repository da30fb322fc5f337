// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.Material;

public class Block
{
	public Material type;

	public Block(Material type) { this.type = type; }
	public Material getType() { return type; }
	public int getTypeId() { return type.id; }
}
