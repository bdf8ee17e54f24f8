// Stand-in for Minecraft's entity types: the one the mod spawns.
package net.minecraft.world.entity;

public class EntityTypes {
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = new EntityType<>(LightningBolt::new);
}
