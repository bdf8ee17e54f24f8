/*
 * Queues the hemorrhage mob effect for registration through a deferred register bound to the mod's
 * event bus.
 */
package net.melviza.nanohsadditionalenchants.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.melviza.nanohsadditionalenchants.NanohsAdditionalEnchants;
import net.melviza.nanohsadditionalenchants.effects.HemorrhageMobEffect;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMobEffects {

    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(Registries.MOB_EFFECT, NanohsAdditionalEnchants.MODID);

    /**
     * The holder resolves to the effect only after registration has run.
     */
    public static final DeferredHolder<MobEffect, HemorrhageMobEffect> HEMORRHAGE =
            MOB_EFFECTS.register("hemorrhage", HemorrhageMobEffect::new);

    /**
     * This must be called during mod setup, or no entry in MOB_EFFECTS is ever registered.
     */
    public static void register(IEventBus eventBus) {
        MOB_EFFECTS.register(eventBus);
    }
}
