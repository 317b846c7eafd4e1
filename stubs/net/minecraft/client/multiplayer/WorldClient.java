// Stand-in for the Minecraft 1.8 class net.minecraft.client.multiplayer.WorldClient: the client world, with one pig standing in front of the spawn point. No network.
package net.minecraft.client.multiplayer;

import net.minecraft.entity.passive.EntityPig;
import net.minecraft.world.World;

public class WorldClient extends World
{
    public WorldClient()
    {
        EntityPig pig = new EntityPig(this);
        pig.setLocationAndAngles(0.0D, 0.0D, 2.5D, 180.0F, 0.0F);
        this.spawnEntityInWorld(pig);
    }

    /** Time of day in ticks (24000 a day, 6000 at noon). */
    public long worldTime = 6000L;

    /** The sun's angle in radians: 0 at noon, pi at midnight. */
    public float getCelestialAngleRadians(float partialTicks)
    {
        float f = ((float)(this.worldTime % 24000L) + partialTicks) / 24000.0F - 0.25F;
        return (f < 0.0F ? f + 1.0F : f) * (float)Math.PI * 2.0F;
    }

    public void sendQuittingDisconnectingPacket()
    {
        System.out.println("Disconnecting from the world");
    }
}
