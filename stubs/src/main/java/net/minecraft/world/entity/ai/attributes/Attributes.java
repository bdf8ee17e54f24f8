// Stand-in for Minecraft's Attributes: the one the mod changes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Attributes {
    /**
     * A plain attribute with no range here; Minecraft bounds step height to 0 through 10.
     */
    public static final Holder<Attribute> STEP_HEIGHT = new Holder.Reference<>(
            ResourceKey.create(Registries.ATTRIBUTE, Identifier.withDefaultNamespace("step_height")), new Attribute(0.6));
}
