/*
 * Checks that the mod starts and registers what it declares. That covers the hemorrhage effect
 * bound in the registry, and the common config file written with defaults, read back and kept in
 * range. It also covers the generated enchantment definitions, exclusive sets, tags and lang
 * names, name lookup through ModEnchantments.byName, and hemorrhage damage over time. Most tests
 * reuse the one Game.HOST, so the config test restores the file and reloads it in a finally block.
 * That leaves the shared config values as the other test classes expect them.
 */
package net.melviza.nanohsadditionalenchants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.melviza.nanohsadditionalenchants.config.ModConfig;
import net.melviza.nanohsadditionalenchants.effects.HemorrhageMobEffect;
import net.melviza.nanohsadditionalenchants.init.ModEnchantments;
import net.melviza.nanohsadditionalenchants.init.ModMobEffects;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.neoforged.fml.StandInHost;
import net.neoforged.fml.common.Mod;
import org.junit.jupiter.api.Test;

class LoadingTest {
    @Mod("undeclared")
    static class UndeclaredMod {
    }

    @Test
    void modLoadsThroughModsTomlAndBindsTheHemorrhageEffect() {
        StandInHost host = Game.HOST;
        assertInstanceOf(HemorrhageMobEffect.class, ModMobEffects.HEMORRHAGE.get());
        // The object ModMobEffects holds is the same instance the registry returns for its key.
        assertSame(ModMobEffects.HEMORRHAGE.get(), host.getRegistered().lookupOrThrow(Registries.MOB_EFFECT)
                .getOrThrow(ModMobEffects.HEMORRHAGE.key()).value());
        assertThrows(IllegalStateException.class, () -> StandInHost.start(UndeclaredMod.class, Path.of("target")));
    }

    @Test
    void configFileIsWrittenWithDefaultsReadBackAndHeldInRange() throws Exception {
        net.neoforged.fml.config.ModConfig config = Game.HOST.getContainer().getConfigs().getFirst();
        assertEquals(net.neoforged.fml.config.ModConfig.Type.COMMON, config.type());
        Path file = Game.HOST.getConfigFile(config);
        assertEquals("nanohsadditionalenchants-common.toml", file.getFileName().toString());
        String defaults = Files.readString(file);
        // Default values exactly as written into the TOML file.
        for (String line : List.of("VampireMaxHeal = -1.0", "StormcallerMaxChance = 30.0", "ReboundMaxDamage = 15.0",
                "ReboundEffectChance = 10.0", "GemSeekerDropChance = 1.0", "SerpentSkinEffectChance = 5.0",
                "FarmerSeedDropChance = 5.0")) {
            assertTrue(defaults.contains(line), line);
        }
        // Three edits, each handled differently: 45 is in range and kept, and -5 is out of range
        // and reset to the default -1. The text "lots" is not a number and falls back to 15.
        Files.writeString(file, defaults.replace("StormcallerMaxChance = 30.0", "StormcallerMaxChance = 45.0")
                .replace("VampireMaxHeal = -1.0", "VampireMaxHeal = -5.0")
                .replace("ReboundMaxDamage = 15.0", "ReboundMaxDamage = \"lots\""));
        try {
            Game.HOST.loadConfigs();
            assertEquals(45.0, ModConfig.stormCallerMaxChance.get());
            assertEquals(-1.0, ModConfig.vampireMaxHeal.get());
            assertEquals(15.0, ModConfig.reboundMaxDamage.get());
            // The corrected -1 is also written back into the file.
            assertTrue(Files.readString(file).contains("VampireMaxHeal = -1.0"));
        } finally {
            // Restored in finally so a failed assertion does not leave edited values for other
            // tests on the shared host.
            Files.writeString(file, defaults);
            Game.HOST.loadConfigs();
        }
    }

