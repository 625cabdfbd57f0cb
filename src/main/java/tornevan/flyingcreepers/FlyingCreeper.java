/*
 * Spawns a bat carrying a creeper as its passenger, with the bat given invisibility and 2000
 * health. Each instance joins the shared static list and starts a FlyingCreeperListener every 5
 * ticks; cancel undoes both and removes the two entities.
 */
package tornevan.flyingcreepers;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EntityType;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitTask;

public class FlyingCreeper {
	
	public static List<FlyingCreeper> creepers;
	
	private Creeper creeper;
	private Bat bat;
	
	private JavaPlugin plugin; //Primary class reference
	
	private Location loc;
	private FlyingCreeperListener lis;
	private BukkitTask task;
	
	public FlyingCreeper(JavaPlugin plugin, Location loc){
		this.plugin = plugin;
		this.loc = loc;
		this.init();
	}

	private void init() {
		// Scans down from Y 200 to the first non-air block, or Y 0, and spawns 3 blocks above it,
		// so ground at Y 64 gives Y 67. The passed Location is changed in place.
		loc.setY(200);
		while(loc.getBlock().getType() == Material.AIR && loc.getY() > 0) loc.setY(loc.getY()-1);
		loc.setY(loc.getY()+3);
		FlyingCreeper.creepers.add(this);
		bat = (Bat) loc.getWorld().spawnEntity(loc, EntityType.BAT);
		bat.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 10000, 1000));
		creeper = (Creeper) loc.getWorld().spawnEntity(loc, EntityType.CREEPER);
		bat.setPassenger(creeper);
		lis = new FlyingCreeperListener(plugin, this);
		task = lis.runTaskTimer(plugin, 0, 5); //Listen on this task every 5 ticks.
		bat.setMaxHealth(2000);
		bat.setHealth(2000);
		bat.setCustomName("FlyingBat");
		bat.setCustomNameVisible(false);
		bat.setRemoveWhenFarAway(false);
		creeper.setRemoveWhenFarAway(false);
	}

	public Bat getBat(){
		return bat;
	}
	
	public Creeper getCreeper(){
		return creeper;
	}
	
	public FlyingCreeperListener getListener(){
		return lis;
	}
	
	public void cancel(){
		FlyingCreeper.creepers.remove(this);
		bat.remove();
		creeper.remove();
		task.cancel();
	}

	/**
	 * Always takes element 0 because cancel removes that entry, so the list shrinks on each pass.
	 */
	public static void onDisable() {
		while(FlyingCreeper.creepers.size() != 0) FlyingCreeper.creepers.get(0).cancel();
	}
	
}
