// Stand-in for the Minecraft 1.8 class net.minecraft.client.renderer.RenderGlobal: only the per-chunk render information holder.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.chunk.RenderChunk;
import net.minecraft.util.EnumFacing;

/**
 * Only the nested per-chunk record exists here, none of Minecraft's world rendering.
 */
public class RenderGlobal
{
    public static class ContainerLocalRenderInformation
    {
        public final RenderChunk renderChunk;
        public final EnumFacing facing;
        public final int setFacing;

        public ContainerLocalRenderInformation(RenderChunk renderChunk, EnumFacing facing, int setFacing)
        {
            this.renderChunk = renderChunk;
            this.facing = facing;
            this.setFacing = setFacing;
        }
    }
}
