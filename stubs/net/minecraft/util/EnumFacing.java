// Stand-in for the Minecraft 1.8 enum net.minecraft.util.EnumFacing.
package net.minecraft.util;

public enum EnumFacing
{
    DOWN("down"),
    UP("up"),
    NORTH("north"),
    SOUTH("south"),
    WEST("west"),
    EAST("east");

    public static final EnumFacing[] VALUES = values();
    private final String name;

    private EnumFacing(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return this.name;
    }
}
