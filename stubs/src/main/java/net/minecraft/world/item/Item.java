// Stand-in for Minecraft's Item: an item type, and the kind of tool it is, if any.
package net.minecraft.world.item;

public class Item {
    private final String toolKind;

    public Item() {
        this(null);
    }

    /** toolKind names the blocks it harvests: a "pickaxe" harvests blocks mineable with a pickaxe. */
    public Item(String toolKind) {
        this.toolKind = toolKind;
    }

    public String getToolKind() {
        return toolKind;
    }
}
