// Stand-in for Minecraft's RecipeManager: the smelting recipes the host or a test adds.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.level.Level;

public class RecipeManager {
    private final List<SmeltingRecipe> smelting = new ArrayList<>();

    public void addSmelting(SmeltingRecipe recipe) {
        smelting.add(recipe);
    }

    /** The first recipe whose ingredient matches the input, else empty. */
    public Optional<RecipeHolder<SmeltingRecipe>> getRecipeFor(RecipeType<SmeltingRecipe> type, SingleRecipeInput input, Level level) {
        // The type and level are ignored; only smelting recipes are held.
        return smelting.stream().filter(recipe -> recipe.matches(input)).findFirst().map(RecipeHolder::new);
    }
}
