package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit API's YamlConfiguration. */
public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file){
        YamlConfiguration config = new YamlConfiguration();
        if(file.isFile()){
            try{
                Map<String, Object> map = new Yaml().load(Files.readString(file.toPath()));
                if(map != null){
                    config.values.putAll(map);
                }
            }catch(IOException e){
                // Read errors throw here, whereas Bukkit logs them and returns an empty
                // configuration.
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }
}
