/*
 * Checks the enchantments that react to equipment changes, experience pickup, shield blocks,
 * fishing and totem use. Each test puts enchanted stacks on a player in a fresh level and posts
 * the matching event through Game.post. Equipment changes go through equip, which sets the slot
 * before posting the change event with the old and new stacks, so handlers see the player already
 * wearing the new item. Other tests just set the slot and post their own event, since those
 * handlers read the current slot when the event arrives. Results are read from the player's
 * attributes, effects, health and slots, or from the event's orb.
 */
package net.melviza.nanohsadditionalenchants;

import static net.melviza.nanohsadditionalenchants.Game.enchanted;
import static net.melviza.nanohsadditionalenchants.Game.post;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.melviza.nanohsadditionalenchants.config.ModConfig;
import net.melviza.nanohsadditionalenchants.init.ModEnchantments;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;
import net.neoforged.neoforge.event.entity.living.LivingShieldBlockEvent;
import net.neoforged.neoforge.event.entity.living.LivingUseTotemEvent;
import net.neoforged.neoforge.event.entity.player.ItemFishedEvent;
import net.neoforged.neoforge.event.entity.player.PlayerXpEvent;
import org.junit.jupiter.api.Test;

class EquipmentTest {
    private final ServerLevel level = Game.HOST.createLevel();
    private final Player player = new Player(level);

    /** Puts the stack in the slot and tells the game, as it does when equipment changes. */
    private void equip(EquipmentSlot slot, ItemStack stack) {
        // The old stack must be read before setItemSlot overwrites it, because the change event
        // carries both stacks.
        ItemStack from = player.getItemBySlot(slot);
        player.setItemSlot(slot, stack);
        post(new LivingEquipmentChangeEvent(player, slot, from, stack));
    }

    @Test
    void bigStepperRaisesStepHeightByLevelWhileTheBootsAreOn() {
        equip(EquipmentSlot.FEET, enchanted(level, Items.IRON_BOOTS, ModEnchantments.BIG_STEPPER, 2));
        // Base step height 0.6 plus 1 per level: level 2 gives 2.6. The 1e-9 tolerance absorbs
        // double rounding.
        assertEquals(2.6, player.getAttribute(Attributes.STEP_HEIGHT).getValue(), 1e-9);
        equip(EquipmentSlot.FEET, new ItemStack(Items.IRON_BOOTS));
        assertEquals(0.6, player.getAttribute(Attributes.STEP_HEIGHT).getValue(), 1e-9);
        // Going from enchanted boots to an empty slot must also remove the bonus, not only a swap
        // to other boots.
        equip(EquipmentSlot.FEET, enchanted(level, Items.IRON_BOOTS, ModEnchantments.BIG_STEPPER, 1));
        equip(EquipmentSlot.FEET, ItemStack.EMPTY);
        assertEquals(0.6, player.getAttribute(Attributes.STEP_HEIGHT).getValue(), 1e-9);
    }

