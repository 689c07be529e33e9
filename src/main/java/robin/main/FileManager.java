/*
 * Loads config.yml from the plugin's folder, adds defaults for the command list and the three
 * player messages, and saves the file back. The static block runs on first use of the class, so
 * CommandCooldown.main must already be set by then.
 */
package robin.main;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {
    public static File file;
    public static FileConfiguration cfg;
    static ArrayList<String> cmds = new ArrayList<String>();

    static {
        // The path is relative to the server's working directory.
        FileManager.file = new File("plugins/" + CommandCooldown.main.getName(), "config.yml");
        FileManager.cfg = YamlConfiguration.loadConfiguration(FileManager.file);
    }

    public static void register() {
        // Placeholder entries that serve only as the default command list.
        FileManager.cmds.add("your first command");
        FileManager.cmds.add("your second command");
        FileManager.cfg.addDefault("commands", FileManager.cmds);
        FileManager.cfg.addDefault("commandEnter", "&cYou used the command %cmd%! Wait &4%time%sec &cto use it again..");
        FileManager.cfg.addDefault("commandEnterAgain", "&cYou are currently in a cooldown for this command! Remaining: &4%time%");
        FileManager.cfg.addDefault("commandExpired", "&aYou can now use the Command &2%cmd% &aagain!");
        // Missing keys are copied in from the defaults before saving, and values already in the
        // file are kept.
        FileManager.cfg.options().copyDefaults(true);
        saveCfg();
    }

    public static List<String> getCmds() {
        try {
            return FileManager.cfg.getStringList("commands");
        }
        catch (Exception ex) {
            return null;
        }
    }

    public static void saveCfg() {
        try {
            FileManager.cfg.save(FileManager.file);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
