// Stand-in for the Bukkit API.
package org.bukkit.configuration;

import java.util.*;

public class ConfigurationSection
{
	public Map<String, Object> map;

	public ConfigurationSection(Map<String, Object> map) { this.map = map; }

	public Object get(String path) {
		Object o = map;
		for (String key : path.split("\\.")) {
			o = o instanceof Map ? ((Map) o).get(key) : null;
		}
		return o;
	}
	public boolean contains(String path) { return get(path) != null; }

	public String getString(String path) {
		Object o = get(path);
		return o == null ? null : o.toString();
	}
	public int getInt(String path) { return (int) getDouble(path); }

	public double getDouble(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).doubleValue() : 0;
	}
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
	/**
	 * Ignores deep; Bukkit lists nested paths for true.
	 */
	public Set<String> getKeys(boolean deep) { return map.keySet(); }
	/**
	 * A missing path gives a section, not Bukkit's null.
	 */
	public ConfigurationSection getConfigurationSection(String path) { return path.isEmpty() ? this : new ConfigurationSection((Map) get(path)); }
}
