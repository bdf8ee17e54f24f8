// Stand-in for Minecraft's EntityType: makes an entity of its type and adds it to a level.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    private final Function<Level, T> factory;

    public EntityType(Function<Level, T> factory) {
        this.factory = factory;
    }

    /** Places the new entity at the bottom centre of the block. */
    public T spawn(ServerLevel level, BlockPos pos, EntitySpawnReason reason) {
        // The reason is ignored and the entity is always added and returned; Minecraft's spawn can
        // return null.
        T entity = factory.apply(level);
        entity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        level.addFreshEntity(entity);
        return entity;
    }
}
