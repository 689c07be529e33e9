/*
 * Drives the CommandCooldown plug-in through the stub server and checks its console output. Before
 * each test, output is captured, the config file deleted and the plug-in loaded anew. Tests then
 * feed console lines to Bukkit.handle, where join lines grant permissions, and compare what was
 * printed.
 */
package robin.main;

import static org.junit.Assert.*;

import java.io.*;
import java.net.URL;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.*;

public class CommandCooldownTest {
    static final File CONFIG = new File("plugins/CommandCooldown/config.yml");
    static final String CMD = "/your first command", PERMISSION = "commandcooldown.your_first_command";
    final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @Before
    public void start() throws Exception{
        // Bukkit.handle and Player.sendMessage both print to System.out, so this buffer receives
        // every console and chat line.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        CONFIG.delete();
        enable();
    }
    String enable() throws Exception{
        Bukkit.reset();
        // Resolving "." against plugin.yml gives the folder holding it, which the loader searches
        // first for the plug-in's classes.
        JavaPlugin.load(new URL(getClass().getResource("/plugin.yml"), "."));
        return type();
    }
    /** Gives what the console showed after the last call and these lines. */
    String type(String... lines) throws Exception{
        for(String line: lines){
            Bukkit.handle(line);
        }
        String shown = out.toString("UTF-8");
        out.reset();
        return shown;
    }

    @Test
    public void enableWritesConfigAndKeepsOwnerEdits() throws Exception{
        assertTrue(Files.readString(CONFIG.toPath()).startsWith("commands: [your first command, your second command]\ncommandEnter: '&c"));
        Files.writeString(CONFIG.toPath(), "commands: [home]\ncommandEnter: Wait %time%s\n");
        assertTrue(enable().contains("Plugin successfully enabled!"));
        assertTrue(Files.readString(CONFIG.toPath()).matches("commands: \\[home]\ncommandEnter: Wait %time%s\n(?s).*commandExpired: '&a.*"));
        // A player without a cooldown permission is told the wait is 0 seconds, and the command
        // still goes through.
        assertEquals("alex joined the game\n[to alex] Wait 0s\nalex issued server command: /home\n", type("join alex", "alex /home"));
    }

    @Test
    public void commandStartsCooldownOfSmallestPermission() throws Exception{
        // Of 30 and 10 the smaller, 10, is used, and the s5 entry does not count as 5; &4 and &c
        // come out as §4 and §c.
        assertTrue(type("join alex " + PERMISSION + "30 " + PERMISSION + "10 " + PERMISSION + "s5", "alex " + CMD)
                .endsWith("Wait §410sec §cto use it again..\nalex issued server command: " + CMD + "\n"));
    }

    @Test
    public void repeatIsCancelledWithSecondsLeftForThatPlayerAlone() throws Exception{
        type("join alex " + PERMISSION + "10", "join bob", "alex " + CMD);
        // Upper case and a trailing argument still match, and the 10-second cooldown shows 9
        // seconds left.
        assertTrue(type("alex /YOUR First Command now").endsWith("Remaining: §49\n"));
        assertTrue(type("bob " + CMD).endsWith("bob issued server command: " + CMD + "\n"));
    }

    @Test
    public void bypassAndUnconfiguredCommandsPass() throws Exception{
        // The trailing s makes this an unconfigured command, so it passes with no message.
        assertEquals("alex joined the game\nalex issued server command: " + CMD + "\nbob joined the game\nbob issued server command: " + CMD + "s\n",
                type("join alex commandcooldown.bypass", "alex " + CMD, "join bob", "bob " + CMD + "s"));
    }

    @Test
    public void expiryTellsOnlinePlayersAndFreesTheCommand() throws Exception{
        type("join alex " + PERMISSION + "1", "join bob", "alex " + CMD, "bob " + CMD, "quit bob");
        // Both clock time and 20 ticks pass, and 20 ticks is one second at Bukkit's rate, so the
        // 1-second cooldown is over either way. Bob is offline by now and gets no message.
        Thread.sleep(1100);
        for(int tick = 0; tick < 20; tick++){
            Bukkit.getScheduler().tick();
        }
        assertEquals("[to alex] §aYou can now use the Command §2your first command §aagain!\n", type());
        assertTrue(type("alex " + CMD).endsWith("alex issued server command: " + CMD + "\n"));
    }
}
