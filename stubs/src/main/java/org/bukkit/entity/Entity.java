// Stand-in for Bukkit: a living entity, with its place, velocity, rider, health, name and potion effects.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class Entity {

	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private Entity passenger;
	private boolean dead, customNameVisible = true, removeWhenFarAway = true;
	private double health = 20, maxHealth = 20;
	private String customName;
	private final Map<PotionEffectType, PotionEffect> effects = new HashMap<PotionEffectType, PotionEffect>();

	protected Entity(Location location) {
		this.location = location;
	}

	/**
	 * Hands back the entity's own Location, so changing it moves or turns the entity; Bukkit
	 * returns a new copy on each call.
	 */
	public Location getLocation() {
		return location;
	}

	/**
	 * Returns nothing and always moves, where Bukkit's teleport returns whether it succeeded.
	 */
	public void teleport(Location location) {
		this.location = location.clone();
	}

	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public Entity getPassenger() {
		return passenger;
	}

	public boolean setPassenger(Entity passenger) {
		this.passenger = passenger;
		return true;
	}

	public boolean isDead() {
		return dead;
	}

	/** Takes the entity out of its world. */
	public void remove() {
		dead = true;
		location.getWorld().getEntities().remove(this);
	}

	public double getHealth() {
		return health;
	}

	/** Health 0 kills the entity; health above the maximum is refused, as Bukkit does. */
	public void setHealth(double health) {
		if (health > maxHealth) throw new IllegalArgumentException("Health must be at most " + maxHealth);
		this.health = health;
		dead |= health <= 0;
	}

	public void setMaxHealth(double maxHealth) {
		this.maxHealth = maxHealth;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public boolean isCustomNameVisible() {
		return customNameVisible;
	}

	public void setCustomNameVisible(boolean visible) {
		customNameVisible = visible;
	}

	public boolean getRemoveWhenFarAway() {
		return removeWhenFarAway;
	}

	public void setRemoveWhenFarAway(boolean remove) {
		removeWhenFarAway = remove;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}
}
