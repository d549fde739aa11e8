// Bukkit API stand-in.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	JavaPlugin plugin;
	long due;
	long period;

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		this.plugin = plugin;
		this.due = Bukkit.getScheduler().tick + Math.max(delay, 1);
		this.period = period;
		Bukkit.getScheduler().tasks.add(this);
	}
	/**
	 * Cancelling an unscheduled task is silently ignored; Bukkit throws instead.
	 */
	public void cancel() { Bukkit.getScheduler().tasks.remove(this); }
}
