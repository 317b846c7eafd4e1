// Stand-in for the Minecraft 1.8 class net.minecraft.client.renderer.ViewFrustum: the grid of render chunks around the viewer, (2 * render distance + 1) chunks wide and 16 high.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.chunk.RenderChunk;
import net.minecraft.util.BlockPos;
import net.minecraft.util.MathHelper;

public class ViewFrustum
{
    public RenderChunk[] renderChunks;
    protected int countChunksY = 16;
    protected int countChunksX;
    protected int countChunksZ;
    private int originChunkX;
    private int originChunkZ;

    public ViewFrustum(int renderDistanceChunks)
    {
        this.countChunksX = this.countChunksZ = renderDistanceChunks * 2 + 1;
        this.renderChunks = new RenderChunk[this.countChunksX * this.countChunksY * this.countChunksZ];

        for (int i = 0; i < this.renderChunks.length; ++i)
        {
            this.renderChunks[i] = new RenderChunk(null);
        }

        this.updateChunkPositions(0.0D, 0.0D);
    }

    /** Centres the grid on the viewer's chunk. */
    public void updateChunkPositions(double viewEntityX, double viewEntityZ)
    {
        this.originChunkX = (MathHelper.floor_double(viewEntityX) >> 4) - this.countChunksX / 2;
        this.originChunkZ = (MathHelper.floor_double(viewEntityZ) >> 4) - this.countChunksZ / 2;

        for (int x = 0; x < this.countChunksX; ++x)
        {
            for (int y = 0; y < this.countChunksY; ++y)
            {
                for (int z = 0; z < this.countChunksZ; ++z)
                {
                    this.renderChunks[(z * this.countChunksY + y) * this.countChunksX + x].setPosition(new BlockPos((this.originChunkX + x) * 16, y * 16, (this.originChunkZ + z) * 16));
                }
            }
        }
    }

    /** The render chunk holding the block position, or null when it is outside the grid. */
    public RenderChunk getRenderChunk(BlockPos pos)
    {
        int x = (pos.getX() >> 4) - this.originChunkX;
        int y = pos.getY() >> 4;
        int z = (pos.getZ() >> 4) - this.originChunkZ;

        if (x < 0 || x >= this.countChunksX || y < 0 || y >= this.countChunksY || z < 0 || z >= this.countChunksZ)
        {
            return null;
        }

        return this.renderChunks[(z * this.countChunksY + y) * this.countChunksX + x];
    }
}
