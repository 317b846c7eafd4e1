// Stand-in for the Minecraft 1.8 interface net.minecraft.client.resources.model.IBakedModel.
package net.minecraft.client.resources.model;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;

/**
 * Lacks Minecraft's isBuiltInRenderer and getItemCameraTransforms.
 */
public interface IBakedModel
{
    List<BakedQuad> getFaceQuads(EnumFacing facing);

    List<BakedQuad> getGeneralQuads();

    boolean isAmbientOcclusion();

    boolean isGui3d();

    TextureAtlasSprite getParticleTexture();
}
