// Stand-in for the Minecraft 1.8 class net.minecraft.client.renderer.block.model.BakedQuad: face, tint and sprite (OptiFine keeps the sprite) of one quad, no vertex data.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;

public class BakedQuad
{
    protected final int tintIndex;
    protected final EnumFacing face;
    protected final TextureAtlasSprite sprite;

    public BakedQuad(int tintIndex, EnumFacing face, TextureAtlasSprite sprite)
    {
        this.tintIndex = tintIndex;
        this.face = face;
        this.sprite = sprite;
    }

    public int getTintIndex()
    {
        return this.tintIndex;
    }

    public EnumFacing getFace()
    {
        return this.face;
    }

    public TextureAtlasSprite getSprite()
    {
        return this.sprite;
    }
}
