// Bukkit API stand-in.
package org.bukkit;

import java.util.Arrays;
import java.util.List;

import org.bukkit.block.Block;

public class Location {

	private final World world;
	/**
	 * No yaw or pitch, unlike Bukkit's Location.
	 */
	private final double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() { return world; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public int getBlockX() { return (int) Math.floor(x); }
	public int getBlockY() { return (int) Math.floor(y); }
	public int getBlockZ() { return (int) Math.floor(z); }
	public Block getBlock() { return new Block(new Location(world, getBlockX(), getBlockY(), getBlockZ())); }

	@Override
	public boolean equals(Object other) { return other instanceof Location && key().equals(((Location) other).key()); }

	@Override
	public int hashCode() { return key().hashCode(); }

	private List<Object> key() { return Arrays.asList(world, x, y, z); }
}
