// Stand-in for Minecraft's MobEffect: an effect type and its tick hooks.
package net.minecraft.world.effect;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
    /** The category and colour only matter to the game's screens, which the stand-in does not have. */
    protected MobEffect(MobEffectCategory category, int color) {
    }

    /** As in the game, a plain effect never ticks; an effect that does overrides this. */
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return false;
    }

    /** Returns false to end the effect. */
    public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
        return true;
    }
}
