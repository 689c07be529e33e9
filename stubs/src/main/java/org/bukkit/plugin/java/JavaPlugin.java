package org.bukkit.plugin.java;

import java.net.*;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit API's JavaPlugin, and for a server's plug-in loader. */
public class JavaPlugin {
    String name;

    public String getName(){
        return name;
    }
    public void onEnable(){
    }

    public static void load(URL url) throws Exception{
        // Own classes first, so each load has fresh statics, also beside the tests' class path.
        URLClassLoader loader = new URLClassLoader(new URL[]{url}, JavaPlugin.class.getClassLoader()){
            @Override
            protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException{
                Class<?> loaded = findLoadedClass(name);
                try{
                    return loaded != null ? loaded : findClass(name);
                }catch(ClassNotFoundException e){
                    return super.loadClass(name, resolve);
                }
            }
        };
        Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.name = (String) description.get("name");
        plugin.onEnable();
    }
}
