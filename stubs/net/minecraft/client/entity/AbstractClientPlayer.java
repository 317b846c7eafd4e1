// Stand-in for the Minecraft 1.8 class net.minecraft.client.entity.AbstractClientPlayer.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public abstract class AbstractClientPlayer extends EntityPlayer
{
    private ResourceLocation locationOfCape = null;

    /**
     * This stub's constructor takes a player name, unlike Minecraft 1.8, whose constructor takes a
     * GameProfile.
     */
    public AbstractClientPlayer(World worldIn, String name)
    {
        super(worldIn, name);
        optifine.CapeUtils.downloadCape(this);
    }

    public String getNameClear()
    {
        return this.getName().replaceAll("\u00a7.", "");
    }

    public ResourceLocation getLocationCape()
    {
        return this.locationOfCape;
    }

    public void setLocationOfCape(ResourceLocation locationOfCape)
    {
        this.locationOfCape = locationOfCape;
    }
}
