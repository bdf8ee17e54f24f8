// Stand-in for NeoForge's DatapackBuiltinEntriesProvider: runs a registry builder and keeps the entries of its mods.
package net.neoforged.neoforge.common.data;

import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

public class DatapackBuiltinEntriesProvider implements DataProvider {
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final CompletableFuture<RegistryAccess> built;
    private final Set<String> modIds;
    private RegistryAccess entries = new RegistryAccess();

    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries,
                                          RegistrySetBuilder builder, Set<String> modIds) {
        this.registries = registries;
        this.built = registries.thenApply(builder::build);
        this.modIds = modIds;
    }

    @Override
    public void run() {
        // The entries stay in memory; NeoForge writes them as JSON files under the pack output.
        entries = built.join().filter(modIds);
    }

    /** The given registries with this provider's entries added, for the providers that refer to them. */
    public CompletableFuture<HolderLookup.Provider> getRegistryProvider() {
        return built.thenCombine(registries, RegistrySetBuilder::patched);
    }

    public RegistryAccess getEntries() {
        return entries;
    }
}
