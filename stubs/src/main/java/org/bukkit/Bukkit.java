// Bukkit API stand-in.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {

	/**
	 * Each new Server replaces this, while real Bukkit refuses a second server.
	 */
	static Server server;

	public static Server getServer() { return server; }
	public static Server getConsoleSender() { return server; }
	public static World getWorld(String name) { return server.getWorld(name); }
	public static void broadcastMessage(String message) { server.sendMessage(message); }
	public static List<Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
	public static int getMaxPlayers() { return server.getMaxPlayers(); }
	public static BukkitScheduler getScheduler() { return server.getScheduler(); }
	public static void reload() { server.reload(); }
}
