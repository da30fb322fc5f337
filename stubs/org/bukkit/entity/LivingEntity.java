// Stand-in for the Bukkit API.
package org.bukkit.entity;

public class LivingEntity extends Entity
{
	public String customName;
	public double health = 20.0D;

	public LivingEntity(String name) { super(name); }
	public void setCustomName(String name) { customName = name; }
	/**
	 * Fixed at 20, even for dragons.
	 */
	public double getMaxHealth() { return 20.0D; }
	public void setHealth(double health) { this.health = health; }
}
