// Stand-in for the Minecraft 1.8 class net.minecraft.client.renderer.ImageBufferDownload (skins are not converted here).
package net.minecraft.client.renderer;

import java.awt.image.BufferedImage;

public class ImageBufferDownload implements IImageBuffer
{
    public BufferedImage parseUserSkin(BufferedImage image)
    {
        return image;
    }

    public void skinAvailable()
    {
    }
}
