// Stand-in for the Minecraft 1.8 class net.minecraft.entity.item.EntityItemFrame: only the type.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityItemFrame extends Entity
{
    public EntityItemFrame(World worldIn)
    {
        super(worldIn);
        this.width = 0.5F;
        this.height = 0.5F;
    }
}
