// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Map<?, ?> values;

	public FileConfiguration(InputStream in) { values = new Yaml().load(in); }

	/**
	 * The options chain does nothing here, so defaults and headers are never copied.
	 */
	public FileConfiguration options() { return this; }
	public FileConfiguration copyDefaults(boolean value) { return this; }
	public FileConfiguration copyHeader(boolean value) { return this; }

	public Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public String getString(String path) { return get(path) == null ? null : get(path).toString(); }
	public int getInt(String path) { return (int) getDouble(path); }
	public double getDouble(String path) { return get(path) instanceof Number ? ((Number) get(path)).doubleValue() : 0; }
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
}
