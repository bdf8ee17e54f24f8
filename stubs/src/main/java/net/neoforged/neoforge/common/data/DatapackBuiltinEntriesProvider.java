// Stand-in for NeoForge's DatapackBuiltinEntriesProvider: runs a registry builder and keeps the entries of its mods.
package net.neoforged.neoforge.common.data;

import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;

public class DatapackBuiltinEntriesProvider implements DataProvider {
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final RegistrySetBuilder builder;
    private final Set<String> modIds;
    private RegistryAccess entries = new RegistryAccess();

    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries,
                                          RegistrySetBuilder builder, Set<String> modIds) {
        this.registries = registries;
        this.builder = builder;
        this.modIds = modIds;
    }

    @Override
    public void run() {
        entries = builder.build(registries.join()).filter(modIds);
    }

    /** The given registries with this provider's entries added, for the providers that refer to them. */
    public CompletableFuture<HolderLookup.Provider> getRegistryProvider() {
        return registries.thenApply(base -> {
            RegistryAccess built = builder.build(base);
            return new HolderLookup.Provider() {
                @Override
                public <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
                    return entryKey -> (built.has(key) ? built.<T>lookupOrThrow(key).get(entryKey) : Optional.<Holder.Reference<T>>empty())
                            .or(() -> base.<T>lookupOrThrow(key).get(entryKey));
                }
            };
        });
    }

    public RegistryAccess getEntries() {
        return entries;
    }
}
