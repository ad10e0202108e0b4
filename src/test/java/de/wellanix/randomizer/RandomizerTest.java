/*
 * Exercises the randomizer plugin end to end by feeding console lines to an in-process server and
 * comparing everything printed to standard output against expected text. All tests share one
 * server, one output buffer and the plugin's files on disk, set up once in start(). Test order
 * isn't fixed, so most tests first switch the plugin on or off themselves. run() empties the
 * buffer after reading it, so each result holds only the lines its own commands printed.
 */
package de.wellanix.randomizer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import server.StandInServer;

/** Drives the plugin through the stand-in server's console, in a clean target/. */
class RandomizerTest {

    /**
     * Relative to the working directory; its sibling Randomizer.yml holds the saved on/off state
     * that start() reads.
     */
    static final Path CONFIG = Paths.get("plugins/Minecraft Randomizer/config.yml");
    /**
     * Collects all of System.out once start() redirects it, so both server and plugin prints end
     * up here.
     */
    static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    /**
     * The line printed when player A hears the level-up sound, which is expected when toggling
     * with sound on.
     */
    static final String HEARS = "[A] hears ENTITY_PLAYER_LEVELUP\n";
    /**
     * Output of the first enable plus the saved state file, captured once because later tests
     * change both.
     */
    static String enabled;

    @BeforeAll
    static void start() throws Exception {
        // Autoflush pushes each println into the buffer at once, and UTF-8 matches the decoding in
        // run(), which keeps the colour sign in the reload test intact.
        System.setOut(new PrintStream(OUT, true, "UTF-8"));
        StandInServer.start();
        // run() with no lines just collects what enabling printed; the appended list prints as,
        // e.g., "[Randomize: false]".
        enabled = run() + Files.readAllLines(CONFIG.resolveSibling("Randomizer.yml"));
    }

    /** Runs console lines; returns all printed since the last call. */
    static String run(String... lines) {
        for (String line : lines) {
            StandInServer.run(line);
        }
        String out = new String(OUT.toByteArray(), UTF_8);
        // Resetting here means the next call sees only its own output.
        OUT.reset();
        return out;
    }

    /**
     * Builds the exact line a sender prints for a config key from the plugin's own text, so
     * expectations follow message edits; e.g. ("A", "NoPermission") gives "[A] " + that text +
     * newline.
     */
    static String say(String to, String key) {
        return "[" + to + "] " + Randomizer.getInstance().getString(key) + "\n";
    }

    @Test
    void enableWritesFilesTablesAndKeepsSavedState() throws Exception {
        // A fresh start must announce itself and save the disabled state.
        assertTrue(enabled.contains("The plugin was enabled.") && enabled.endsWith("[Randomize: false]"));
        // The written config must equal the bundled resource copied on first enable.
        assertEquals(Files.readAllLines(Paths.get("classes/config.yml")), Files.readAllLines(CONFIG));
        // Every mob drop must be a table material, and no entry may map to id 0.
        assertTrue(Randomizer.getMaterials().containsAll(Randomizer.getEntityDrops().values()) && !Randomizer.getMaterials().contains(0));
        run("randomizer enable");
        // Restarting builds a new plugin, which must still report enabled from the saved state.
        StandInServer.start();
        assertTrue(run("randomizer enable").endsWith(say("console", "RandomizerAlreadyEnabled")));
    }

    @Test
    void enable() {
        // Disabling first makes enable a real switch; the sound comes before the broadcast, which
        // reaches the console before player A.
        assertTrue(run("randomizer disable", "join A SURVIVAL", "randomizer enable").endsWith(say("console", "RandomizerEnabled")
                + HEARS + say("console", "BroadcastMessage.Enabled") + say("A", "BroadcastMessage.Enabled")));
        assertEquals(say("console", "RandomizerAlreadyEnabled"), run("randomizer enable"));
    }

    @Test
    void disable() {
        assertTrue(run("randomizer enable", "join A SURVIVAL", "randomizer disable").endsWith(say("console", "RandomizerDisabled")
                + HEARS + say("console", "BroadcastMessage.Disabled") + say("A", "BroadcastMessage.Disabled")));
        assertEquals(say("console", "RandomizerAlreadyDisabled"), run("randomizer disable"));
    }

    @Test
    void reloadTakesEditsAndKeepsState() throws Exception {
        byte[] defaults = Files.readAllBytes(CONFIG);
        // Custom settings: a permission node, no sound, no broadcast and short messages.
        Files.write(CONFIG, "Prefix: '&1P'\nPermission: node\nSound: false\nBroadcastEnabled: false\nReload: '%prefix% ok'\nRandomizerDisabled: done".getBytes());
        // The edits aren't read yet, so enabling still plays the sound.
        assertTrue(run("randomizer disable", "join A SURVIVAL node", "randomizer enable").contains(HEARS));
        // After the reload "&1P" becomes "§1P" inside the expanded prefix, A holds the node, and
        // neither sound nor broadcast lines appear.
        assertEquals("[console] §1P ok\n[A] done\n", run("randomizer reload", "A: randomizer disable"));
        // Defaults are restored and reloaded so later tests see the normal messages.
        Files.write(CONFIG, defaults);
        run("randomizer reload");
    }

    @Test
    void usage() {
        // A missing subcommand and an unknown one both print the syntax line.
        assertEquals(say("console", "Syntax") + say("console", "Syntax"), run("randomizer", "randomizer x"));
    }

    @Test
    void refusesWithoutPermission() {
        run("randomizer disable", "join A SURVIVAL");
        // A was joined without any permissions.
        assertEquals(say("A", "NoPermission"), run("A: randomizer enable"));
    }

    @Test
    void blockDropsFromTableUnlessCreativeOrOff() {
        run("randomizer enable", "join A SURVIVAL");
        // The table is indexed by id, so DIRT (3) now yields BOW (261).
        Randomizer.getMaterials().set(Material.DIRT.getId(), Material.BOW.getId());
        // Everything but the damage number is stripped; any other output makes parseInt throw.
        int damage = Integer.parseInt(run("break A DIRT").replaceAll("\\[world] drops 1 x BOW \\(damage (\\d+)\\)\n", "$1"));
        // Within BOW's 384 durability and never 0, so the randomizer set some damage.
        assertTrue(damage >= 1 && damage < 384);
        assertEquals("[world] drops 1 x DIRT (damage 0)\n", run("join A CREATIVE", "break A DIRT"));
        run("join A SURVIVAL", "randomizer disable");
        assertEquals("[world] drops 1 x DIRT (damage 0)\n", run("break A DIRT"));
    }

    @Test
    void mobDropsItsFixedMaterialUnlessPlayerOrOff() {
        run("randomizer enable");
        String drop = "\\[world] ZOMBIE drops \\[1 x " + Material.getMaterial(Randomizer.getEntityDrops().get(EntityType.ZOMBIE)) + " \\(damage \\d+\\)]\n";
        // Two kills, one with two items and one with none, must each yield exactly one item of the
        // zombie's fixed material.
        assertTrue(run("kill ZOMBIE DIRT STONE", "kill ZOMBIE").matches(drop + drop));
        // Player deaths keep their own drops.
        assertEquals("[world] PLAYER drops [1 x DIRT (damage 0)]\n", run("kill PLAYER DIRT"));
        run("randomizer disable");
        assertEquals("[world] ZOMBIE drops [1 x DIRT (damage 0)]\n", run("kill ZOMBIE DIRT"));
    }
}
