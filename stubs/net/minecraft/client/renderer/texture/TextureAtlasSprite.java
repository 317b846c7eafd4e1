// Stand-in for the Minecraft 1.8 class net.minecraft.client.renderer.texture.TextureAtlasSprite: a named sprite, no pixels.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite
{
    private final String iconName;

    public TextureAtlasSprite(String iconName)
    {
        this.iconName = iconName;
    }

    public String getIconName()
    {
        return this.iconName;
    }
}
