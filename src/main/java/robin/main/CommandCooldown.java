/*
 * Enforces per-player cooldowns on configured commands. When a player's command matches a
 * configured entry, onCmd either records a Cooldown in the shared static list or cancels the
 * command and reports the seconds left. The cooldown length comes from the player's permissions. A
 * task that reschedules itself every 20 ticks drops expired entries and tells online players they
 * may use the command again. onEnable must set main before FileManager is first used, because
 * FileManager's static initializer reads the plugin name through it.
 */
package robin.main;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.permissions.PermissionAttachmentInfo;
import org.bukkit.plugin.java.JavaPlugin;

public class CommandCooldown extends JavaPlugin implements Listener{
    public static CommandCooldown main;
    /**
     * Shared by the event handler and the expiry task. onCmd checks isCooldowned first, so it adds
     * at most one entry per player and command.
     */
    public static ArrayList<Cooldown> cooldowns = new ArrayList<>();

    public void onEnable(){
        main = this;
        System.out.println("[CommandCooldown] Plugin successfully enabled!");
        Bukkit.getPluginManager().registerEvents(this, this);
        FileManager.register();
        startCooldownTask();
    }
    @EventHandler
    public void onCmd(PlayerCommandPreprocessEvent e){
        for(String cmd: FileManager.getCmds()){
            // The message is lowercased but cmd is not, so configured commands must be lowercase
            // to match; arguments after a space still match.
            if((e.getMessage().toLowerCase() + " ").startsWith("/"+cmd+" ")){
                // A bypass holder leaves the whole handler, so no later configured command is
                // checked for them either.
                if(e.getPlayer().hasPermission("commandcooldown.bypass")){
                    return;
                }
                // Keeps the smallest positive seconds value among matching permissions: with
                // commandcooldown.home30 and commandcooldown.home10 the result is 10. If none
                // match, it stays 0, so the entry expires at once and the next task run removes
                // it.
                int cooldownPerm = 0;
                for(PermissionAttachmentInfo perms: e.getPlayer().getEffectivePermissions()){
                    String perm = perms.getPermission();
                    // Spaces in the command become underscores, so "warp pvp" is read from
                    // permissions such as commandcooldown.warp_pvp20.
                    if(perm.matches("commandcooldown\\." + Pattern.quote(cmd.replaceAll(" ", "_")) + "\\d+")){
                        if(getCooldownFromPerm(perm, cmd) < cooldownPerm || cooldownPerm == 0){
                            cooldownPerm = getCooldownFromPerm(perm, cmd);
                        }
                    }
                }
                if(!isCooldowned(e.getPlayer().getName(), cmd)){
                    cooldowns.add(new Cooldown(e.getPlayer().getName(), System.currentTimeMillis() + (cooldownPerm * 1000), cmd));
                    e.getPlayer().sendMessage(FileManager.cfg.getString("commandEnter").replaceAll("&", "§").replaceAll("%cmd%", cmd).replaceAll("%time%", String.valueOf(cooldownPerm)));
                } else {
                    // Integer division truncates, so 4500 ms remaining is shown as 4.
                    int time = (int) ((getCooldown(e.getPlayer().getName(), cmd).getExpiry() - System.currentTimeMillis()) / 1000);
                    e.getPlayer().sendMessage(FileManager.cfg.getString("commandEnterAgain").replaceAll("&", "§").replaceAll("%cmd%", cmd).replaceAll("%time%", String.valueOf(time)));
                    e.setCancelled(true);
                }
            }
        }
    }
    public void startCooldownTask(){
        // A one-shot delay of 20 ticks that schedules itself again at the end of each run, which
        // gives a repeating check.
        Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
            @Override
            public void run() {
                if(!cooldowns.isEmpty()){
                    // The iterator's remove is used so entries can be dropped during the loop.
                    Iterator<Cooldown> it = cooldowns.iterator();
                    while(it.hasNext()){
                        Cooldown cool = it.next();
                        if(cool.getExpiry() < System.currentTimeMillis()){
                            // Offline players get no message, but their entry is still removed.
                            if(Bukkit.getPlayer(cool.getPlayerName()) != null){
                                Bukkit.getPlayer(cool.getPlayerName()).sendMessage(FileManager.cfg.getString("commandExpired").replaceAll("&", "§").replaceAll("%cmd%", cool.getCommand()));
                            }
                            it.remove();
                        }
                    }
                }
                startCooldownTask();
            }
        }, 20L);
    }
    public boolean isCooldowned(String name, String cmd){
        for(Cooldown cooldown: cooldowns){
            if(name.equalsIgnoreCase(cooldown.getPlayerName())){
                if(cooldown.getCommand().equalsIgnoreCase(cmd)){
                    return true;
                }
            }
        }
        return false;
    }
    public Cooldown getCooldown(String name, String cmd){
        for(Cooldown cooldown: cooldowns){
            if(cooldown.getPlayerName().equals(name)){
                if(cooldown.getCommand().equalsIgnoreCase(cmd)){
                    return cooldown;
                }
            }
        }
        return null;
    }
    // Reads the cooldown in seconds from a permission of the form commandcooldown.<cmd><seconds>
    public int getCooldownFromPerm(String perm, String cmd){
        System.out.println("Cooldown: " + Integer.parseInt(perm.replace("commandcooldown." + cmd.replaceAll(" ", "_"), "")));
        // Strips the prefix and the underscored command, leaving only the digits:
        // commandcooldown.home10 with cmd "home" gives 10.
        return Integer.parseInt(perm.replace("commandcooldown." + cmd.replaceAll(" ", "_"), ""));
    }
}
