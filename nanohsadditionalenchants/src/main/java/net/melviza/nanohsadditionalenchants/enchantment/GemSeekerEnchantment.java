/*
 * Gives this enchantment UNCOMMON rarity and every equipment slot, and limits it to six fixed item
 * types by testing each item, wrapped in a new ItemStack, against an Ingredient built from them.
 */
package net.melviza.nanohsadditionalenchants.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class GemSeekerEnchantment extends Enchantment {
   public GemSeekerEnchantment() {
      // ENCHANTMENT_CATEGORY is declared below, but it is a static field, so it is set when the
      // class initializes, before this constructor can run.
      super(Enchantment.Rarity.UNCOMMON, ENCHANTMENT_CATEGORY, EquipmentSlot.values());
   }

   @Override
   public int m_6183_(int level) {
      // Level 1 gives 11 and level 3 gives 31, always 5 below m_6175_ for the same level.
      return 1 + level * 10;
   }

   @Override
   public int m_6175_(int level) {
      return 6 + level * 10;
   }

   private static final EnchantmentCategory ENCHANTMENT_CATEGORY = EnchantmentCategory.create("nanohs_additional_enchants_gem_seeker", item ->
      Ingredient.m_43927_(
         new ItemStack(Items.f_42422_), new ItemStack(Items.f_42427_), new ItemStack(Items.f_42385_), new ItemStack(Items.f_42432_), new ItemStack(Items.f_42390_), new ItemStack(Items.f_42395_)
         ).test(new ItemStack(item))
   );
}
