// Stand-in for Minecraft's ServerLevel: a level on the server, with its recipes and damage types.
package net.minecraft.server.level;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final RecipeManager recipes = new RecipeManager();

    public ServerLevel(RegistryAccess registryAccess) {
        super(registryAccess);
    }

    public RecipeManager recipeAccess() {
        return recipes;
    }

    public Holder.Reference<DamageType> holderOrThrow(ResourceKey<DamageType> key) {
        // Makes a holder for any key without checking, while the game throws for an unregistered
        // one.
        return new Holder.Reference<>(key, new DamageType(key.identifier().getPath()));
    }
}
