// Stand-in for Minecraft's DataComponentMap: an enchantment's effect components; the mod builds it empty.
package net.minecraft.core.component;

public class DataComponentMap {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public DataComponentMap build() {
            return new DataComponentMap();
        }
    }
}
