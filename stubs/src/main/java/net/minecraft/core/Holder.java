// Stand-in for Minecraft's Holder: a registry entry's key and value.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T value();

    /**
     * Every holder has a key here; in the game only a Reference has one.
     */
    ResourceKey<T> key();

    record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {
    }
}
