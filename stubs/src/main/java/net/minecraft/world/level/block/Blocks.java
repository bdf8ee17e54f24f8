// Stand-in for Minecraft's Blocks: the blocks the mod and its tests place, registered by id.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Blocks {
    public static final Block AIR = register("air", null);
    public static final Block WATER = register("water", null);
    /**
     * Drops its own item here; in Minecraft, stone mined without silk touch drops cobblestone.
     */
    public static final Block STONE = register("stone", "pickaxe");
    public static final Block IRON_ORE = register("iron_ore", "pickaxe");
    public static final Block DIRT = register("dirt", "shovel");

    private static Block register(String name, String mineableWith) {
        Block block = new Block(mineableWith);
        BuiltInRegistries.BLOCK.register(ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name)), block);
        return block;
    }
}
