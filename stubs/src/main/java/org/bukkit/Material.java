// Bukkit stand-in: a few of the real materials.
package org.bukkit;

public enum Material {
    /**
     * Only these few constants in this stub, where Bukkit's Material lists every block and item.
     */
    STONE, CHEST, DIAMOND, EMERALD, GOLD_INGOT, APPLE, PAPER, PLAYER_HEAD;

    public static Material getMaterial(String name) {
        for (Material material : values())
            if (material.name().equals(name))
                return material;
        return null;
    }
}
