// Stand-in game server: enables the plugin, then runs console lines (README).
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

    public static final CommandSender console = new CommandSender("console", null);
    public static final Map<String, Player> players = new HashMap<>();
    public static PluginManager pluginManager;
    private static JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        start();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            run(in.nextLine());
        }
    }

    /**
     * Each call builds a new plugin and plugin manager and forgets all players, without disabling
     * the previous plugin first.
     */
    public static void start() throws Exception {
        players.clear();
        pluginManager = new PluginManager();
        Map<String, String> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.get("main")).newInstance();
        plugin.onEnable();
    }

    public static void run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (words[0].equals("join")) {
                // A player holds exactly the permissions listed after the game mode, with none of
                // Bukkit's default permissions.
                players.put(words[1], new Player(words[1], GameMode.valueOf(words[2]), new HashSet<>(Arrays.asList(words).subList(3, words.length))));
            } else if (words[0].equals("break")) {
                Block block = new Block(Material.valueOf(words[2]));
                pluginManager.callEvent(new BlockBreakEvent(block, player(words[1])));
                // The block's own item drops only if no listener changed its type, since events
                // can't be cancelled here.
                if (block.getType().name().equals(words[2])) {
                    block.getWorld().dropItemNaturally(block.getLocation(), new ItemStack(block.getType(), 1, (short) 0));
                }
            } else if (words[0].equals("kill")) {
                List<ItemStack> drops = new ArrayList<>();
                for (int i = 2; i < words.length; i++) {
                    drops.add(new ItemStack(Material.valueOf(words[i]), 1, (short) 0));
                }
                pluginManager.callEvent(new EntityDeathEvent(EntityType.valueOf(words[1]), drops));
                System.out.println("[world] " + words[1] + " drops " + drops);
            } else if (!words[0].isEmpty()) {
                int at = words[0].endsWith(":") ? 1 : 0;
                CommandSender sender = at == 1 ? player(words[0].replace(":", "")) : console;
                Objects.requireNonNull(plugin.getCommand(words[at]), "unknown command " + words[at])
                        .execute(sender, words[at], Arrays.copyOfRange(words, at + 1, words.length));
            }
        } catch (Exception e) {
            System.out.println("[console] error: " + (e.getCause() == null ? e : e.getCause()));
        }
    }

    private static Player player(String name) {
        return Objects.requireNonNull(players.get(name), "unknown player " + name);
    }
}
