// Stand-in for Minecraft's Entity: position, facing, shift key, fire and the level it is in.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class Entity {
    /** Eye height above the feet, as for a player. */
    private static final double EYE_HEIGHT = 1.62;

    private final Level level;
    public int tickCount;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private boolean shiftKeyDown;
    private int remainingFireTicks;

    public Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    /** True while the block at eye height is water. */
    public boolean isUnderWater() {
        // Eye height is fixed at 1.62 for every entity here; in Minecraft it depends on the
        // entity's type and pose.
        return level.getBlockState(BlockPos.containing(x, y + EYE_HEIGHT, z)).getBlock() == Blocks.WATER;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public Direction getDirection() {
        return Direction.fromYRot(yRot);
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean fireImmune() {
        // Always false here; in Minecraft it is true for entity types made fire immune.
        return false;
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    /** Sets the entity on fire for at least this long. */
    public void igniteForSeconds(float seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, (int) (seconds * 20));
    }

    /** Returns whether the damage was taken; an entity without health takes none. */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    public boolean hurt(DamageSource source, float amount) {
        return level instanceof ServerLevel serverLevel && hurtServer(serverLevel, source, amount);
    }
}
