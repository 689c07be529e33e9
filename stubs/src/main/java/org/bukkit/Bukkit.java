package org.bukkit;

import java.io.File;
import java.util.*;
import java.util.concurrent.*;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/** Stand-in for the Bukkit API's Bukkit, and for a Minecraft server with a console. */
public final class Bukkit {
    private static PluginManager pluginManager;
    private static BukkitScheduler scheduler;
    private static Map<String, Player> players;

    public static PluginManager getPluginManager(){
        return pluginManager;
    }
    public static BukkitScheduler getScheduler(){
        return scheduler;
    }
    /**
     * The lookup is exact and case-sensitive in this stub, unlike Bukkit, whose getPlayer also
     * matches a case-insensitive prefix of an online player's name.
     */
    public static Player getPlayer(String name){
        return players.get(name);
    }

    public static void reset(){
        pluginManager = new PluginManager();
        scheduler = new BukkitScheduler();
        players = new HashMap<>();
    }

    public static void main(String[] args) throws Exception{
        reset();
        new File("plugins").mkdir();
        for(File jar: new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"))){
            JavaPlugin.load(jar.toURI().toURL());
        }
        ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();
        thread.scheduleAtFixedRate(scheduler::tick, 50, 50, TimeUnit.MILLISECONDS);
        Scanner in = new Scanner(System.in);
        while(in.hasNextLine()){
            String line = in.nextLine().trim();
            if(line.equals("stop")){
                break;
            }
            thread.execute(() -> handle(line));
        }
        thread.shutdown();
    }

    public static void handle(String line){
        String[] words = line.split(" +");
        boolean joinOrQuit = words[0].equals("join") || words[0].equals("quit");
        String name = joinOrQuit && words.length > 1 ? words[1] : words[0];
        if(words.length < 2 || !joinOrQuit && !words[1].startsWith("/")){
            System.out.println("Unknown line: " + line);
        }else if(words[0].equals("join")){
            players.put(name, new Player(name, List.of(words).subList(2, words.length)));
            System.out.println(name + " joined the game");
        }else if(!players.containsKey(name)){
            System.out.println(name + " is not online");
        }else if(joinOrQuit){
            players.remove(name);
            System.out.println(name + " left the game");
        }else{
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(players.get(name), line.substring(name.length()).trim());
            pluginManager.callEvent(event);
            if(!event.isCancelled()){
                System.out.println(name + " issued server command: " + event.getMessage());
            }
        }
    }
}
