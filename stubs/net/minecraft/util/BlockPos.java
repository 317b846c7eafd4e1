// Stand-in for the Minecraft 1.8 class net.minecraft.util.BlockPos: an immutable block position.
package net.minecraft.util;

/**
 * Without equals or hashCode, equal coordinates don't make equal positions here, unlike
 * Minecraft's BlockPos.
 */
public class BlockPos
{
    private final int x;
    private final int y;
    private final int z;

    public BlockPos(int x, int y, int z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos(double x, double y, double z)
    {
        this(MathHelper.floor_double(x), MathHelper.floor_double(y), MathHelper.floor_double(z));
    }

    public int getX()
    {
        return this.x;
    }

    public int getY()
    {
        return this.y;
    }

    public int getZ()
    {
        return this.z;
    }

    public BlockPos add(double x, double y, double z)
    {
        return new BlockPos((double)this.getX() + x, (double)this.getY() + y, (double)this.getZ() + z);
    }
}
