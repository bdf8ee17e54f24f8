/*
 * Declares the mod's enchantments through one Forge deferred register under the
 * "nanohs_additional_enchants" namespace, with one static handle per enchantment. Each handle
 * pairs an id with a supplier, and the supplier builds the enchantment only when the registry
 * fires, not when this class loads. Other code, such as the equipment-change handler, reaches an
 * enchantment through its handle's get(), which only works after registration has run.
 */
package net.melviza.nanohsadditionalenchants.init;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.melviza.nanohsadditionalenchants.enchantment.BigStepperEnchantment;
import net.melviza.nanohsadditionalenchants.enchantment.BlazingCoreEnchantment;
import net.melviza.nanohsadditionalenchants.enchantment.CriticalStrikerEnchantment;
import net.melviza.nanohsadditionalenchants.enchantment.FrozenArrowsEnchantment;
import net.melviza.nanohsadditionalenchants.enchantment.GemSeekerEnchantment;
import net.melviza.nanohsadditionalenchants.enchantment.GoldenRodEnchantment;
import net.melviza.nanohsadditionalenchants.enchantment.GravediggerEnchantment;
import net.melviza.nanohsadditionalenchants.enchantment.GreaterKnowledgeEnchantment;
import net.melviza.nanohsadditionalenchants.enchantment.LuckyLooterEnchantment;
import net.melviza.nanohsadditionalenchants.enchantment.ReboundEnchantment;
import net.melviza.nanohsadditionalenchants.enchantment.SerpentSkinEnchantment;
import net.melviza.nanohsadditionalenchants.enchantment.SmelterEnchantment;
import net.melviza.nanohsadditionalenchants.enchantment.StormcallerEnchantment;
import net.melviza.nanohsadditionalenchants.enchantment.TunnelingEnchantment;
import net.melviza.nanohsadditionalenchants.enchantment.UndyingEnchantEnchantment;
import net.melviza.nanohsadditionalenchants.enchantment.VampireEnchantment;

public class NanohsAdditionalEnchantsModEnchantments {
      /**
       * REGISTRY takes effect only once it is registered on the mod event bus, and no entry here
       * is created before then. The namespace must follow resource-location rules: lowercase
       * letters, digits, underscores, dots and hyphens.
       */
      public static final DeferredRegister<Enchantment> REGISTRY = DeferredRegister
            .create(ForgeRegistries.ENCHANTMENTS, "nanohs_additional_enchants");
      /**
       * Each id is joined with the namespace to form the registry key, so ids must be unique here
       * and follow the same character rules. Renaming one changes the key under which the
       * enchantment is saved on items.
       */
      public static final RegistryObject<Enchantment> VAMPIRE = 
         REGISTRY.register("vampire", () -> new VampireEnchantment());
      public static final RegistryObject<Enchantment> CRITICAL_STRIKER = 
         REGISTRY.register("critical_striker", () -> new CriticalStrikerEnchantment());
      /**
       * The field name, id and class name differ here: code refers to SMELTING, while saved data
       * uses the id "smelting".
       */
      public static final RegistryObject<Enchantment> SMELTING = 
         REGISTRY.register("smelting", () -> new SmelterEnchantment());
      public static final RegistryObject<Enchantment> STORMCALLER = 
         REGISTRY.register("stormcaller", () -> new StormcallerEnchantment());
      public static final RegistryObject<Enchantment> BLAZING_CORE = 
         REGISTRY.register("blazing_core", () -> new BlazingCoreEnchantment());
      public static final RegistryObject<Enchantment> REBOUND = 
         REGISTRY.register("rebound", () -> new ReboundEnchantment());
      public static final RegistryObject<Enchantment> LUCKY_LOOTER = 
         REGISTRY.register("lucky_looter", () -> new LuckyLooterEnchantment());
      public static final RegistryObject<Enchantment> BIG_STEPPER = 
         REGISTRY.register("big_stepper", () -> new BigStepperEnchantment());
      public static final RegistryObject<Enchantment> FROZEN_ARROWS = 
         REGISTRY.register("frozen_arrows", () -> new FrozenArrowsEnchantment());
      public static final RegistryObject<Enchantment> GEM_SEEKER = 
         REGISTRY.register("gem_seeker", () -> new GemSeekerEnchantment());
      public static final RegistryObject<Enchantment> SERPENT_SKIN = 
         REGISTRY.register("serpent_skin", () -> new SerpentSkinEnchantment());
      public static final RegistryObject<Enchantment> GRAVEDIGGER = 
         REGISTRY.register("gravedigger", () -> new GravediggerEnchantment());
      public static final RegistryObject<Enchantment> GREATER_KNOWLEDGE = 
         REGISTRY.register("greater_knowledge", () -> new GreaterKnowledgeEnchantment());
      public static final RegistryObject<Enchantment> TUNNELING =
         REGISTRY.register("tunneling", () -> new TunnelingEnchantment());      
      /**
       * The supplier returns a new instance each time it is called. The registry calls it once,
       * and get() returns that registered instance.
       */
      public static final RegistryObject<Enchantment> UNDYING =
         REGISTRY.register("undying", () -> new UndyingEnchantEnchantment());
      public static final RegistryObject<Enchantment> GOLDEN_ROD =
         REGISTRY.register("golden_rod", () -> new GoldenRodEnchantment());
}
