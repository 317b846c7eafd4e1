// Stand-in for the Minecraft 1.8 class net.minecraft.util.Vec3.
package net.minecraft.util;

public class Vec3
{
    public final double xCoord;
    public final double yCoord;
    public final double zCoord;

    public Vec3(double x, double y, double z)
    {
        // Keeps -0.0, which Minecraft's Vec3 turns into 0.0.
        this.xCoord = x;
        this.yCoord = y;
        this.zCoord = z;
    }
}
