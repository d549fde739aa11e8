// Bukkit API stand-in.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	final List<BukkitRunnable> tasks = new ArrayList<>();
	long tick;

	public void runTaskLater(JavaPlugin plugin, final Runnable runnable, long delay) {
		new BukkitRunnable() {
			@Override
			public void run() { runnable.run(); }
		}.runTaskTimer(plugin, delay, 0);
	}

	public void cancelTasks(JavaPlugin plugin) {
		tasks.removeIf(task -> task.plugin == plugin);
	}

	/**
	 * Time advances only through this call, unlike the server's own clock.
	 */
	public void tick(int ticks) {
		while (ticks-- > 0) {
			tick++;
			for (BukkitRunnable task : new ArrayList<>(tasks)) {
				if (tasks.contains(task) && task.due == tick) {
					task.due += task.period;
					if (task.period == 0) {
						task.cancel();
					}
					task.run();
				}
			}
		}
	}
}
