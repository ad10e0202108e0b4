// Bukkit API stand-in.
package org.bukkit.command;

import java.util.Set;

public class CommandSender {

    protected final String name;
    private final Set<String> permissions;

    public CommandSender(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public boolean hasPermission(String permission) {
        // The console holds every permission.
        return permissions == null || permissions.contains(permission);
    }

    public void sendMessage(String message) {
        // Prints with the sender's name rather than delivering a chat message.
        System.out.println("[" + name + "] " + message);
    }
}
