// Stand-in for the Minecraft 1.8 interface net.minecraft.world.IBlockAccess (only the type is used).
package net.minecraft.world;

public interface IBlockAccess
{
}
