// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {

    private final Material type;
    private final int amount;
    private final short damage;

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.damage = damage;
    }

    /**
     * Prints amount, type and damage in a form unlike Bukkit's toString.
     */
    @Override
    public String toString() {
        return amount + " x " + type + " (damage " + damage + ")";
    }
}
