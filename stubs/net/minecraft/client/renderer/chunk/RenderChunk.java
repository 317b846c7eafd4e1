// Stand-in for the Minecraft 1.8 class net.minecraft.client.renderer.chunk.RenderChunk: a 16x16x16 section of the world at a block position, without geometry.
package net.minecraft.client.renderer.chunk;

import net.minecraft.util.BlockPos;

public class RenderChunk
{
    private BlockPos position;

    public RenderChunk(BlockPos position)
    {
        this.position = position;
    }

    public BlockPos getPosition()
    {
        return this.position;
    }

    public void setPosition(BlockPos position)
    {
        this.position = position;
    }
}
