/*
 * Adds or removes a step-height modifier on a player under one fixed identifier, so repeated
 * updates replace each other rather than stacking.
 */
package net.melviza.nanohsadditionalenchants.util;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.melviza.nanohsadditionalenchants.NanohsAdditionalEnchants;

public class ModUtils {

    public static final Identifier BIG_STEPPER_MODIFIER_ID =
            Identifier.fromNamespaceAndPath(NanohsAdditionalEnchants.MODID, "big_stepper_step_height");

    public static void applyStepModifier(Player player, int level) {
        AttributeInstance attr = player.getAttribute(Attributes.STEP_HEIGHT);

        // Without the attribute, nothing is changed.
        if (attr == null) return;

        // Remove our own modifier before re-adding
        if (attr.hasModifier(BIG_STEPPER_MODIFIER_ID)) {
            attr.removeModifier(BIG_STEPPER_MODIFIER_ID);
        }

        // ADD_VALUE adds the level directly, so level 2 raises step height by two blocks.
        AttributeModifier mod = new AttributeModifier(
                BIG_STEPPER_MODIFIER_ID,
                level,
                AttributeModifier.Operation.ADD_VALUE
        );

        attr.addTransientModifier(mod);
    }

    public static void clearStepModifier(Player player) {
        AttributeInstance attr = player.getAttribute(Attributes.STEP_HEIGHT);

        if (attr == null) return;

        // When no such modifier is present, this changes nothing.
        attr.removeModifier(BIG_STEPPER_MODIFIER_ID);
    }
}
