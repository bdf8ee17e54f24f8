/*
 * Generates enchantment tag files that place the mod's enchantments into the vanilla tags for
 * treasure status, enchanting-table eligibility, villager trades and random loot. Each membership
 * list is a static array built by the keys varargs helper. addTags appends each array to its
 * matching vanilla tag.
 */
package net.melviza.nanohsadditionalenchants.datagen;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.EnchantmentTagsProvider;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.world.item.enchantment.Enchantment;
import net.melviza.nanohsadditionalenchants.init.ModEnchantments;

public class ModEnchantmentTagsProvider extends EnchantmentTagsProvider {
    /**
     * These three are the only ones kept out of NON_TREASURE and therefore out of the
     * enchanting-table tag.
     */
    private static final ResourceKey<Enchantment>[] TREASURE = keys(
            ModEnchantments.HEMORRHAGE_E,
            ModEnchantments.GOLDEN_ROD,
            ModEnchantments.UNDYING
    );

    /**
     * Together with TREASURE this covers all 21 enchantments registered by ModEnchantmentProvider,
     * with each in exactly one of the two lists. An enchantment registered there but listed in
     * neither array gets neither tag.
     */
    private static final ResourceKey<Enchantment>[] NON_TREASURE = keys(
            ModEnchantments.WITHER_ASPECT,
            ModEnchantments.POISON_ASPECT,
            ModEnchantments.KING_OF_THE_SEA,
            ModEnchantments.FARMER,
            ModEnchantments.TUNNELING,
            ModEnchantments.GREATER_KNOWLEDGE,
            ModEnchantments.GRAVEDIGGER,
            ModEnchantments.SERPENT_SKIN,
            ModEnchantments.GEM_SEEKER,
            ModEnchantments.FROZEN_ARROWS,
            ModEnchantments.BIG_STEPPER,
            ModEnchantments.LUCKY_LOOTER,
            ModEnchantments.REBOUND,
            ModEnchantments.BLAZING_CORE,
            ModEnchantments.STORMCALLER,
            ModEnchantments.SMELTING,
            ModEnchantments.CRITICAL_STRIKER,
            ModEnchantments.VAMPIRE
    );

    /**
     * Leaves out UNDYING and VAMPIRE and includes every other enchantment, so those two are kept
     * out of the trade tag.
     */
    private static final ResourceKey<Enchantment>[] TRADEABLE = keys(
            ModEnchantments.WITHER_ASPECT,
            ModEnchantments.POISON_ASPECT,
            ModEnchantments.HEMORRHAGE_E,
            ModEnchantments.KING_OF_THE_SEA,
            ModEnchantments.FARMER,
            ModEnchantments.GOLDEN_ROD,
            ModEnchantments.TUNNELING,
            ModEnchantments.GREATER_KNOWLEDGE,
            ModEnchantments.GRAVEDIGGER,
            ModEnchantments.SERPENT_SKIN,
            ModEnchantments.GEM_SEEKER,
            ModEnchantments.FROZEN_ARROWS,
            ModEnchantments.BIG_STEPPER,
            ModEnchantments.LUCKY_LOOTER,
            ModEnchantments.REBOUND,
            ModEnchantments.BLAZING_CORE,
            ModEnchantments.STORMCALLER,
            ModEnchantments.SMELTING,
            ModEnchantments.CRITICAL_STRIKER
    );

    /**
     * Of the 21 registered enchantments, FARMER is the one left out of this random loot tag.
     */
    private static final ResourceKey<Enchantment>[] ON_RANDOM_LOOT = keys(
            ModEnchantments.WITHER_ASPECT,
            ModEnchantments.POISON_ASPECT,
            ModEnchantments.HEMORRHAGE_E,
            ModEnchantments.KING_OF_THE_SEA,
            ModEnchantments.GOLDEN_ROD,
            ModEnchantments.UNDYING,
            ModEnchantments.TUNNELING,
            ModEnchantments.GREATER_KNOWLEDGE,
            ModEnchantments.GRAVEDIGGER,
            ModEnchantments.SERPENT_SKIN,
            ModEnchantments.GEM_SEEKER,
            ModEnchantments.FROZEN_ARROWS,
            ModEnchantments.BIG_STEPPER,
            ModEnchantments.LUCKY_LOOTER,
            ModEnchantments.REBOUND,
            ModEnchantments.BLAZING_CORE,
            ModEnchantments.STORMCALLER,
            ModEnchantments.SMELTING,
            ModEnchantments.CRITICAL_STRIKER,
            ModEnchantments.VAMPIRE
    );

    public ModEnchantmentTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // add appends to whatever the tag already holds; it does not replace it, so vanilla
        // members stay in the generated tag.
        tag(EnchantmentTags.TREASURE).add(TREASURE);
        tag(EnchantmentTags.NON_TREASURE).add(NON_TREASURE);
        // The enchanting-table tag reuses the NON_TREASURE array, so the two tags always get
        // identical members from this mod.
        tag(EnchantmentTags.IN_ENCHANTING_TABLE).add(NON_TREASURE);
        tag(EnchantmentTags.TRADEABLE).add(TRADEABLE);
        tag(EnchantmentTags.ON_RANDOM_LOOT).add(ON_RANDOM_LOOT);
    }

    @SafeVarargs
    private static ResourceKey<Enchantment>[] keys(ResourceKey<Enchantment>... keys) {
        return keys;
    }
}
