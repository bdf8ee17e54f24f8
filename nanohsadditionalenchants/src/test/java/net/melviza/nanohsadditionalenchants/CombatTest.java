/*
 * Checks the enchantments that act on hits, crits and armour. It builds attackers and targets in
 * one server level and posts LivingDamageEvent.Pre through Game.hit, which wraps the attacker in a
 * player-attack damage source. Chance-based effects run 300 trials through Game.hits and only have
 * to land strictly between 0 and 300. That catches an effect that never fires or always fires
 * without tying the test to an exact rate. Others pin a config chance to 100 with Game.withConfig,
 * or need no roll at all. Results are read back as new damage, health, fire ticks or mob effects
 * on the entities.
 */
package net.melviza.nanohsadditionalenchants;

import static net.melviza.nanohsadditionalenchants.Game.hit;
import static net.melviza.nanohsadditionalenchants.Game.hits;
import static net.melviza.nanohsadditionalenchants.Game.holding;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.melviza.nanohsadditionalenchants.config.ModConfig;
import net.melviza.nanohsadditionalenchants.init.ModEnchantments;
import net.melviza.nanohsadditionalenchants.init.ModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.event.entity.player.CriticalHitEvent;
import org.junit.jupiter.api.Test;

class CombatTest {
    private final ServerLevel level = Game.HOST.createLevel();
    /**
     * One target per test instance; tests that need untouched victims, such as hitGives and the
     * blazing-core trials, make new entities instead.
     */
    private final LivingEntity target = new LivingEntity(level);

    /** Asserts the effect's duration and amplifier where the hit gave it; returns whether it did. */
    private boolean hitGives(Player attacker, Holder<MobEffect> effect, int duration, int amplifier) {
        // A fresh mob per call, so an effect left by an earlier trial cannot be counted again; a
        // miss returns false and checks nothing.
        LivingEntity mob = new LivingEntity(level);
        hit(attacker, mob, 1);
        MobEffectInstance instance = mob.getEffect(effect);
        if (instance != null) {
            assertEquals(duration, instance.getDuration());
            assertEquals(amplifier, instance.getAmplifier());
        }
        return instance != null;
    }

    @Test
    void gravediggerDoublesDamageOnlyBelowHalfHealth() {
        Player player = holding(level, Items.DIAMOND_SWORD, ModEnchantments.GRAVEDIGGER, 1);
        // At full health the 4 damage is left unchanged.
        assertEquals(4f, hit(player, target, 4).getNewDamage());
        // 9.9 is just under half health, so the same 4 damage is doubled to 8.
        target.setHealth(9.9f);
        assertEquals(8f, hit(player, target, 4).getNewDamage());
    }

    @Test
    void stormcallerStrikesTheTargetsBlockWithAChanceScaledByLevel() {
        // The strike lands on the block containing the target: floor(3.7) = 3, 64, floor(-2.2) =
        // -3. That gives (3, 64, -3), not the -2 that truncation toward zero would give.
        target.setPos(3.7, 64, -2.2);
        Game.withConfig(ModConfig.stormCallerMaxChance, 100, () -> {
            // With the maximum chance at 100, the chance scales with level so that level 3 always
            // strikes. This puts a bolt in the level for the final check.
            hit(holding(level, Items.BOW, ModEnchantments.STORMCALLER, 3), target, 1);
            int strikes = hits(() -> {
                // A hit adds an entity only when a bolt is spawned, so growth of the entity count
                // marks a strike.
                int before = level.getAllEntities().size();
                hit(holding(level, Items.BOW, ModEnchantments.STORMCALLER, 1), target, 1);
                return level.getAllEntities().size() > before;
            });
            assertTrue(strikes > 0 && strikes < 300, "level 1 strikes a third of the time: " + strikes);
        });
        // Relies on the first entity in the level being the bolt from the level-3 hit.
        assertTrue(level.getAllEntities().getFirst() instanceof LightningBolt bolt
                && bolt.blockPosition().equals(new BlockPos(3, 64, -3)));
    }

    @Test
    void frozenArrowsAndHemorrhageApplyTheirEffectSometimes() {
        Player archer = holding(level, Items.BOW, ModEnchantments.FROZEN_ARROWS, 3);
        // Level 3 gives Slowness for 9 * 20 = 180 ticks at amplifier 1 whenever it fires;
        // hemorrhage at level 1 gives 100 ticks at amplifier 1.
        int slowed = hits(() -> hitGives(archer, MobEffects.SLOWNESS, 9 * 20, 1));
        assertTrue(slowed > 0 && slowed < 300, "slowed " + slowed);
        Player bleeder = holding(level, Items.DIAMOND_SWORD, ModEnchantments.HEMORRHAGE_E, 1);
        int bled = hits(() -> hitGives(bleeder, ModMobEffects.HEMORRHAGE, 5 * 20, 1));
        assertTrue(bled > 0 && bled < 300, "bled " + bled);
    }

    @Test
    void poisonAndWitherAspectsApplyTheirEffectOnEveryHit() {
        // No roll here: one hit at level 1 must give 60 ticks at amplifier 1 every time.
        assertTrue(hitGives(holding(level, Items.DIAMOND_SWORD, ModEnchantments.POISON_ASPECT, 1), MobEffects.POISON, 60, 1));
        assertTrue(hitGives(holding(level, Items.DIAMOND_SWORD, ModEnchantments.WITHER_ASPECT, 1), MobEffects.WITHER, 60, 1));
    }

