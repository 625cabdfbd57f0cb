package tornevan.flyingcreepers;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class FlyingCreeperListener extends BukkitRunnable {
	
	private JavaPlugin plugin; //Reference to primary class
	private FlyingCreeper fc; //Reference to Flying Creeper
	private int trackingDistance = 15; 
	
	/**
	 * FlyingCreeperListener.java Constructor
	 * @param plugin - The instance of the main plugin
	 * @param fc - the Flying Creeper
	 */
	
	FlyingCreeperListener(JavaPlugin plugin, FlyingCreeper fc){
		this.plugin = plugin;
		this.fc = fc;
	}
	
	@Override
	/**
	 * Called every 5 ticks
	 */
	public void run() {
		Player p = findClosestPlayer();
		if(p == null){
			fc.cancel();
		}else{
			if(fc.getBat().isDead() || fc.getCreeper().isDead()){
				fc.cancel(); //Just to make sure...
			}
			double distance = p.getLocation().distance(fc.getBat().getLocation());
			if(distance > 150){
				fc.cancel();
			}else{
				fc.getBat().addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 10000, 1000)); //The bat should always be invisible, but we make sure.
				fc.getBat().setHealth(2000); //The bat should always have max health, but we make sure.
				if(p.getLocation().distance(fc.getBat().getLocation()) < trackingDistance){
					Vector vec1 = fc.getBat().getLocation().toVector();
					Vector vec2 = p.getLocation().toVector();
					vec2.subtract(vec1);
					vec2.multiply(0.1);
					fc.getBat().setVelocity(vec2);
				}
			}
		}
	}
	
	/**
	 * Finds the closest player to the bat in its world and returns the player.
	 * @return The closest Player.
	 */
	private Player findClosestPlayer(){
		Player closest = null;
		double distance = -1;
		for(Player p : plugin.getServer().getOnlinePlayers()){
			if(p.getLocation().getWorld() != fc.getBat().getLocation().getWorld()) continue;
			if(p.getLocation().distance(fc.getBat().getLocation()) < distance || distance == -1){
				closest = p;
				distance = closest.getLocation().distance(fc.getBat().getLocation());
			}
		}
		return closest;
	}
	
}
