// Stand-in for the Minecraft 1.8 class net.minecraft.entity.EntityLiving: the base of mobs (no AI here).
package net.minecraft.entity;

import net.minecraft.util.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;

public abstract class EntityLiving extends EntityLivingBase
{
    /** OptiFine random mobs: a non-negative random number that picks the texture, and where the mob spawned. */
    public int randomMobsId = (int)(Math.random() * Integer.MAX_VALUE);
    public BiomeGenBase spawnBiome = null;
    public BlockPos spawnPosition = null;

    public EntityLiving(World worldIn)
    {
        super(worldIn);
    }
}
