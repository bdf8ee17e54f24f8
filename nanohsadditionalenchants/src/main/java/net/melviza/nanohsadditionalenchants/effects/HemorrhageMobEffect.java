package net.melviza.nanohsadditionalenchants.effects;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class HemorrhageMobEffect extends MobEffect {

    public HemorrhageMobEffect() {
        super(MobEffectCategory.HARMFUL, -6750157);
    }

    /**
     * The game calls applyEffectTick only where this is true; it is true every tick, and the tick
     * below picks one in twenty.
     */
    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true;
    }

    @Override
    public boolean applyEffectTick(ServerLevel serverLevel, LivingEntity livingEntity, int amplifier) {
        // Deals damage once every 20 ticks, so a 100-tick application hits five times; the
        // amplifier does not change the amount.
        if (livingEntity.tickCount % 20 == 0) {
            // Damage is 1% of max health, e.g. 0.2 for a 20-health target, typed as thorns damage.
            livingEntity.hurt(new DamageSource(serverLevel.holderOrThrow(DamageTypes.THORNS)), (float) (livingEntity.getMaxHealth() * 0.01));
        }

        return super.applyEffectTick(serverLevel, livingEntity, amplifier);
    }
}
