// Stand-in for the Minecraft 1.8 class net.minecraft.util.MathHelper: float trigonometry and rounding.
package net.minecraft.util;

public class MathHelper
{
    public static float sin(float value)
    {
        // Exact here; Minecraft reads a precomputed sine table.
        return (float)Math.sin((double)value);
    }

    public static float cos(float value)
    {
        return (float)Math.cos((double)value);
    }

    public static int floor_double(double value)
    {
        return (int)Math.floor(value);
    }

    public static int ceiling_float_int(float value)
    {
        return (int)Math.ceil((double)value);
    }
}
