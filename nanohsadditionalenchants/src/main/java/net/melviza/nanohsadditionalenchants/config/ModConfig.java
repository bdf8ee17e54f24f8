/*
 * Declares the mod's tunable numbers with one shared builder and freezes them into SPEC, which the
 * entry point registers as a common config. Each value is a double whose range the spec enforces,
 * and the percent chances are bounded to 0 through 100.
 */
package net.melviza.nanohsadditionalenchants.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
    // Declares a new Configuration Builder
    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec SPEC;

    /**
     * The default of -1 is also the lower bound of the range, so the "no cap" setting is the
     * smallest value allowed and anything below it falls outside the range.
     */
    public static final ModConfigSpec.DoubleValue vampireMaxHeal = BUILDER
            .comment("Maximum health Vampire can restore per hit. Set to -1 for no config cap.")
            .defineInRange("VampireMaxHeal", -1.0, -1.0, Double.MAX_VALUE);

    public static final ModConfigSpec.DoubleValue stormCallerMaxChance = BUILDER
            .comment("Percent chance for Stormcaller to activate at max enchantment level. Lower levels scale down from this value.")
            .defineInRange("StormcallerMaxChance", 30.0, 0.0, 100.0);

    public static final ModConfigSpec.DoubleValue reboundMaxDamage = BUILDER
            .comment("Maximum damage Rebound can reflect.")
            .defineInRange("ReboundMaxDamage", 15.0, 0.0, Double.MAX_VALUE);

    public static final ModConfigSpec.DoubleValue reboundEffectChance = BUILDER
            .comment("Percent chance for Rebound to trigger when blocking damage.")
            .defineInRange("ReboundEffectChance", 10.0, 0.0, 100.0);

    public static final ModConfigSpec.DoubleValue gemSeekerDropChance = BUILDER
            .comment("Percent chance for Gem Seeker to drop an extra gem or ore-related item when mining ore.")
            .defineInRange("GemSeekerDropChance", 1.0, 0.0, 100.0);

    public static final ModConfigSpec.DoubleValue serpentSkinEffectChance = BUILDER
            .comment("Percent chance for Serpent Skin to poison attackers.")
            .defineInRange("SerpentSkinEffectChance", 5.0, 0.0, 100.0);

    public static final ModConfigSpec.DoubleValue farmerSeedDropChance = BUILDER
            .comment("Percent chance per Farmer level to drop a seed when tilling farmland.")
            .defineInRange("FarmerSeedDropChance", 5.0, 0.0, 100.0);

    static {
        // Static initializers run in textual order, so this block runs after every field above has
        // added its entry to BUILDER; building any earlier would leave the later values out of
        // SPEC.
        SPEC = BUILDER.build();
    }
}
