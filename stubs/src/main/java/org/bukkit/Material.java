// Bukkit API stand-in.
package org.bukkit;

public enum Material {
    /**
     * Only six materials exist here, so getMaterial gives null for ids Bukkit knows.
     */
    AIR(0, 0, 0), STONE(1), DIRT(3), DIAMOND(264), ENDER_PEARL(368, 16, 0), BOW(261, 1, 384);

    private final int id;
    private final int maxStackSize;
    private final short maxDurability;

    Material(int id) {
        this(id, 64, 0);
    }

    Material(int id, int maxStackSize, int maxDurability) {
        this.id = id;
        this.maxStackSize = maxStackSize;
        this.maxDurability = (short) maxDurability;
    }

    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }

    public int getId() {
        return id;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public short getMaxDurability() {
        return maxDurability;
    }

    public boolean isItem() {
        return maxStackSize > 0;
    }
}
