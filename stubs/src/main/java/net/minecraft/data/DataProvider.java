// Stand-in for Minecraft's DataProvider: one step of data generation.
package net.minecraft.data;

public interface DataProvider {
    /**
     * Runs to completion; the game's run takes a cache and returns a future.
     */
    void run();
}