    @Test
    void dataGenerationBuildsTheEnchantmentsAndTheirTags() throws Exception {
        Registry<Enchantment> enchantments = Game.HOST.createLevel().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        Enchantment.EnchantmentDefinition bigStepper = enchantments.getOrThrow(ModEnchantments.BIG_STEPPER).value().definition();
        // Big Stepper has weight 5 and maximum level 2.
        assertEquals(List.of(5, 2), List.of(bigStepper.weight(), bigStepper.maxLevel()));
        assertEquals(List.of(EquipmentSlotGroup.FEET), bigStepper.slots());
        assertEquals(List.of(Enchantments.FIRE_ASPECT), exclusiveSet(enchantments, ModEnchantments.POISON_ASPECT));
        // List equality, so the order of the exclusive set is checked too.
        assertEquals(List.of(Enchantments.FIRE_ASPECT, ModEnchantments.POISON_ASPECT),
                exclusiveSet(enchantments, ModEnchantments.WITHER_ASPECT));
        assertEquals(List.of(Identifier.parse("minecraft:trident")), enchantments.getOrThrow(ModEnchantments.KING_OF_THE_SEA)
                .value().definition().supportedItems().contents().stream().map(h -> h.key().identifier()).toList());

        Map<TagKey<Enchantment>, List<ResourceKey<Enchantment>>> tags = Game.HOST.getTags();
        // 3 treasure and 18 non-treasure enchantments. Tradeable has 19, without Vampire and
        // Undying, and random loot has 20, without Farmer.
        assertEquals(3, tags.get(EnchantmentTags.TREASURE).size());
        assertEquals(18, tags.get(EnchantmentTags.NON_TREASURE).size());
        // The enchanting-table tag holds the same keys as non-treasure, in the same order.
        assertEquals(tags.get(EnchantmentTags.NON_TREASURE), tags.get(EnchantmentTags.IN_ENCHANTING_TABLE));
        assertEquals(19, tags.get(EnchantmentTags.TRADEABLE).size());
        assertFalse(tags.get(EnchantmentTags.TRADEABLE).contains(ModEnchantments.VAMPIRE));
        assertFalse(tags.get(EnchantmentTags.TRADEABLE).contains(ModEnchantments.UNDYING));
        assertEquals(20, tags.get(EnchantmentTags.ON_RANDOM_LOOT).size());
        assertFalse(tags.get(EnchantmentTags.ON_RANDOM_LOOT).contains(ModEnchantments.FARMER));
        // Every generated enchantment is either treasure or from the table, and has a name.
        Set<ResourceKey<Enchantment>> sorted = new HashSet<>(tags.get(EnchantmentTags.TREASURE));
        sorted.addAll(tags.get(EnchantmentTags.NON_TREASURE));
        // The treasure and non-treasure keys together must equal the registry's whole key set.
        assertEquals(sorted, Set.copyOf(enchantments.listElements().map(Holder.Reference::key).toList()));
        try (InputStream lang = getClass().getResourceAsStream("/assets/nanohsadditionalenchants/lang/en_us.json")) {
            String names = new String(lang.readAllBytes());
            // A substring check: each description key only has to appear quoted somewhere in
            // en_us.json.
            enchantments.listElements().forEach(h -> assertTrue(names.contains('"' + h.value().description().key() + '"')));
        }
    }

    private static List<ResourceKey<Enchantment>> exclusiveSet(Registry<Enchantment> enchantments, ResourceKey<Enchantment> key) {
        // Keys of the enchantment's exclusive set, in the holder order of the set.
        return enchantments.getOrThrow(key).value().exclusiveSet().contents().stream().map(Holder::key).toList();
    }

    @Test
    void byNameFindsAnEnchantmentKeyByItsPath() {
        assertSame(ModEnchantments.VAMPIRE, ModEnchantments.byName("vampire"));
        // Only the bare path is matched; a namespaced id gives null.
        assertNull(ModEnchantments.byName("nanohsadditionalenchants:vampire"));
    }

    @Test
    void hemorrhageHurtsOnePercentOfMaxHealthEveryTwentyTicksWhileItLasts() {
        // Health falls from 20 to 19.0: 100 ticks of effect gives 100 / 20 = 5 pulses of 1 percent
        // of 20, which is 0.2 each. The 140 ticks run past the end so no pulse follows expiry.
        LivingEntity mob = new LivingEntity(Game.HOST.createLevel());
        mob.addEffect(new MobEffectInstance(ModMobEffects.HEMORRHAGE, 100, 0));
        for (int tick = 0; tick < 140; tick++) {
            mob.tick();
        }
        assertEquals(19.0f, mob.getHealth(), 1e-4f);
        assertFalse(mob.hasEffect(ModMobEffects.HEMORRHAGE));
        // The damage is dealt as thorns.
        assertTrue(mob.getLastDamageSource().is(DamageTypes.THORNS));
    }
}
