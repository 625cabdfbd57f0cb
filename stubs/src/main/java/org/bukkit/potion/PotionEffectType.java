// Stand-in for Bukkit: the kinds of potion effect.
package org.bukkit.potion;

public enum PotionEffectType {
	INVISIBILITY
}