    @Test
    void luckyLooterGivesEndlessLuckUntilTheItemLeaves() {
        ItemStack sword = enchanted(level, Items.DIAMOND_SWORD, ModEnchantments.LUCKY_LOOTER, 1);
        equip(EquipmentSlot.MAINHAND, sword);
        // Level 1 gives Luck at amplifier 1 with infinite duration.
        assertEquals(MobEffectInstance.INFINITE_DURATION, player.getEffect(MobEffects.LUCK).getDuration());
        assertEquals(1, player.getEffect(MobEffects.LUCK).getAmplifier());
        // The shield goes in first so that clearing the off hand later is a swap of an unenchanted
        // item.
        equip(EquipmentSlot.OFFHAND, new ItemStack(Items.SHIELD));
        equip(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        assertFalse(player.hasEffect(MobEffects.LUCK));
        // Luck from elsewhere is neither replaced by the item nor taken by an unenchanted swap.
        MobEffectInstance potion = new MobEffectInstance(MobEffects.LUCK, 600, 0);
        player.addEffect(potion);
        equip(EquipmentSlot.MAINHAND, sword);
        equip(EquipmentSlot.OFFHAND, ItemStack.EMPTY);
        assertSame(potion, player.getEffect(MobEffects.LUCK));
    }

    @Test
    void greaterKnowledgeMultipliesPickedUpExperience() {
        player.setItemSlot(EquipmentSlot.MAINHAND, enchanted(level, Items.DIAMOND_SWORD, ModEnchantments.GREATER_KNOWLEDGE, 2));
        ExperienceOrb orb = new ExperienceOrb(level, 0, 0, 0, 3);
        // Level 2 doubles the orb: 3 becomes 6. The event hands back the same orb, changed in
        // place.
        assertEquals(6, post(new PlayerXpEvent.PickupXp(player, orb)).getOrb().getValue());
        orb.setValue(0);
        // An orb of 0 comes out as 1, so the result is not a plain multiplication, which would
        // leave 0.
        assertEquals(1, post(new PlayerXpEvent.PickupXp(player, orb)).getOrb().getValue());
    }

    @Test
    void reboundHurtsTheAttackerByHalfTheBlockedDamageUpToItsMaximum() {
        player.setItemSlot(EquipmentSlot.OFFHAND, enchanted(level, Items.SHIELD, ModEnchantments.REBOUND, 1));
        LivingEntity attacker = new LivingEntity(level);
        DamageSource source = new DamageSource(level.holderOrThrow(DamageTypes.PLAYER_ATTACK), attacker);
        Game.withConfig(ModConfig.reboundEffectChance, 100, () -> {
            post(new LivingShieldBlockEvent(player, source, 8));
            // Half of the 8 blocked damage is 4, taken from the attacker's 20 health.
            assertEquals(16f, attacker.getHealth());
            // Half of 40 is 20, cut to the default ReboundMaxDamage of 15, so 16 drops to 1.
            post(new LivingShieldBlockEvent(player, source, 40));
            assertEquals(1f, attacker.getHealth());
            // The attacker is hurt with the very source that was blocked.
            assertSame(source, attacker.getLastDamageSource());
            // A source with no attacker entity must be ignored without an exception.
            assertDoesNotThrow(() -> post(new LivingShieldBlockEvent(player,
                    new DamageSource(level.holderOrThrow(DamageTypes.PLAYER_ATTACK)), 8)));
        });
    }

    @Test
    void goldenRodGivesLuckOnACatch() {
        player.setItemSlot(EquipmentSlot.MAINHAND, enchanted(level, Items.FISHING_ROD, ModEnchantments.GOLDEN_ROD, 1));
        post(new ItemFishedEvent(player));
        // 30 * 20 = 600 ticks of Luck at amplifier 2 for a level-1 rod.
        assertEquals(30 * 20, player.getEffect(MobEffects.LUCK).getDuration());
        assertEquals(2, player.getEffect(MobEffects.LUCK).getAmplifier());
    }

    @Test
    void undyingReplacesEachUsedTotemWithAFreshOne() {
        ItemStack totem = enchanted(level, Items.TOTEM_OF_UNDYING, ModEnchantments.UNDYING, 1);
        player.setItemSlot(EquipmentSlot.OFFHAND, totem);
        post(new LivingUseTotemEvent(player));
        // The off hand gets a new single totem stack rather than keeping the used one.
        assertNotSame(totem, player.getOffhandItem());
        assertSame(Items.TOTEM_OF_UNDYING, player.getOffhandItem().getItem());
        assertEquals(1, player.getOffhandItem().getCount());
        // The game uses up the totem that saved the player; the next death is saved again.
        totem.setCount(0);
        ItemStack fresh = player.getOffhandItem();
        post(new LivingUseTotemEvent(player));
        // A second use replaces the fresh stack as well, so the replacement keeps saving later
        // deaths.
        assertNotSame(fresh, player.getOffhandItem());
    }
}
