// Stand-in for the Minecraft 1.8 class net.minecraft.client.renderer.block.model.BlockFaceUV.
package net.minecraft.client.renderer.block.model;

/**
 * Holds the UV array and rotation only, without Minecraft's per-vertex UV lookups.
 */
public class BlockFaceUV
{
    public float[] uvs;
    public final int rotation;

    public BlockFaceUV(float[] uvs, int rotation)
    {
        this.uvs = uvs;
        this.rotation = rotation;
    }
}
