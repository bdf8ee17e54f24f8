// Stand-in for Minecraft's Registry: holders by key, in the order they were registered.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> implements HolderLookup.RegistryLookup<T> {
    private final Map<ResourceKey<T>, Holder.Reference<T>> byKey = new LinkedHashMap<>();

    public Holder.Reference<T> register(ResourceKey<T> key, T value) {
        Holder.Reference<T> holder = new Holder.Reference<>(key, value);
        // A repeated key silently replaces the holder here, while the game's registry throws on a
        // duplicate.
        byKey.put(key, holder);
        return holder;
    }

    @Override
    public Optional<Holder.Reference<T>> get(ResourceKey<T> key) {
        return Optional.ofNullable(byKey.get(key));
    }

    public Stream<Holder.Reference<T>> listElements() {
        return byKey.values().stream();
    }

    public Identifier getKey(T value) {
        return listElements().filter(h -> h.value() == value).findFirst().map(h -> h.key().identifier()).orElse(null);
    }
}
