// Stand-in for Minecraft's HolderSet: a list of entries, or a named tag.
package net.minecraft.core;

import java.util.List;

import net.minecraft.tags.TagKey;

public class HolderSet<T> {
    private final List<Holder<T>> contents;

    private HolderSet(List<Holder<T>> contents) {
        this.contents = contents;
    }

    @SafeVarargs
    public static <T> HolderSet<T> direct(Holder<T>... holders) {
        return new HolderSet<>(List.of(holders));
    }

    public static <T> HolderSet<T> empty() {
        return new HolderSet<>(List.of());
    }

    public List<Holder<T>> contents() {
        return contents;
    }

    @Override
    public String toString() {
        return contents.stream().map(Holder::key).toList().toString();
    }

    /** A tag: its entries come from the tag's own data, which the stand-in does not load. */
    public static class Named<T> extends HolderSet<T> {
        private final TagKey<T> key;

        public Named(TagKey<T> key) {
            super(List.of());
            this.key = key;
        }

        @Override
        public String toString() {
            return key.toString();
        }
    }
}
