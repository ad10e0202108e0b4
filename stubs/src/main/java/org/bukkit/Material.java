// Bukkit API stand-in.
package org.bukkit;

public enum Material {
    AIR(0, 0), STONE, GRASS, DIRT, COBBLESTONE, SAND, GRAVEL, DIAMOND, ENDER_PEARL(16, 0),
    IRON_PICKAXE(1, 250), DIAMOND_SWORD(1, 1561), BOW(1, 384);

    private final int maxStackSize;
    private final short maxDurability;

    Material() {
        this(64, 0);
    }

    Material(int maxStackSize, int maxDurability) {
        this.maxStackSize = maxStackSize;
        this.maxDurability = (short) maxDurability;
    }

    public static Material getMaterial(int id) {
        return values()[id];
    }

    public int getId() {
        return ordinal();
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public short getMaxDurability() {
        return maxDurability;
    }
}
