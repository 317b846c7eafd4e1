// Stand-in for the Minecraft 1.8 interface net.minecraft.client.renderer.IImageBuffer.
package net.minecraft.client.renderer;

import java.awt.image.BufferedImage;

public interface IImageBuffer
{
    BufferedImage parseUserSkin(BufferedImage image);

    void skinAvailable();
}
