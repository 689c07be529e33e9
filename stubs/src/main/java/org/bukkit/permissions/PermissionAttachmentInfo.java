package org.bukkit.permissions;

/** Stand-in for the Bukkit API's PermissionAttachmentInfo. */
public class PermissionAttachmentInfo {
    /**
     * This class lacks Bukkit's granted-or-denied value.
     */
    private final String permission;

    public PermissionAttachmentInfo(String permission){
        this.permission = permission;
    }

    public String getPermission(){
        return permission;
    }
}
