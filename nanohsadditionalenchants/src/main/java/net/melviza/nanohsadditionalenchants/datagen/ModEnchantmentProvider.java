/*
 * Defines every enchantment the mod adds as datapack registry entries for data generation. The
 * static BUILDER holds a single bootstrap that looks up item and enchantment holders and calls a
 * register helper once per enchantment. The constructor hands BUILDER to the NeoForge datapack
 * entries provider, which writes the entries as JSON. The short register overload delegates to the
 * full one with an empty exclusive set. The full overload assembles each Enchantment with a
 * translation key derived from its registry key.
 */
package net.melviza.nanohsadditionalenchants.datagen;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.melviza.nanohsadditionalenchants.NanohsAdditionalEnchants;
import net.melviza.nanohsadditionalenchants.init.ModEnchantments;
import net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider;

public class ModEnchantmentProvider extends DatapackBuiltinEntriesProvider {
    /**
     * After the item set, the integer arguments are weight, max level, min cost base and per-level
     * step, max cost base and per-level step, then anvil cost. dynamicCost gives base + step *
     * (level - 1).
     */
    public static final RegistrySetBuilder BUILDER = new RegistrySetBuilder()
            .add(Registries.ENCHANTMENT, bootstrap -> {
                // getOrThrow on a tag or item key makes generation fail outright if that key is
                // absent, rather than writing an entry that points at nothing.
                HolderGetter<Item> items = bootstrap.lookup(Registries.ITEM);
                // This lookup is needed only for the exclusive sets. WITHER_ASPECT's set names
                // POISON_ASPECT, which is registered earlier in this same bootstrap.
                HolderGetter<Enchantment> enchantments = bootstrap.lookup(Registries.ENCHANTMENT);

                // Worked costs: at level 1 the enchanting level window is 1 to 20, and at level 2
                // it is 1 + 8 = 9 to 20 + 8 = 28.
                register(bootstrap, ModEnchantments.BIG_STEPPER,
                        items.getOrThrow(ItemTags.FOOT_ARMOR_ENCHANTABLE),
                        5, 2, 1, 8, 20, 8, 1,
                        List.of(EquipmentSlotGroup.FEET));

                register(bootstrap, ModEnchantments.BLAZING_CORE,
                        items.getOrThrow(ItemTags.ARMOR_ENCHANTABLE),
                        3, 3, 5, 8, 25, 8, 2,
                        List.of(EquipmentSlotGroup.CHEST));

                register(bootstrap, ModEnchantments.CRITICAL_STRIKER,
                        items.getOrThrow(ItemTags.WEAPON_ENCHANTABLE),
                        3, 1, 5, 8, 25, 8, 4,
                        List.of(EquipmentSlotGroup.MAINHAND));

                // At level 4 the window is 1 + 8 * 3 = 25 to 20 + 8 * 3 = 44. This is the highest
                // max level in the set, shared with GREATER_KNOWLEDGE and VAMPIRE.
                register(bootstrap, ModEnchantments.FARMER,
                        items.getOrThrow(ItemTags.HOES),
                        3, 4, 1, 8, 20, 8, 1,
                        List.of(EquipmentSlotGroup.MAINHAND));

                register(bootstrap, ModEnchantments.FROZEN_ARROWS,
                        items.getOrThrow(ItemTags.BOW_ENCHANTABLE),
                        3, 3, 5, 8, 25, 8, 2,
                        List.of(EquipmentSlotGroup.MAINHAND));

                register(bootstrap, ModEnchantments.GEM_SEEKER,
                        items.getOrThrow(ItemTags.PICKAXES),
                        2, 1, 5, 8, 25, 8, 4,
                        List.of(EquipmentSlotGroup.MAINHAND));

                register(bootstrap, ModEnchantments.GOLDEN_ROD,
                        items.getOrThrow(ItemTags.FISHING_ENCHANTABLE),
                        2, 1, 5, 8, 25, 8, 2,
                        List.of(EquipmentSlotGroup.MAINHAND));

                register(bootstrap, ModEnchantments.GRAVEDIGGER,
                        items.getOrThrow(ItemTags.WEAPON_ENCHANTABLE),
                        3, 1, 5, 8, 25, 8, 2,
                        List.of(EquipmentSlotGroup.MAINHAND));

                register(bootstrap, ModEnchantments.GREATER_KNOWLEDGE,
                        items.getOrThrow(ItemTags.WEAPON_ENCHANTABLE),
                        3, 4, 1, 8, 20, 8, 1,
                        List.of(EquipmentSlotGroup.MAINHAND));

                register(bootstrap, ModEnchantments.HEMORRHAGE_E,
                        items.getOrThrow(ItemTags.SHARP_WEAPON_ENCHANTABLE),
                        3, 1, 5, 8, 25, 8, 4,
                        List.of(EquipmentSlotGroup.MAINHAND));

                // Targets exactly one item by its registry id instead of a tag, wrapped in a
                // direct holder set. The shield and the totem entries below use the same pattern.
                register(bootstrap, ModEnchantments.KING_OF_THE_SEA,
                        HolderSet.direct(items.getOrThrow(ResourceKey.create(Registries.ITEM,
                                Identifier.parse("minecraft:trident")))),
                        2, 1, 5, 8, 25, 8, 4,
                        List.of(EquipmentSlotGroup.MAINHAND));

                register(bootstrap, ModEnchantments.LUCKY_LOOTER,
                        items.getOrThrow(ItemTags.WEAPON_ENCHANTABLE),
                        2, 1, 5, 8, 25, 8, 4,
                        List.of(EquipmentSlotGroup.MAINHAND));

                // Listing Fire Aspect makes the two incompatible. Vanilla compatibility checks
                // both enchantments' exclusive sets, so Fire Aspect's own data need not list this
                // one.
                register(bootstrap, ModEnchantments.POISON_ASPECT,
                        items.getOrThrow(ItemTags.SHARP_WEAPON_ENCHANTABLE),
                        3, 2, 5, 8, 25, 8, 4,
                        List.of(EquipmentSlotGroup.MAINHAND),
                        HolderSet.direct(enchantments.getOrThrow(Enchantments.FIRE_ASPECT)));

                // The supported item is the shield, while the slot list names the four armor
                // groups.
                register(bootstrap, ModEnchantments.REBOUND,
                        HolderSet.direct(items.getOrThrow(ResourceKey.create(Registries.ITEM,
                                Identifier.parse("minecraft:shield")))),
                        3, 3, 5, 8, 25, 8, 2,
                        List.of(EquipmentSlotGroup.HEAD, EquipmentSlotGroup.CHEST,
                                EquipmentSlotGroup.LEGS, EquipmentSlotGroup.FEET));

                register(bootstrap, ModEnchantments.SERPENT_SKIN,
                        items.getOrThrow(ItemTags.LEG_ARMOR_ENCHANTABLE),
                        2, 1, 5, 8, 25, 8, 4,
                        List.of(EquipmentSlotGroup.HEAD, EquipmentSlotGroup.CHEST,
                                EquipmentSlotGroup.LEGS, EquipmentSlotGroup.FEET));

                // Excluding Silk Touch keeps the two from being combined on the same mining tool.
                register(bootstrap, ModEnchantments.SMELTING,
                        items.getOrThrow(ItemTags.MINING_ENCHANTABLE),
                        2, 1, 5, 8, 25, 8, 2,
                        List.of(EquipmentSlotGroup.MAINHAND),
                        HolderSet.direct(enchantments.getOrThrow(Enchantments.SILK_TOUCH)));

                register(bootstrap, ModEnchantments.STORMCALLER,
                        items.getOrThrow(ItemTags.BOW_ENCHANTABLE),
                        3, 3, 5, 8, 25, 8, 4,
                        List.of(EquipmentSlotGroup.MAINHAND));

                register(bootstrap, ModEnchantments.TUNNELING,
                        items.getOrThrow(ItemTags.MINING_ENCHANTABLE),
                        2, 3, 5, 8, 25, 8, 2,
                        List.of(EquipmentSlotGroup.MAINHAND));

                // The only entry whose slot list is OFFHAND rather than MAINHAND or armor groups.
                register(bootstrap, ModEnchantments.UNDYING,
                        HolderSet.direct(items.getOrThrow(ResourceKey.create(Registries.ITEM,
                                Identifier.parse("minecraft:totem_of_undying")))),
                        2, 1, 5, 8, 25, 8, 4,
                        List.of(EquipmentSlotGroup.OFFHAND));

                register(bootstrap, ModEnchantments.VAMPIRE,
                        items.getOrThrow(ItemTags.WEAPON_ENCHANTABLE),
                        3, 4, 1, 8, 20, 8, 1,
                        List.of(EquipmentSlotGroup.MAINHAND));

                // Excludes both Fire Aspect and POISON_ASPECT, so all three of these aspects are
                // mutually incompatible once each set is combined with POISON_ASPECT's own.
                register(bootstrap, ModEnchantments.WITHER_ASPECT,
                        items.getOrThrow(ItemTags.SHARP_WEAPON_ENCHANTABLE),
                        3, 2, 5, 8, 25, 8, 4,
                        List.of(EquipmentSlotGroup.MAINHAND),
                        HolderSet.direct(enchantments.getOrThrow(Enchantments.FIRE_ASPECT),
                                enchantments.getOrThrow(ModEnchantments.POISON_ASPECT)));
            });

