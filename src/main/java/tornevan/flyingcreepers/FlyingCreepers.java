/*
 * The plugin entry point: on enable it creates the shared task and creeper lists and then starts
 * the spawner. On disable it cancels every listed creeper and then the registered tasks, and
 * /creeper lets a player spawn one at the block they look at.
 */
package tornevan.flyingcreepers;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class FlyingCreepers extends JavaPlugin {
	
	private static List<BukkitTask> tasks;
	
	@Override
	public void onEnable(){
		// Both lists must exist before the spawner is built, since its constructor registers its
		// task here.
		tasks = new ArrayList<BukkitTask>();
		FlyingCreeper.creepers = new ArrayList<FlyingCreeper>();
		new FlyingCreeperSpawner(this);
	}
	
	@Override
	public void onDisable(){
		FlyingCreeper.onDisable();
		cancelTasks();
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(cmd.getName().equalsIgnoreCase("creeper") && sender instanceof Player){
			Player p = (Player)sender;
			Block b = p.getTargetBlock(null, 100);
			if(b == null || b.getType() == Material.AIR){
				p.sendMessage(ChatColor.RED + "That block is to far away!");
				return true;
			}
			// Only the block's X and Z matter, because FlyingCreeper rescans the height downward
			// from Y 200.
			new FlyingCreeper(this, b.getLocation());
			return true; //The command was successful so we return true.
		}
		return false;
	}
	
	public static void registerTaskToCancel(BukkitTask task){
		tasks.add(task);
	}
	
	public static void cancelTasks(){
		while(tasks.size() != 0){
			BukkitTask task = tasks.get(0);
			task.cancel();
			tasks.remove(task);
		}
	}
	
}
