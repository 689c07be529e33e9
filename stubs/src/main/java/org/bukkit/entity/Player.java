package org.bukkit.entity;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.permissions.PermissionAttachmentInfo;

/** Stand-in for the Bukkit API's Player: it holds the permissions given at join. */
public class Player {
    private final String name;
    private final List<String> permissions;

    public Player(String name, List<String> permissions){
        this.name = name;
        this.permissions = permissions;
    }

    public String getName(){
        return name;
    }
    public boolean hasPermission(String permission){
        // This is an exact list lookup only, whereas Bukkit also weighs op status, permission
        // defaults and child permissions.
        return permissions.contains(permission);
    }
    public Set<PermissionAttachmentInfo> getEffectivePermissions(){
        return permissions.stream().map(PermissionAttachmentInfo::new).collect(Collectors.toSet());
    }
    public void sendMessage(String message){
        System.out.println("[to " + name + "] " + message);
    }
}
