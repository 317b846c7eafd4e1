// Stand-in for the Minecraft 1.8 interface net.minecraft.client.renderer.texture.ITextureObject.
package net.minecraft.client.renderer.texture;

import java.io.IOException;

import net.minecraft.client.resources.IResourceManager;

/**
 * Lacks the blur and mipmap methods of Minecraft's interface.
 */
public interface ITextureObject
{
    void loadTexture(IResourceManager resourceManager) throws IOException;

    int getGlTextureId();
}
