// Stand-in for Minecraft's Inventory: only the change mark the mod sets.
package net.minecraft.world.entity.player;

public class Inventory {
    /** In the game this sends the inventory to the client; the stand-in has no client. */
    public void setChanged() {
    }
}
