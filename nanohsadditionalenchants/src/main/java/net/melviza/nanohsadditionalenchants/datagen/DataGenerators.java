package net.melviza.nanohsadditionalenchants.datagen;

import net.melviza.nanohsadditionalenchants.NanohsAdditionalEnchants;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.data.event.GatherDataEvent;

@EventBusSubscriber(modid = NanohsAdditionalEnchants.MODID)
public class DataGenerators {
    /**
     * Runs only for server data generation; both providers share the same pack output.
     */
    @SubscribeEvent
    public static void gatherData(GatherDataEvent.Server event) {
        ModEnchantmentProvider enchantments = event.getGenerator().addProvider(true, new ModEnchantmentProvider(
                event.getGenerator().getPackOutput(), event.getLookupProvider()));
        // Tags reference the enchantment keys, so they look them up in the registries with the
        // generated enchantment entries added.
        event.getGenerator().addProvider(true, new ModEnchantmentTagsProvider(
                event.getGenerator().getPackOutput(), enchantments.getRegistryProvider()));
    }
}
