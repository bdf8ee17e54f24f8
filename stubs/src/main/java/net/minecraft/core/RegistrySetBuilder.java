// Stand-in for Minecraft's RegistrySetBuilder: runs each registry's bootstrap into a set of registries.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;

public class RegistrySetBuilder {
    private final Map<ResourceKey<? extends Registry<?>>, RegistryBootstrap<?>> bootstraps = new LinkedHashMap<>();

    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        bootstraps.put(key, bootstrap);
        return this;
    }

    /** Lookups see the entries registered so far, then the base registries (the game's own). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RegistryAccess build(HolderLookup.Provider base) {
        RegistryAccess built = new RegistryAccess();
        bootstraps.forEach((key, bootstrap) -> {
            Registry registry = built.getOrCreate((ResourceKey) key);
            ((RegistryBootstrap) bootstrap).run(new BootstrapContext<Object>() {
                @Override
                public Holder.Reference<Object> register(ResourceKey<Object> entryKey, Object value) {
                    return registry.register(entryKey, value);
                }

                @Override
                public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> lookupKey) {
                    return entryKey -> {
                        Optional<Holder.Reference<S>> own = built.has(lookupKey)
                                ? built.<S>lookupOrThrow(lookupKey).get(entryKey) : Optional.empty();
                        return own.isPresent() ? own : base.<S>lookupOrThrow(lookupKey).get(entryKey);
                    };
                }
            });
        });
        return built;
    }

    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void run(BootstrapContext<T> context);
    }
}
