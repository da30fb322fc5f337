// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
	public List<Listener> listeners = new ArrayList<Listener>();

	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

	public void callEvent(Event event) {
		for (Listener listener : listeners) {
			for (Method m : listener.getClass().getMethods()) {
				// Ignores priority; handler exceptions propagate, whereas Bukkit logs them.
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
					try {
						m.invoke(listener, event);
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
	}

	public void disablePlugin(JavaPlugin plugin) {
		if (plugin.enabled) {
			plugin.enabled = false;
			plugin.onDisable();
		}
	}
}
