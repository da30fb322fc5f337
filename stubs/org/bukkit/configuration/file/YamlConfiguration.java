// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration
{
	public YamlConfiguration(Map<String, Object> map) { super(map); }

	// A missing file gives an empty configuration.
	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
			return loadConfiguration(in);
		} catch (IOException e) {
			return new YamlConfiguration(new LinkedHashMap<String, Object>());
		}
	}

	public static YamlConfiguration loadConfiguration(Reader in) {
		Object o = new Yaml().load(in);
		return new YamlConfiguration(textKeys(o instanceof Map ? (Map<?, ?>) o : new LinkedHashMap<String, Object>()));
	}

	// Reads every key, such as 1, as text.
	private static Map<String, Object> textKeys(Map<?, ?> map) {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		for (Map.Entry<?, ?> e : map.entrySet()) {
			out.put(String.valueOf(e.getKey()), e.getValue() instanceof Map ? textKeys((Map<?, ?>) e.getValue()) : e.getValue());
		}
		return out;
	}
}
