// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class World {

    /**
     * Prints the stack instead of spawning an item entity, and returns no Item.
     */
    public void dropItemNaturally(Location location, ItemStack item) {
        System.out.println("[world] drops " + item);
    }
}
