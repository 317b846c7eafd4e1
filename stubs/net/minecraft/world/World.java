// Stand-in for the Minecraft 1.8 class net.minecraft.world.World: a flat ground at y = 0, its entities and the blocks placed on it.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;

public class World
{
    public final List<Entity> loadedEntityList = new ArrayList<Entity>();
    public final List<int[]> placedBlocks = new ArrayList<int[]>();

    public boolean spawnEntityInWorld(Entity entityIn)
    {
        entityIn.worldObj = this;
        this.loadedEntityList.add(entityIn);
        return true;
    }

    public void updateEntities()
    {
        for (int i = 0; i < this.loadedEntityList.size(); ++i)
        {
            this.loadedEntityList.get(i).onUpdate();
        }
    }

    public void setBlock(int x, int y, int z)
    {
        this.placedBlocks.add(new int[] {x, y, z});
    }
}
