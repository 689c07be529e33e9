/*
 * Holds one player's cooldown on one command: the player name, the command string and the absolute
 * expiry time in epoch milliseconds, which the plugin compares with System.currentTimeMillis.
 */
package robin.main;

public class Cooldown {

    private String playername;
    private long expiry;
    private String command;

    public Cooldown(String playername, long expiry, String command){
        this.playername = playername;
        this.expiry = expiry;
        this.command = command;
    }

    /*
        ACCESSOR METHODS
     */

    public long getExpiry(){
        return this.expiry;
    }
    public void setExpiry(long expiry){
        this.expiry = expiry;
    }

    public String getCommand(){
        return this.command;
    }
    public void setCommand(String command){
        this.command = command;
    }

    public String getPlayerName(){
        return this.playername;
    }
    public void setPlayerName(String playername){
        this.playername = playername;
    }

}
