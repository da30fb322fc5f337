// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.*;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class World
{
	public String name;
	public List<Entity> entities = new ArrayList<Entity>();

	public World(String name) { this.name = name; }

	/**
	 * Every type spawns a bare LivingEntity.
	 */
	public Entity spawnEntity(Location loc, EntityType type) {
		Entity e = new LivingEntity(type.name());
		e.teleport(loc);
		entities.add(e);
		return e;
	}
}
