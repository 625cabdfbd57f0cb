// Stand-in for Bukkit: the server. It loads the plug-in from its plugin.yml, keeps the worlds, the online
// players and the tasks, runs the ticks and hands command lines to the plug-in.
package org.bukkit;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final List<World> worlds = new ArrayList<World>();
	private final List<Player> players = new ArrayList<Player>();
	private final List<BukkitTask> tasks = new ArrayList<BukkitTask>();
	private long ticks;
	private JavaPlugin plugin;
	private Map<String, ?> commands;

	/** Reads plugin.yml from the class path, creates the class that its main names and enables it. */
	public void loadPlugin() throws Exception {
		Map<String, Object> description;
		try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		commands = (Map<String, ?>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this);
		plugin.onEnable();
	}

	public void disablePlugin() {
		plugin.onDisable();
	}

	public World createWorld(World.Environment environment, int ground) {
		World world = new World(environment, ground);
		worlds.add(world);
		return world;
	}

	public void join(Player player) {
		players.add(player);
	}

	public void quit(Player player) {
		players.remove(player);
	}

	public Player[] getOnlinePlayers() {
		return players.toArray(new Player[0]);
	}

	/** Hands the command line to the plug-in when its plugin.yml declares the command. */
	public boolean dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		if (!commands.containsKey(words[0])) return false;
		return plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** The first run is delay ticks from now, but never during the tick that is running. */
	public BukkitTask schedule(Runnable runnable, long delay, long period) {
		BukkitTask task = new BukkitTask(runnable, ticks + delay, period);
		tasks.add(task);
		return task;
	}

	/** Runs the tasks that are due, moves each entity by its velocity with its rider, and moves the clocks on. */
	public void tick() {
		ticks++;
		for (BukkitTask task : new ArrayList<BukkitTask>(tasks)) task.tick(ticks);
		for (World world : worlds) {
			for (Entity entity : world.getEntities()) {
				Vector v = entity.getVelocity();
				entity.getLocation().add(v.getX(), v.getY(), v.getZ());
				if (entity.getPassenger() != null) entity.getPassenger().teleport(entity.getLocation());
			}
			world.setTime(world.getTime() + 1);
		}
	}
}
