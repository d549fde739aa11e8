// Bukkit API stand-in.
package org.bukkit.plugin.messaging;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.plugin.java.JavaPlugin;

public class Messenger {

	private final Set<Object> outgoing = new HashSet<>();

	/**
	 * Only outgoing channel registrations exist in this stub.
	 */
	public void registerOutgoingPluginChannel(JavaPlugin plugin, String channel) { outgoing.add(Arrays.asList(plugin, channel)); }
	public boolean isOutgoingChannelRegistered(JavaPlugin plugin, String channel) { return outgoing.contains(Arrays.asList(plugin, channel)); }
}
