// Stand-in for Minecraft's RecipeType: the furnace's type.
package net.minecraft.world.item.crafting;

public class RecipeType<T> {
    public static final RecipeType<SmeltingRecipe> SMELTING = new RecipeType<>();
}
