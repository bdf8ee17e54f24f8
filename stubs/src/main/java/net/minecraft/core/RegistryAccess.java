// Stand-in for Minecraft's RegistryAccess: the registries a world or a data run holds, by key.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;

public class RegistryAccess implements HolderLookup.Provider {
    private final Map<ResourceKey<?>, Registry<?>> registries = new LinkedHashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        Registry<?> registry = registries.get(key);
        if (registry == null) {
            throw new IllegalStateException("Missing registry " + key);
        }
        return (Registry<T>) registry;
    }

    public boolean has(ResourceKey<?> key) {
        return registries.containsKey(key);
    }

    @SuppressWarnings("unchecked")
    public <T> Registry<T> getOrCreate(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) registries.computeIfAbsent(key, k -> new Registry<>());
    }

    /** A copy holding only the entries whose namespace is one of these. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RegistryAccess filter(Set<String> namespaces) {
        RegistryAccess copy = new RegistryAccess();
        registries.forEach((key, registry) -> {
            Registry target = copy.getOrCreate((ResourceKey) key);
            registry.listElements()
                    .filter(h -> namespaces.contains(h.key().identifier().getNamespace()))
                    .forEach(h -> target.register(h.key(), h.value()));
        });
        return copy;
    }
}
