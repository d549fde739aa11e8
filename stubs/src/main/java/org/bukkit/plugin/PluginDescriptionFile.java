// Bukkit API stand-in.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Extends FileConfiguration here; Bukkit's description class does not.
 */
public class PluginDescriptionFile extends FileConfiguration {

	public PluginDescriptionFile(InputStream in) { super(in); }

	public String getVersion() { return getString("version"); }
	public List<?> getAuthors() { return (List<?>) get("authors"); }
}
