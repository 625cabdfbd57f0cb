// Stand-in for Bukkit: a bat.
package org.bukkit.entity;

import org.bukkit.Location;

public class Bat extends Entity {

	public Bat(Location location) {
		super(location);
	}
}
