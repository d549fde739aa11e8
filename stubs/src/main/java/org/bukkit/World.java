// Bukkit API stand-in.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public class World {

	private final Map<Location, Material> blocks = new HashMap<>();
	private final Map<String, String> gameRules = new HashMap<>();
	private boolean storm;
	private long time;

	/**
	 * Storm and time are only stored; the stub has no weather or daylight.
	 */
	public void setStorm(boolean storm) { this.storm = storm; }
	public void setTime(long time) { this.time = time; }
	public String getGameRuleValue(String rule) { return gameRules.get(rule); }
	public void setGameRuleValue(String rule, String value) { gameRules.put(rule, value); }
	public Material getType(Location block) { return blocks.getOrDefault(block, Material.AIR); }
	public void setType(Location block, Material type) { blocks.put(block, type); }
}
