// Stand-in for Minecraft's Direction: the four horizontal facings, in the order of a yaw's quarter turns.
package net.minecraft.core;

public enum Direction {
    /**
     * The game's Direction also has UP and DOWN.
     */
    SOUTH, WEST, NORTH, EAST;

    /** Yaw 0 faces south and 90 west; each facing covers 45 degrees either side. */
    public static Direction fromYRot(double yRot) {
        return values()[Math.floorMod((int) Math.floor(yRot / 90.0 + 0.5), 4)];
    }
}
