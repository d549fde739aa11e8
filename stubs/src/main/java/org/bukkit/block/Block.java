// Bukkit API stand-in.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {

	private final Location location;

	public Block(Location location) { this.location = location; }

	public Location getLocation() { return location; }
	public Material getType() { return location.getWorld().getType(location); }
	public void setType(Material type) { location.getWorld().setType(location, type); }
	/**
	 * applyPhysics is ignored; the stub has no block physics.
	 */
	public void setType(Material type, boolean applyPhysics) { setType(type); }
}
