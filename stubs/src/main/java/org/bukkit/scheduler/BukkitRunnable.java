// Stand-in for Bukkit: a runnable that schedules itself on the plug-in's server.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	private BukkitTask task;

	public BukkitTask runTaskTimer(JavaPlugin plugin, long delay, long period) {
		return task = plugin.getServer().schedule(this, delay, period);
	}

	public boolean isCancelled() {
		return task.isCancelled();
	}
}
