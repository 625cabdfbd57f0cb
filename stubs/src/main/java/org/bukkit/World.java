// Stand-in for Bukkit: a flat world, solid from height 0 up to its ground height, air above and in the void below, with its clock and entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World {

	public enum Environment {
		NORMAL, NETHER, THE_END
	}

	private final Environment environment;
	private final int ground;
	private long time;
	private final List<Entity> entities = new ArrayList<Entity>();

	World(Environment environment, int ground) {
		this.environment = environment;
		this.ground = ground;
	}

	public Environment getEnvironment() {
		return environment;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time % 24000;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z, y >= 0 && y <= ground ? Material.STONE : Material.AIR);
	}

	public Entity spawnEntity(Location loc, EntityType type) {
		Entity entity = type == EntityType.BAT ? new Bat(loc.clone()) : new Creeper(loc.clone());
		entities.add(entity);
		return entity;
	}

	public List<Entity> getEntities() {
		return entities;
	}
}
