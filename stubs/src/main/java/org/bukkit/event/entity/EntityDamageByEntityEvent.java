// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {

	/**
	 * Holds only the damaged entity; Bukkit's event also records the damager.
	 */
	public EntityDamageByEntityEvent(Entity entity) { super(entity); }
}
