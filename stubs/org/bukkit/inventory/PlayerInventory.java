// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.*;

public class PlayerInventory
{
	public List<ItemStack> contents = new ArrayList<ItemStack>();
	public ItemStack helmet, chestplate, leggings, boots;

	public void clear() { contents.clear(); }
	public void setHelmet(ItemStack item) { helmet = item; }
	public void setChestplate(ItemStack item) { chestplate = item; }
	public void setLeggings(ItemStack item) { leggings = item; }
	public void setBoots(ItemStack item) { boots = item; }
}
