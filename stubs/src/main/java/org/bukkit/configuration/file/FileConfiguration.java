package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit API's FileConfiguration: top-level keys only. */
public class FileConfiguration {
    final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private boolean copyDefaults;

    public void addDefault(String path, Object value){
        defaults.put(path, value);
    }
    public FileConfiguration options(){
        return this;
    }
    public void copyDefaults(boolean value){
        copyDefaults = value;
    }
    public String getString(String path){
        return Objects.toString(values.getOrDefault(path, defaults.get(path)), null);
    }
    public List<String> getStringList(String path){
        Object value = values.getOrDefault(path, defaults.get(path));
        return value instanceof List<?> items ? items.stream().map(String::valueOf).toList() : List.of();
    }
    public void save(File file) throws IOException{
        if(copyDefaults){
            defaults.forEach(values::putIfAbsent);
        }
        file.getParentFile().mkdirs();
        // Lists are written in SnakeYAML's default flow style, such as [a, b], unlike Bukkit,
        // which writes them as block lists.
        Files.writeString(file.toPath(), new Yaml().dump(values));
    }
}
