// Stand-in for the Minecraft 1.8 class net.minecraft.client.renderer.BlockModelRenderer: only the ambient occlusion holder.
package net.minecraft.client.renderer;

public class BlockModelRenderer
{
    public static class AmbientOcclusionFace
    {
    }
}
