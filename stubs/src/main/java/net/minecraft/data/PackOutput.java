// Stand-in for Minecraft's PackOutput: where generated data would be written.
package net.minecraft.data;

import java.nio.file.Path;

public class PackOutput {
    /** The stand-in writes no files: the game's toolchain writes the JSON into this folder. */
    public PackOutput(Path outputFolder) {
    }
}
