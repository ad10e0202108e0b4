// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    private final GameMode gameMode;

    public Player(String name, GameMode gameMode, Set<String> permissions) {
        super(name, permissions);
        this.gameMode = gameMode;
    }

    public Location getLocation() {
        return new Location();
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    /**
     * Ignores location, volume and pitch, and prints the sound instead of playing it.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("[" + name + "] hears " + sound);
    }
}
