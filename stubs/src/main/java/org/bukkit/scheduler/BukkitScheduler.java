package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the Bukkit API's BukkitScheduler. */
public class BukkitScheduler {
    private long currentTick;
    private final Map<Long, List<Runnable>> tasks = new HashMap<>();

    /**
     * Returns nothing, unlike Bukkit's, which returns a task id for cancelling.
     */
    public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay){
        tasks.computeIfAbsent(currentTick + Math.max(delay, 1), tick -> new ArrayList<>()).add(task);
    }
    public void tick(){
        List<Runnable> due = tasks.remove(++currentTick);
        if(due != null){
            due.forEach(Runnable::run);
        }
    }
}
