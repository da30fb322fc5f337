// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection
{
	private Map<String, Object> defaults = new LinkedHashMap<String, Object>();

	public FileConfiguration(Map<String, Object> map) { super(map); }
	public void addDefault(String path, Object value) { defaults.put(path, value); }
	public FileConfiguration options() { return this; }

	/**
	 * Copies at once; get never reads defaults, whereas Bukkit's get falls back to them.
	 */
	public void copyDefaults(boolean copy) {
		for (Map.Entry<String, Object> d : defaults.entrySet()) {
			if (copy && !contains(d.getKey())) {
				Map<String, Object> section = map;
				String[] keys = d.getKey().split("\\.");
				for (int i = 0; i < keys.length - 1; i++) {
					if (!(section.get(keys[i]) instanceof Map)) {
						section.put(keys[i], new LinkedHashMap<String, Object>());
					}
					section = (Map) section.get(keys[i]);
				}
				section.put(keys[keys.length - 1], d.getValue());
			}
		}
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
			new Yaml(options).dump(map, out);
		}
	}
}
