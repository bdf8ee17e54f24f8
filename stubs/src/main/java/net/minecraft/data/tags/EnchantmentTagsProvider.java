// Stand-in for Minecraft's EnchantmentTagsProvider: keeps each tag's keys; the game's toolchain writes the JSON.
package net.minecraft.data.tags;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.enchantment.Enchantment;

public abstract class EnchantmentTagsProvider implements DataProvider {
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Map<TagKey<Enchantment>, List<ResourceKey<Enchantment>>> tags = new LinkedHashMap<>();

    protected EnchantmentTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        this.lookupProvider = lookupProvider;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected TagAppender tag(TagKey<Enchantment> tag) {
        return new TagAppender(tags.computeIfAbsent(tag, t -> new ArrayList<>()));
    }

    /** As in the game, a tag may name only entries that its lookup holds; else the run fails. */
    @Override
    public void run() {
        // Waits on the lookup here, while the game's run returns a future instead.
        HolderLookup.Provider provider = lookupProvider.join();
        addTags(provider);
        HolderLookup.RegistryLookup<Enchantment> enchantments = provider.lookupOrThrow(Registries.ENCHANTMENT);
        tags.forEach((tag, keys) -> {
            List<ResourceKey<Enchantment>> missing = keys.stream().filter(key -> enchantments.get(key).isEmpty()).toList();
            if (!missing.isEmpty()) {
                throw new IllegalArgumentException("Tag " + tag + " names entries its lookup lacks: " + missing);
            }
        });
    }

    public Map<TagKey<Enchantment>, List<ResourceKey<Enchantment>>> getTags() {
        return tags;
    }

    /**
     * Takes only keys, while the game's appender also adds other tags and optional entries.
     */
    public record TagAppender(List<ResourceKey<Enchantment>> entries) {
        @SafeVarargs
        public final TagAppender add(ResourceKey<Enchantment>... keys) {
            Collections.addAll(entries, keys);
            return this;
        }
    }
}
