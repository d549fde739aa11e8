// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {

	/**
	 * Only four colours, unlike Bukkit's full set.
	 */
	GREEN, RED, YELLOW, WHITE;

	@Override
	public String toString() { return "\u00a7" + "acef".charAt(ordinal()); }

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return text.replaceAll("\\Q" + altColorChar + "\\E(?=[0-9A-FK-ORa-fk-or])", "\u00a7");
	}
}
