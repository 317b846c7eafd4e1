// Stand-in for the Minecraft 1.8 class net.minecraft.client.renderer.texture.TextureManager: binds PNGs read from assets/<domain>/<path> on the classpath.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.opengl.Texture;
import org.newdawn.slick.opengl.TextureImpl;
import org.newdawn.slick.opengl.TextureLoader;

/**
 * Registered texture objects are bound before classpath PNGs; each PNG is read once and its
 * result, a failed null included, is cached, so later binds never retry it.
 */
public class TextureManager
{
    private final Map<ResourceLocation, Texture> textures = new HashMap<ResourceLocation, Texture>();
    private final Map<ResourceLocation, ITextureObject> mapTextureObjects = new HashMap<ResourceLocation, ITextureObject>();

    /** Keeps the texture object under its location after asking it to load; false when loading failed. */
    public boolean loadTexture(ResourceLocation textureLocation, ITextureObject textureObj)
    {
        this.mapTextureObjects.put(textureLocation, textureObj);

        try
        {
            // On failure the object stays registered, where Minecraft registers its missing
            // texture instead.
            textureObj.loadTexture(null);
            return true;
        }
        catch (IOException e)
        {
            System.out.println("Failed to load texture: " + textureLocation + " " + e);
            return false;
        }
    }

    public ITextureObject getTexture(ResourceLocation textureLocation)
    {
        return this.mapTextureObjects.get(textureLocation);
    }

    public void bindTexture(ResourceLocation resource)
    {
        if (this.mapTextureObjects.containsKey(resource))
        {
            TextureImpl.bindNone();
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.mapTextureObjects.get(resource).getGlTextureId());
            return;
        }

        if (!this.textures.containsKey(resource))
        {
            Texture texture = null;

            try
            {
                InputStream in = TextureManager.class.getResourceAsStream("/assets/" + resource.getResourceDomain() + "/" + resource.getResourcePath());

                if (in != null)
                {
                    texture = TextureLoader.getTexture("PNG", in);
                    in.close();
                }
                else
                {
                    System.out.println("Missing texture: " + resource);
                }
            }
            catch (Exception e)
            {
                System.out.println("Failed to load texture: " + resource + " " + e);
            }

            this.textures.put(resource, texture);
        }

        Texture texture = this.textures.get(resource);

        if (texture != null)
        {
            TextureImpl.bindNone();
            texture.bind();
        }
        else
        {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
        }
    }
}
