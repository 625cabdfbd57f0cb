// Stand-in for Bukkit: the materials of the flat world.
package org.bukkit;

public enum Material {
	AIR, STONE
}
