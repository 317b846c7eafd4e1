// Stand-in for the Minecraft 1.8 class net.minecraft.client.renderer.block.model.BreakingFour: a quad redrawn with the block-breaking sprite.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public class BreakingFour extends BakedQuad
{
    public BreakingFour(BakedQuad quad, TextureAtlasSprite breakingSprite)
    {
        super(quad.getTintIndex(), quad.getFace(), breakingSprite);
    }
}
