// Stand-in for the Minecraft 1.8 class net.minecraft.client.renderer.texture.TextureMap: the block sprites by name, no atlas image.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class TextureMap
{
    private final Map<String, TextureAtlasSprite> mapRegisteredSprites = new HashMap<String, TextureAtlasSprite>();
    private final TextureAtlasSprite missingImage = new TextureAtlasSprite("missingno");

    public TextureAtlasSprite registerSprite(ResourceLocation location)
    {
        String name = location.toString();

        if (!this.mapRegisteredSprites.containsKey(name))
        {
            this.mapRegisteredSprites.put(name, new TextureAtlasSprite(name));
        }

        return this.mapRegisteredSprites.get(name);
    }

    /** The registered sprite, or the missing-texture sprite. */
    public TextureAtlasSprite getAtlasSprite(String iconName)
    {
        TextureAtlasSprite sprite = this.mapRegisteredSprites.get(iconName);
        return sprite == null ? this.missingImage : sprite;
    }
}
