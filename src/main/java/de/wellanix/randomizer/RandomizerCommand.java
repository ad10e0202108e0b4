/*
 * Handles the randomizer command. After a permission check whose node is read from config.yml, the
 * first argument selects enable, disable or reload; any other argument, or none, gets the syntax
 * message. Enable and disable first compare against the stored flag, so asking for the current
 * state only sends an "already" message. A real change saves the flag, answers the sender, then
 * plays a configured sound to every online player and broadcasts a message if config.yml allows
 * it.
 */
package de.wellanix.randomizer;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RandomizerCommand implements CommandExecutor {

    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if(commandSender.hasPermission(Randomizer.getInstance().getConfig().getString("Permission"))) {
            if(args.length >= 1) {
                if(args[0].equalsIgnoreCase("enable")) {
                    // If the save throws, the trace is printed and the flag still reads true, so
                    // the success message and effects follow anyway.
                    if(!Randomizer.getInstance().isRandomizerEnabled()) {
                        try {
                            Randomizer.getInstance().setRandomizerEnabled(true);
                        } catch (IOException e) {
                           e.printStackTrace();
                        }
                        commandSender.sendMessage(Randomizer.getInstance().getString("RandomizerEnabled"));
                        if (Randomizer.getInstance().getConfig().getBoolean("Sound")) {
                            // The name must match a Sound constant exactly, or valueOf throws
                            // IllegalArgumentException.
                            Sound sound = Sound.valueOf(Randomizer.getInstance().getConfig().getString("SoundName"));
                            for (Player current : Bukkit.getOnlinePlayers()) {
                                // Plays at each player's own location with volume 1 and pitch 1.
                                current.playSound(current.getLocation(), sound, 1, 1);
                            }
                        }
                        if (Randomizer.getInstance().getConfig().getBoolean("BroadcastEnabled")) {
                            Bukkit.broadcastMessage(Randomizer.getInstance().getString("BroadcastMessage.Enabled"));
                        }
                    } else {
                        commandSender.sendMessage(Randomizer.getInstance().getString("RandomizerAlreadyEnabled"));
                    }
                } else if(args[0].equalsIgnoreCase("disable")) {
                    if(Randomizer.getInstance().isRandomizerEnabled()) {
                        try {
                            Randomizer.getInstance().setRandomizerEnabled(false);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        commandSender.sendMessage(Randomizer.getInstance().getString("RandomizerDisabled"));
                        if(Randomizer.getInstance().getConfig().getBoolean("Sound")) {
                            Sound sound = Sound.valueOf(Randomizer.getInstance().getConfig().getString("SoundName"));
                            for (Player current : Bukkit.getOnlinePlayers()) {
                                current.playSound(current.getLocation(), sound, 1, 1);
                            }
                        }
                        if(Randomizer.getInstance().getConfig().getBoolean("BroadcastEnabled")) {
                            Bukkit.broadcastMessage(Randomizer.getInstance().getString("BroadcastMessage.Disabled"));
                        }
                    } else {
                        commandSender.sendMessage(Randomizer.getInstance().getString("RandomizerAlreadyDisabled"));
                    }
                } else if(args[0].equalsIgnoreCase("reload")) {
                    // Rereads config.yml only; the stored flag and the item tables built in
                    // onEnable stay as they are.
                    Randomizer.getInstance().reloadConfig();
                    commandSender.sendMessage(Randomizer.getInstance().getString("Reload"));
                } else {
                    commandSender.sendMessage(Randomizer.getInstance().getString("Syntax"));
                }
            } else {
                commandSender.sendMessage(Randomizer.getInstance().getString("Syntax"));
            }
        } else {
            commandSender.sendMessage(Randomizer.getInstance().getString("NoPermission"));
        }
        // Every branch returns false, which makes Bukkit also send the usage text registered for
        // the command.
        return false;
    }
}
