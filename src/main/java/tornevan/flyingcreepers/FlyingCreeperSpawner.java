/*
 * Every 80 ticks, for each online player in a normal-environment world whose time is past 13000,
 * it collects candidate columns around the player and spawns one FlyingCreeper at a random one.
 * The constructor schedules itself and registers the task with the plugin so it is cancelled on
 * disable.
 */
package tornevan.flyingcreepers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class FlyingCreeperSpawner extends BukkitRunnable {
	
	private JavaPlugin plugin; //Reference to primary class.
	private int minDistance = 50;
	private int maxDistance = 150;
	
	public FlyingCreeperSpawner(JavaPlugin plugin){
		this.plugin = plugin;
		FlyingCreepers.registerTaskToCancel(this.runTaskTimer(plugin, 0, 80));
	}

	@Override
	/**
	 * Called every 80 ticks or 4 seconds.
	 */
	public void run() {
		for(Player p : plugin.getServer().getOnlinePlayers()){
			if(p.getLocation().getWorld().getEnvironment() == World.Environment.NORMAL){
				long time = p.getLocation().getWorld().getTime();
				if(time > 13000L){ //This is how we tell if it's night.
					List<Location> locs = new ArrayList<Location>();
					Location loc = p.getLocation();
					for(int x = loc.getBlockX() - maxDistance; x < loc.getBlockX() + maxDistance; x++){
						for(int z = loc.getBlockZ() - maxDistance; z < loc.getBlockZ() + maxDistance; z++){
							// Skips a column when its X or its Z offset is within 50 blocks, so
							// only columns where both offsets exceed 50 are kept: offset (60, 0)
							// is skipped, while (60, -70) is kept.
							if(!(x > loc.getBlockX() + minDistance || x < loc.getBlockX() - minDistance) || !(z > loc.getBlockZ() + minDistance || z < loc.getBlockZ() - minDistance)){
								continue;
							}
							locs.add(new Location(loc.getWorld(), x, loc.getY(), z));
						}
					}
					// Caps the total at five per online player, so with 2 players online spawning
					// stops at 10 creepers.
					if(locs.size() > 0 && FlyingCreeper.creepers.size() < plugin.getServer().getOnlinePlayers().length*5){
						new FlyingCreeper(plugin, locs.get(new Random().nextInt(locs.size())));
					}
				}
			}
		}
	}
	
}
