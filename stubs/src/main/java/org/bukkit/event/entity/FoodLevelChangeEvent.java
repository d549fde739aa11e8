// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class FoodLevelChangeEvent extends EntityEvent {

	/**
	 * Carries no food level, so handlers cannot set one as in Bukkit.
	 */
	public FoodLevelChangeEvent(Entity entity) { super(entity); }
}
