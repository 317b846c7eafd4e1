// Stand-in for the Minecraft 1.8 class net.minecraft.client.renderer.block.model.FaceBakery: bakes a face into a quad holder (no vertex data).
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.ModelRotation;
import net.minecraft.util.EnumFacing;

import org.lwjgl.util.vector.Vector3f;

public class FaceBakery
{
    public BakedQuad makeBakedQuad(Vector3f posFrom, Vector3f posTo, BlockPartFace face, TextureAtlasSprite sprite, EnumFacing facing, ModelRotation modelRotation, BlockPartRotation partRotation, boolean uvLocked, boolean shade)
    {
        return new BakedQuad(face.tintIndex, facing, sprite);
    }
}
