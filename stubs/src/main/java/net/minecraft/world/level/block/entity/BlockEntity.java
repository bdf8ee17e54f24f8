// Stand-in for Minecraft's BlockEntity: a block's extra data; the stand-in has none.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
