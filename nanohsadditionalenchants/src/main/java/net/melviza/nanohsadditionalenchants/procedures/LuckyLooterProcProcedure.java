/*
 * Grants a player the effect f_19621_ at the LUCKY_LOOTER level of a newly equipped item, and
 * removes it when an item with the enchantment is swapped for one without. Forge calls the handler
 * on each equipment change, and it forwards the entity's m_9236_ value as the world, along with
 * the old and new stacks. The public overload reaches the same private logic with a null event.
 */
package net.melviza.nanohsadditionalenchants.procedures;

import javax.annotation.Nullable;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.melviza.nanohsadditionalenchants.init.NanohsAdditionalEnchantsModEnchantments;

@Mod.EventBusSubscriber
public class LuckyLooterProcProcedure {
	@SubscribeEvent
	public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
		execute(event, event.getEntity().m_9236_(), event.getEntity(), event.getFrom(), event.getTo());
	}

	public static void execute(LevelAccessor world, Entity entity, ItemStack oldItem, ItemStack newItem) {
		execute(null, world, entity, oldItem, newItem);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, ItemStack oldItem,
			ItemStack newItem) {
		if (entity == null)
			return;
		if (entity instanceof Player) {
			// m_44843_ gives the enchantment's level on a stack and 0 when it is absent. The new
			// item is checked first, so removal runs only when the new item lacks the enchantment
			// and the old one had it.
			if (EnchantmentHelper.m_44843_((Enchantment) NanohsAdditionalEnchantsModEnchantments.LUCKY_LOOTER.get(),
					newItem) != 0) {
				if (!(entity instanceof LivingEntity _livEnt1 && _livEnt1.m_21023_(MobEffects.f_19621_))) {
					// The grant is skipped when m_5776_ is true. In the MobEffectInstance, -1 is
					// the duration and the item's level is the amplifier, so a level 1 item gives
					// amplifier 1.
					if (entity instanceof LivingEntity _entity
							&& !_entity.m_9236_().m_5776_())
						_entity
								.m_7292_(new MobEffectInstance(MobEffects.f_19621_, -1,
										newItem.getEnchantmentLevel(
												(Enchantment) NanohsAdditionalEnchantsModEnchantments.LUCKY_LOOTER
														.get()),
										true, true));
				}
			} else if (EnchantmentHelper.m_44843_((Enchantment) NanohsAdditionalEnchantsModEnchantments.LUCKY_LOOTER.get(),
					oldItem) != 0) {
				if (entity instanceof LivingEntity _livEnt1 && _livEnt1.m_21023_(MobEffects.f_19621_)) {
					if (entity instanceof LivingEntity _entity)
						_entity.m_21195_(MobEffects.f_19621_);
				}
			}
		}
	}
}
