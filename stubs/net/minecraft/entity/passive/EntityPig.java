// Stand-in for the Minecraft 1.8 class net.minecraft.entity.passive.EntityPig: a pig that stands still.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityPig extends EntityLiving
{
    public EntityPig(World worldIn)
    {
        super(worldIn);
        this.width = 0.9F;
        this.height = 0.9F;
        this.setHealth(10.0F);
    }

    public float getMaxHealth()
    {
        return 10.0F;
    }
}
