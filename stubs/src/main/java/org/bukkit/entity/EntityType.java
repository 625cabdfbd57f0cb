// Stand-in for Bukkit: the kinds of entity that a world spawns.
package org.bukkit.entity;

public enum EntityType {
	BAT, CREEPER
}
