// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {

	/**
	 * Starts null, so nothing prints unless a handler sets one; Bukkit supplies a default.
	 */
	private String joinMessage;

	public PlayerJoinEvent(Player player) { super(player); }

	public String getJoinMessage() { return joinMessage; }
	public void setJoinMessage(String joinMessage) { this.joinMessage = joinMessage; }
}
