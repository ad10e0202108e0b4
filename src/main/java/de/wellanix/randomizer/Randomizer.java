/*
 * Keeps a persistent on/off flag in its own YAML file and registers the listener and the
 * randomizer command. At enable time it builds two static lookup tables: a shuffled list of item
 * ids that is indexed by block id, and a random item id for each entity type. The command and the
 * listener reach the flag, the config.yml messages and both tables through the static instance and
 * the getters.
 */
package de.wellanix.randomizer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.plugin.java.JavaPlugin;

public class Randomizer extends JavaPlugin {

    private static ArrayList<Integer> materials = new ArrayList<>();
    private static HashMap<EntityType, Integer> entityDrops = new HashMap<>();

    private static Randomizer instance;

    private File randomizerFile;
    private YamlConfiguration yamlConfiguration;

    @Override
    public void onEnable() {
        // Set before the listener and command are registered, because they reach the plugin only
        // through getInstance.
        instance = this;
        load();

        // The path is relative to the server's working directory. The flag is kept apart from
        // config.yml, so reloadConfig does not touch it.
        randomizerFile = new File("plugins//Minecraft Randomizer//Randomizer.yml");
        yamlConfiguration = YamlConfiguration.loadConfiguration(randomizerFile);

        // False is written only when the key is missing, so a saved true survives a restart.
        if (!yamlConfiguration.isSet("Randomize")) {
            yamlConfiguration.set("Randomize", false);
            try {
                yamlConfiguration.save(randomizerFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Bukkit.getPluginManager().registerEvents(new RandomizerListener(), this);
        this.getCommand("randomizer").setExecutor(new RandomizerCommand());

        // This fills the list with item ids in Material.values() order, before the shuffle
        // below.
        materials.clear();
        for (Material m : Material.values()) {
            if (m.isItem()) materials.add(m.getId());
        }

        // Each entity type gets a random non-zero material id as its drop
        Random random = new Random();
        for (EntityType entityType : EntityType.values()) {
            int id = materials.get(random.nextInt(materials.size()));
            while (id <= 0) {
                id = materials.get(random.nextInt(materials.size()));
            }
            // put overwrites any earlier entry for the type, so this map needs no clearing.
            getEntityDrops().put(entityType, id);
        }

        // The shuffled list maps a block's id (as index) to the id of its drop
        Collections.shuffle(materials);

        Bukkit.getConsoleSender().sendMessage("§7[§cRandomizer§7] The plugin was enabled. §ePlugin coded by Sam Sample §7(YouTube: https://video.example/yt_sample)");
    }

    public void setRandomizerEnabled(boolean enabled) throws IOException {
        // The in-memory value changes before the save, so if the save throws, isRandomizerEnabled
        // already reports the new value.
        yamlConfiguration.set("Randomize", enabled);
        yamlConfiguration.save(randomizerFile);
    }

    public boolean isRandomizerEnabled() {
        // Reads as false when the key is missing.
        return yamlConfiguration.getBoolean("Randomize");
    }

    public String getString(String path) {
        // The prefix is inserted first, and then the message's '&' codes are translated. The
        // prefix has already been translated by getPrefix.
        return ChatColor.translateAlternateColorCodes('&', getConfig().getString(path).replace("%prefix%", getPrefix()));
    }

    public String getPrefix() {
        return ChatColor.translateAlternateColorCodes('&', getConfig().getString("Prefix"));
    }

    public void load() {
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();
    }

    public static ArrayList<Integer> getMaterials() {
        // Returns the live list and not a copy; the listener indexes it by block id.
        return materials;
    }

    public static Randomizer getInstance() {
        return instance;
    }

    public static HashMap<EntityType, Integer> getEntityDrops() {
        return entityDrops;
    }

}
