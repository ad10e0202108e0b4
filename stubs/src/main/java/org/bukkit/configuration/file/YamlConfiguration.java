// Bukkit API stand-in, on SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {

    private Map<String, Object> values = new LinkedHashMap<>();
    private YamlConfiguration defaults;

    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            return loadConfiguration(reader);
        } catch (IOException e) {
            return new YamlConfiguration();
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration configuration = new YamlConfiguration();
        Map<String, Object> loaded = new Yaml().load(reader);
        if (loaded != null) {
            configuration.values = loaded;
        }
        return configuration;
    }

    public void setDefaults(YamlConfiguration defaults) {
        this.defaults = defaults;
    }

    public YamlConfiguration options() {
        return this;
    }

    /**
     * Copies missing top-level keys right away, where Bukkit only sets an option for later reads
     * and saves.
     */
    public YamlConfiguration copyDefaults(boolean copyDefaults) {
        if (copyDefaults) {
            defaults.values.forEach(values::putIfAbsent);
        }
        return this;
    }

    private Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    /**
     * Checks only top-level keys and ignores dotted paths, unlike Bukkit.
     */
    public boolean isSet(String path) {
        return values.containsKey(path);
    }

    /**
     * Stores a dotted path as one flat key instead of nested sections.
     */
    public void set(String path, Object value) {
        values.put(path, value);
    }

    public String getString(String path) {
        return Objects.toString(get(path), null);
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.write(file.toPath(), new Yaml(options).dump(values).getBytes("UTF-8"));
    }
}
