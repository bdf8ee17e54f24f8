/*
 * Mod entry point. When the loader constructs it with the mod event bus and container, it
 * registers the common config spec and passes the bus to ModMobEffects.register. It also exposes
 * one shared logger.
 */
package net.melviza.nanohsadditionalenchants;

import com.mojang.logging.LogUtils;

import net.melviza.nanohsadditionalenchants.init.ModMobEffects;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;

@Mod(NanohsAdditionalEnchants.MODID)
public class NanohsAdditionalEnchants {
    public static final String MODID = "nanohsadditionalenchants";
    private static final Logger LOGGER = LogUtils.getLogger();

    public NanohsAdditionalEnchants(IEventBus modEventBus, ModContainer modContainer) {
        // Both classes are named ModConfig, so the mod's own spec is referenced by its full
        // package to avoid the name clash.
        modContainer.registerConfig(ModConfig.Type.COMMON, net.melviza.nanohsadditionalenchants.config.ModConfig.SPEC);
        ModMobEffects.register(modEventBus);
    }

    public static Logger getLogger() {
        return LOGGER;
    }
}
