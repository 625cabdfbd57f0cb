package tornevan.api.flyingcreeper;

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

import tornevan.api.main.API;

public class FlyingCreeper {
	public static List<FlyingCreeper> creepers;
	private Creeper creeper;
	private Bat bat;
	private JavaPlugin plugin;
	private Location loc;
	private FlyingCreeperListener lis;
	private BukkitTask task;
	
	/**
	 * 
	 * @param plugin This is the plugin that this is a part of running on
	 * @param loc This is the location where you wish the FlyingCreeper to be spawned
	 */
	public FlyingCreeper(JavaPlugin plugin, Location loc) {
		if(API.enabled()) {
			this.plugin = plugin;
			this.loc = loc;
			init();
		}
	}
	
	private void init() {
		// Scans down from height 200 to the first non-air block or height 0, then spawns 3 above
		// it; ground at 64 gives a spawn height of 67.
		loc.setY(200);
		while(loc.getBlock().getType() == Material.AIR && loc.getY() > 0)
			loc.setY(loc.getY()-1);
		loc.setY(loc.getY()+3);
		// Registered before spawning so that cancel() and onDisable() can find it.
		creepers.add(this);
		this.bat = (Bat)loc.getWorld().spawnEntity(loc, EntityType.BAT);
		bat.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY,10000,1000));
		this.creeper = (Creeper)loc.getWorld().spawnEntity(loc, EntityType.CREEPER);
	
		// The creeper rides the bat, so it follows the bat's flight.
		bat.setPassenger(creeper);
		this.lis = new FlyingCreeperListener(plugin,this);
		// The listener runs every 5 ticks.
		this.task = lis.runTaskTimer(plugin, 0, 5);
		
		bat.setMaxHealth(2000);
		bat.setHealth(2000);
		bat.setCustomName("FlyingBat");
		bat.setCustomNameVisible(false);
		bat.setRemoveWhenFarAway(false);
		creeper.setRemoveWhenFarAway(false);
	}
	
	/**
	 * 
	 * @return The bat of the FlyingCreeper
	 */
	public Bat getBat(){
		return bat;
	}
	
	/**
	 * 
	 * @return The Creeper of the FlyingCreeper, riding the bat
	 */
	public Creeper getCreeper(){
		return creeper;
	}
	
	/**
	 * 
	 * @return The FlyingCreeperListener running for this FlyingCreeper
	 */
	public FlyingCreeperListener getListener(){
		return lis;
	}
	
	/**
	 * Cancels this FlyingCreeper and its BukkitTask
	 */
	public void cancel(){
		creepers.remove(this);
		this.bat.remove();
		this.creeper.remove();
		this.task.cancel();
	}
	
	/**
	 * Cancels all FlyingCreepers and their BukkitTasks, should be used in a plugins onDisable method
	 */
	public static void onDisable(){
		// cancel() removes the entry from the list, so taking index 0 each time drains it.
		while(creepers.size() != 0){
			creepers.get(0).cancel();
		}
	}
}
