/*
 * Builds registry keys for the mod's enchantments, each naming an entry in the enchantment
 * registry under the mod namespace, so "vampire" becomes a key for MODID:vampire. Each constant is
 * created through key(), which also records it in a name lookup table, so byName can later map a
 * plain string back to the same key object.
 */
package net.melviza.nanohsadditionalenchants.init;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.melviza.nanohsadditionalenchants.NanohsAdditionalEnchants;

public class ModEnchantments {

    /**
     * This must stay declared above the constants: static fields initialise in source order, and
     * key() would hit a null map if this came later.
     */
    private static final Map<String, ResourceKey<Enchantment>> BY_NAME = new HashMap<>();

    /**
     * Every call both creates the key and stores it by name; a repeated name would replace the
     * earlier map entry.
     */
    private static ResourceKey<Enchantment> key(String name) {
        ResourceKey<Enchantment> key = ResourceKey.create(Registries.ENCHANTMENT,
                Identifier.fromNamespaceAndPath(NanohsAdditionalEnchants.MODID, name));
        BY_NAME.put(name, key);
        return key;
    }

    /**
     * Takes the bare path without the namespace, such as "rebound", and returns null for any name
     * not created below.
     */
    public static ResourceKey<Enchantment> byName(String name) {
        return BY_NAME.get(name);
    }

    /**
     * The argument is the registry path, so it must match the enchantment entry's identifier
     * exactly.
     */
    public static final ResourceKey<Enchantment> GREATER_KNOWLEDGE = key("greater_knowledge");
    public static final ResourceKey<Enchantment> HEMORRHAGE_E       = key("hemorrhage_e");
    public static final ResourceKey<Enchantment> VAMPIRE            = key("vampire");

    public static final ResourceKey<Enchantment> CRITICAL_STRIKER   = key("critical_striker");
    public static final ResourceKey<Enchantment> FROZEN_ARROWS      = key("frozen_arrows");
    public static final ResourceKey<Enchantment> REBOUND            = key("rebound");
    public static final ResourceKey<Enchantment> STORMCALLER        = key("stormcaller");
    public static final ResourceKey<Enchantment> WITHER_ASPECT      = key("wither_aspect");

    public static final ResourceKey<Enchantment> BIG_STEPPER        = key("big_stepper");
    public static final ResourceKey<Enchantment> BLAZING_CORE       = key("blazing_core");
    public static final ResourceKey<Enchantment> GEM_SEEKER         = key("gem_seeker");
    public static final ResourceKey<Enchantment> GOLDEN_ROD         = key("golden_rod");
    public static final ResourceKey<Enchantment> KING_OF_THE_SEA    = key("king_of_the_sea");
    public static final ResourceKey<Enchantment> SMELTING           = key("smelting");
    public static final ResourceKey<Enchantment> TUNNELING          = key("tunneling");

    public static final ResourceKey<Enchantment> FARMER             = key("farmer");
    public static final ResourceKey<Enchantment> GRAVEDIGGER        = key("gravedigger");
    public static final ResourceKey<Enchantment> LUCKY_LOOTER       = key("lucky_looter");
    public static final ResourceKey<Enchantment> POISON_ASPECT      = key("poison_aspect");
    public static final ResourceKey<Enchantment> SERPENT_SKIN       = key("serpent_skin");
    public static final ResourceKey<Enchantment> UNDYING            = key("undying");
}
