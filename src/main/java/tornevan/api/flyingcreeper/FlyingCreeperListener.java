/*
 * Drives one flying creeper on a repeating timer. Each run finds the nearest player in the bat's
 * world, then cancels the creeper when there is no such player or when the nearest one is more
 * than 150 blocks away. Otherwise it keeps the bat invisible and at full health and steers it
 * toward that player.
 */
package tornevan.api.flyingcreeper;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class FlyingCreeperListener extends BukkitRunnable {
	private JavaPlugin plugin;
	private FlyingCreeper fc;
	/**
	 * The bat only chases a player closer than this many blocks.
	 */
	private int trackingDistance = 15;
	

	FlyingCreeperListener(JavaPlugin plugin, FlyingCreeper fc) {
		this.plugin = plugin;
		this.fc = fc;
	}

	
	public void run() {
		Player p = findClosestPlayer();
		if (p != null) {
			if (fc.getBat().isDead() || fc.getCreeper().isDead())
				fc.cancel();
			double distance = p.getLocation().distance(fc.getBat().getLocation());
			
			if (distance > 150)
				fc.cancel();
			else {
				fc.getBat().addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY,10000,1000));
				fc.getBat().setHealth(2000);
				if (p.getLocation().distance(fc.getBat().getLocation()) < trackingDistance) {
					Vector vec1 = fc.getBat().getLocation().toVector();
					Vector vec2 = p.getLocation().toVector();
					vec2.subtract(vec1);
					// Velocity is a tenth of the offset, so a player 10 blocks east gives a push
					// of 1 eastward.
					vec2.multiply(0.1);
					fc.getBat().setVelocity(vec2);
				}
			}
		} else
			fc.cancel();
	}
	
	/**
	 * Returns null when no player is online in the bat's world; -1 marks that no player has been picked yet.
	 */
	private Player findClosestPlayer() {
		Player closest = null;
		double distance = -1;
		for (Player p : plugin.getServer().getOnlinePlayers()) {
			if (p.getLocation().getWorld() != fc.getBat().getLocation().getWorld())
				continue;
			// The -1 check lets the first same-world player become the initial pick.
			if (p.getLocation().distance(fc.getBat().getLocation()) < distance
					|| distance == -1) {
				closest = p;
				distance = closest.getLocation().distance(fc.getBat().getLocation());
			}
		}

		return closest;
	}
}
