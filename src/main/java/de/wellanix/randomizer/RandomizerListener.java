/*
 * While the stored flag is on, replaces drops from broken blocks and dying entities. A block
 * broken outside creative mode is set to air and drops one item, found by using the block's id as
 * an index into the shuffled list. A dying entity that is not a player drops only the item
 * assigned to its type at enable time. Both handlers give items with durability a random damage
 * value.
 */
package de.wellanix.randomizer;

import java.util.Random;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public class RandomizerListener implements Listener {

    @EventHandler
    public void onBreak(BlockBreakEvent event) {
        if(event.getPlayer().getGameMode() != GameMode.CREATIVE && Randomizer.getInstance().isRandomizerEnabled()) {
            Random random = new Random();
            random.nextInt(Randomizer.getMaterials().size());
            // The block's numeric id is the index, and the element found there is the id of the
            // material to drop; for example, id 1 picks whatever id was shuffled into position 1.
            Material m = Material.getMaterial(Randomizer.getMaterials().get(event.getBlock().getType().getId()));
            int durability = 0;
            if (m.getMaxDurability() > 0) {
                // For a tool with max durability 250 and stack size 1, the loop accepts only 1 to
                // 249, so the item is never undamaged.
                durability = random.nextInt(m.getMaxDurability());

                // Reroll until the damage value is at least the max stack size
                while (durability < m.getMaxStackSize()) {
                    durability = random.nextInt(m.getMaxDurability());
                }
            }
            event.getBlock().setType(Material.AIR);
            event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack(m, 1, (short) durability));
        }
    }

    @EventHandler
    public void onEntityDie(EntityDeathEvent event) {
        if(Randomizer.getInstance().isRandomizerEnabled()) {
            // Players keep their normal drops.
            if (event.getEntityType() == EntityType.PLAYER) return;
            Random random = new Random();
            Material m = Material.getMaterial(Randomizer.getEntityDrops().get(event.getEntityType()));
            int durability = 0;
            if (m.getMaxDurability() > 0) {
                durability = random.nextInt(m.getMaxDurability());

                while (durability < m.getMaxStackSize()) {
                    durability = random.nextInt(m.getMaxDurability());
                }
            }
            // Clearing first means the assigned item is the only drop.
            event.getDrops().clear();
            event.getDrops().add(new ItemStack(m, 1, (short) durability));
        }
    }

}
