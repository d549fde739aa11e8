// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {

	/**
	 * Starts null, so nothing prints unless a handler sets one; Bukkit supplies a default.
	 */
	private String quitMessage;

	public PlayerQuitEvent(Player player) { super(player); }

	public String getQuitMessage() { return quitMessage; }
	public void setQuitMessage(String quitMessage) { this.quitMessage = quitMessage; }
}
