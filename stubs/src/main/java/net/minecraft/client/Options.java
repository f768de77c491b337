// Stand-in for Minecraft's Options: the use key.
package net.minecraft.client;

public class Options {
    public final KeyMapping f_92095_ = new KeyMapping();
}
