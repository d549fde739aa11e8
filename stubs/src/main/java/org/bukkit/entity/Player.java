// Bukkit API stand-in.
package org.bukkit.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

public class Player extends Entity {

	private final String name;
	private final List<Material> inventory = new ArrayList<>();
	private Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health = 20;
	private int foodLevel = 20;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() { return name; }
	public List<Material> getInventory() { return inventory; }
	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }
	public void teleport(Location location) { this.location = location; }
	public GameMode getGameMode() { return gameMode; }
	public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }
	public double getHealth() { return health; }
	public void setHealth(double health) { this.health = health; }
	public int getFoodLevel() { return foodLevel; }
	public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }

	public void kickPlayer(String message) {
		Bukkit.getConsoleSender().sendMessage(name + " kicked: " + message);
		Bukkit.getServer().quit(this);
	}

	/**
	 * The channel must be registered. A BungeeCord Connect message is then decoded, logged as sent
	 * to its target server, and the player is removed at once, while Bukkit only hands the bytes
	 * to the proxy.
	 */
	public void sendPluginMessage(JavaPlugin source, String channel, byte[] message) {
		if (!Bukkit.getServer().getMessenger().isOutgoingChannelRegistered(source, channel)) {
			throw new IllegalArgumentException("channel " + channel + " is not registered");
		}
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
		try {
			if (channel.equals("BungeeCord") && in.readUTF().equals("Connect")) {
				Bukkit.getConsoleSender().sendMessage(name + " sent to server " + in.readUTF());
				Bukkit.getServer().quit(this);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
