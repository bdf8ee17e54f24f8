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
        HolderLookup.Provider patched = patched(built, base);
        bootstraps.forEach((key, bootstrap) -> {
            Registry registry = built.getOrCreate((ResourceKey) key);
            ((RegistryBootstrap) bootstrap).run(new BootstrapContext<Object>() {
                @Override
                public Holder.Reference<Object> register(ResourceKey<Object> entryKey, Object value) {
                    return registry.register(entryKey, value);
                }

                @Override
                public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> lookupKey) {
                    // Finds only entries already registered or in the base. The game also resolves
                    // keys registered later, and fails at the end if any stay unbound.
                    return patched.lookupOrThrow(lookupKey);
                }
            });
        });
        return built;
    }

    /** The base registries with the built entries added: a key is looked up in the built ones first. */
    public static HolderLookup.Provider patched(RegistryAccess built, HolderLookup.Provider base) {
        return new HolderLookup.Provider() {
            @Override
            public <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
                return entryKey -> (built.has(key) ? built.<T>lookupOrThrow(key).get(entryKey) : Optional.<Holder.Reference<T>>empty())
                        .or(() -> base.<T>lookupOrThrow(key).get(entryKey));
            }
        };
    }

    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void run(BootstrapContext<T> context);
    }
}
