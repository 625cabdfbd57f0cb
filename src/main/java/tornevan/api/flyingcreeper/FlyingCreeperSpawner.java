package tornevan.api.flyingcreeper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

import tornevan.api.main.API;

public class FlyingCreeperSpawner extends BukkitRunnable {
	private JavaPlugin plugin;
	private int minDistance = 50;
	private int maxDistance = 150;

	/**
	 * This class on running will spawn FlyingCreepers around the player if the time is during the night cycle, it will not spawn them too close
	 * @param plugin This is the plugin that this is a part of running on
	 */
	public FlyingCreeperSpawner(JavaPlugin plugin) {
		if(API.enabled()){
			this.plugin = plugin;
			// Runs every 80 ticks; the task is handed to the API so it can be cancelled.
			API.registerTaskToCancel(this.runTaskTimer(plugin, 0, 80));
		}
	}

	
	public void run() {
		for (Player p : plugin.getServer().getOnlinePlayers()) {
			if (p.getLocation().getWorld().getEnvironment() == World.Environment.NORMAL) {
				
				long time = p.getLocation().getWorld().getTime();
				
				// Only spawns when the world time is past 13000.
				if (time > 13000) {
					List<Location> locs = new ArrayList<Location>();
					Location loc = p.getLocation();
					// Covers a 300 by 300 square around the player, from -150 to +149 on each
					// axis.
					for (int x = loc.getBlockX() - maxDistance; x < loc.getBlockX() + maxDistance; x++) {
						for (int z = loc.getBlockZ() - maxDistance; z < loc
								.getBlockZ() + maxDistance; z++) {
							// Keeps points only where both x and z are more than 50 away, which
							// gives the four corner regions of 199 by 199 points.
							if (!(x <= loc.getBlockX() + minDistance
									&& x >= loc.getBlockX() - minDistance)
									&& !(z <= loc.getBlockZ() + minDistance && z >= loc
											.getBlockZ() - minDistance))
								locs.add(new Location(loc.getWorld(), x, loc
										.getY(), z));
						}
					}

					// Limits the total to five flying creepers per online player.
					if (locs.size() > 0 && FlyingCreeper.creepers.size() < plugin.getServer().getOnlinePlayers().length*5) {
						new FlyingCreeper(plugin, locs.get(new Random().nextInt(locs.size())));
					}
				}
			}
		}
	}
}