    @Test
    void vampireHealsByDamageAndLevelWithinItsCapAndMaxHealth() {
        Player vampire = holding(level, Items.DIAMOND_SWORD, ModEnchantments.VAMPIRE, 2);
        vampire.setHealth(10);
        // From health 10, a 10-damage hit at level 2 heals 2.5. With VampireMaxHeal at its default
        // of -1, the heal is not capped.
        hit(vampire, target, 10);
        assertEquals(12.5f, vampire.getHealth());
        // A cap of 1 cuts the 2.5 heal to 1, so 12.5 becomes 13.5.
        Game.withConfig(ModConfig.vampireMaxHeal, 1, () -> hit(vampire, target, 10));
        assertEquals(13.5f, vampire.getHealth());
        vampire.setHealth(19);
        // 19 + 2.5 would pass the player's maximum, so health stops at 20.
        hit(vampire, target, 10);
        assertEquals(20f, vampire.getHealth());
    }

    @Test
    void kingOfTheSeaHealsOnlyAgainstATargetUnderWater() {
        Player player = holding(level, Items.TRIDENT, ModEnchantments.KING_OF_THE_SEA, 1);
        player.setHealth(10);
        hit(player, target, 1);
        assertEquals(10f, player.getHealth());
        // Without this water block the hit heals nothing; with it, the same 1-damage hit heals 1.
        level.setBlock(new BlockPos(0, 1, 0), Blocks.WATER.defaultBlockState(), 3);
        hit(player, target, 1);
        assertEquals(11f, player.getHealth());
    }

    @Test
    void blazingCoreSetsLivingAttackersOnFireUnlessFireImmune() {
        target.setItemSlot(EquipmentSlot.CHEST, Game.enchanted(level, Items.IRON_CHESTPLATE, ModEnchantments.BLAZING_CORE, 3));
        // A fresh attacker per trial, since a lit attacker would stay lit; a burn sets exactly 100
        // fire ticks.
        int burned = hits(() -> {
            LivingEntity attacker = new LivingEntity(level);
            hit(attacker, target, 1);
            return attacker.getRemainingFireTicks() == 100;
        });
        assertTrue(burned > 0 && burned < 300, "burned " + burned);
        // At level 10 every roll is beaten: only a fire-immune or non-living attacker stays unlit.
        target.setItemSlot(EquipmentSlot.CHEST, Game.enchanted(level, Items.IRON_CHESTPLATE, ModEnchantments.BLAZING_CORE, 10));
        // A living attacker whose fireImmune override returns true.
        LivingEntity blaze = new LivingEntity(level) {
            @Override
            public boolean fireImmune() {
                return true;
            }
        };
        // An entity that is not a LivingEntity, so it is not set on fire either.
        LightningBolt bolt = new LightningBolt(level);
        hit(blaze, target, 1);
        hit(bolt, target, 1);
        // Both counts are zero, so their sum is zero only when neither attacker was lit.
        assertEquals(0, blaze.getRemainingFireTicks() + bolt.getRemainingFireTicks());
    }

    @Test
    void serpentSkinPoisonsTheAttackerOfAPlayerWearingIt() {
        Player wearer = new Player(level);
        wearer.setItemSlot(EquipmentSlot.LEGS, Game.enchanted(level, Items.IRON_LEGGINGS, ModEnchantments.SERPENT_SKIN, 1));
        // The same enchanted leggings go on a non-player target, whose attacker must not be
        // poisoned.
        target.setItemSlot(EquipmentSlot.LEGS, wearer.getItemBySlot(EquipmentSlot.LEGS));
        LivingEntity attacker = new LivingEntity(level);
        // The chance is pinned to 100, so the only reason for no poison here is that the wearer is
        // not a player.
        Game.withConfig(ModConfig.serpentSkinEffectChance, 100, () -> hit(attacker, target, 1));
        assertFalse(attacker.hasEffect(MobEffects.POISON));
        Game.withConfig(ModConfig.serpentSkinEffectChance, 100, () -> hit(attacker, wearer, 1));
        MobEffectInstance poison = attacker.getEffect(MobEffects.POISON);
        // 9 * 20 = 180 ticks of Poison at amplifier 1.
        assertEquals(9 * 20, poison.getDuration());
        assertEquals(1, poison.getAmplifier());
    }

    @Test
    void criticalStrikerGivesStrengthOnACritUnlessAlreadyStrong() {
        Player player = holding(level, Items.DIAMOND_SWORD, ModEnchantments.CRITICAL_STRIKER, 1);
        // A non-critical hit gives nothing.
        Game.post(new CriticalHitEvent(player, false));
        assertFalse(player.hasEffect(MobEffects.STRENGTH));
        Game.post(new CriticalHitEvent(player, true));
        // A crit gives Strength for 15 * 20 = 300 ticks at amplifier 2.
        assertEquals(15 * 20, player.getEffect(MobEffects.STRENGTH).getDuration());
        assertEquals(2, player.getEffect(MobEffects.STRENGTH).getAmplifier());
        player.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 20, 0));
        Game.post(new CriticalHitEvent(player, true));
        // A Strength effect already present, here 20 ticks at amplifier 0, is left as it is by the
        // next crit instead of being replaced.
        assertEquals(20, player.getEffect(MobEffects.STRENGTH).getDuration());
    }
}
