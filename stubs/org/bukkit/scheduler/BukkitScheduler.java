// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler
{
	private long now;
	private List<long[]> times = new ArrayList<long[]>();
	private List<Runnable> tasks = new ArrayList<Runnable>();

	// The first run comes after delay ticks, and never on the current tick.
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		times.add(new long[] { now + Math.max(1L, delay), period });
		tasks.add(task);
		return tasks.size();
	}

	public void tick(int n) {
		for (; n > 0 && Bukkit.running; n--) {
			now++;
			for (int i = 0; i < tasks.size() && Bukkit.running; i++) {
				if (times.get(i)[0] <= now) {
					times.get(i)[0] += times.get(i)[1];
					tasks.get(i).run();
				}
			}
		}
	}
}
