// Stand-in for the Minecraft 1.8 class net.minecraft.client.renderer.texture.AbstractTexture, with the shaders' getMultiTexID: a GL texture id made when first asked for.
package net.minecraft.client.renderer.texture;

import org.lwjgl.opengl.GL11;

import wellevia.client.MultiTexID;

public abstract class AbstractTexture implements ITextureObject
{
    protected int glTextureId = -1;
    public MultiTexID multiTex;

    public int getGlTextureId()
    {
        if (this.glTextureId == -1)
        {
            this.glTextureId = GL11.glGenTextures();
        }

        return this.glTextureId;
    }

    /** The texture with its normal and specular textures. */
    public MultiTexID getMultiTexID()
    {
        if (this.multiTex == null)
        {
            this.multiTex = new MultiTexID(this.getGlTextureId(), GL11.glGenTextures(), GL11.glGenTextures());
        }

        return this.multiTex;
    }
}
