// Bukkit API stand-in.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

import server.StandInServer;

public final class Bukkit {

    public static PluginManager getPluginManager() {
        return StandInServer.pluginManager;
    }

    public static CommandSender getConsoleSender() {
        return StandInServer.console;
    }

    public static Collection<Player> getOnlinePlayers() {
        return StandInServer.players.values();
    }

    /**
     * Sends to the console and every player regardless of permissions, and returns nothing where
     * Bukkit returns a count.
     */
    public static void broadcastMessage(String message) {
        getConsoleSender().sendMessage(message);
        getOnlinePlayers().forEach(player -> player.sendMessage(message));
    }
}