    /**
     * Set.of(MODID) limits the written files to this mod's namespace, so vanilla entries reachable
     * through the lookup are not emitted again.
     */
    public ModEnchantmentProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries, BUILDER, Set.of(NanohsAdditionalEnchants.MODID));
    }

    /**
     * Overload for enchantments with no incompatibilities. It forwards every argument and supplies
     * HolderSet.empty() as the exclusive set.
     */
    private static void register(BootstrapContext<Enchantment> bootstrap,
                                 ResourceKey<Enchantment> key,
                                 HolderSet<Item> supportedItems,
                                 int weight,
                                 int maxLevel,
                                 int minBase,
                                 int minPerLevel,
                                 int maxBase,
                                 int maxPerLevel,
                                 int anvilCost,
                                 List<EquipmentSlotGroup> slots) {
        register(bootstrap, key, supportedItems, weight, maxLevel, minBase, minPerLevel, maxBase, maxPerLevel,
                anvilCost, slots, HolderSet.empty());
    }

    private static void register(BootstrapContext<Enchantment> bootstrap,
                                 ResourceKey<Enchantment> key,
                                 HolderSet<Item> supportedItems,
                                 int weight,
                                 int maxLevel,
                                 int minBase,
                                 int minPerLevel,
                                 int maxBase,
                                 int maxPerLevel,
                                 int anvilCost,
                                 List<EquipmentSlotGroup> slots,
                                 HolderSet<Enchantment> exclusiveSet) {
        // The translation key is built as enchantment.<namespace>.<path>. For example, a key
        // nanohsadditionalenchants:vampire would give
        // enchantment.nanohsadditionalenchants.vampire. Optional.empty() for primary items means
        // vanilla falls back to supportedItems for the enchanting table. The empty component map
        // means the definition carries no effect components.
        bootstrap.register(key, new Enchantment(
                Component.translatable("enchantment." + key.identifier().getNamespace() + "." + key.identifier().getPath()),
                new Enchantment.EnchantmentDefinition(
                        supportedItems,
                        Optional.empty(),
                        weight,
                        maxLevel,
                        Enchantment.dynamicCost(minBase, minPerLevel),
                        Enchantment.dynamicCost(maxBase, maxPerLevel),
                        anvilCost,
                        slots
                ),
                exclusiveSet,
                DataComponentMap.builder().build()
        ));
    }
}
