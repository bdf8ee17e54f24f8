package net.melviza.nanohsadditionalenchants.datagen;

import net.melviza.nanohsadditionalenchants.NanohsAdditionalEnchants;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.data.event.GatherDataEvent;

@EventBusSubscriber(modid = NanohsAdditionalEnchants.MODID)
public class DataGenerators {
    /**
     * Runs only for server data generation; both providers share the same pack output and lookup.
     */
    @SubscribeEvent
    public static void gatherData(GatherDataEvent.Server event) {
        event.getGenerator().addProvider(true, new ModEnchantmentProvider(
                event.getGenerator().getPackOutput(), event.getLookupProvider()));
        // Tags reference the enchantment keys, so the enchantment entries are registered alongside
        // them.
        event.getGenerator().addProvider(true, new ModEnchantmentTagsProvider(
                event.getGenerator().getPackOutput(), event.getLookupProvider()));
    }
}
