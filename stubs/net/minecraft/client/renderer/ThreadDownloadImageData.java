// Stand-in for the Minecraft 1.8 class net.minecraft.client.renderer.ThreadDownloadImageData, with the OptiFine-style members imageFound and pipeline:
// downloads the image (through optifine.HttpPipeline when pipeline is set), passes it through the IImageBuffer, and uploads it as a GL texture when first bound.
package net.minecraft.client.renderer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.IntBuffer;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.ITextureObject;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

import optifine.HttpListener;
import optifine.HttpPipeline;
import optifine.HttpRequest;
import optifine.HttpResponse;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * Loading starts once per instance, on a daemon thread or through the pipeline, and both paths end
 * in setImage; the image becomes a GL texture on the first getGlTextureId call after it arrives.
 */
public class ThreadDownloadImageData implements ITextureObject
{
    private final String imageUrl;
    private final IImageBuffer imageBuffer;
    private volatile BufferedImage bufferedImage;
    private boolean started;
    private int glTextureId;
    public Boolean imageFound = null;
    public boolean pipeline = false;

    /**
     * The cache file and fallback location are ignored, unlike Minecraft, which reads and writes
     * the cache file and binds the fallback texture until the download is done.
     */
    public ThreadDownloadImageData(File cacheFileIn, String imageUrlIn, ResourceLocation textureResourceLocation, IImageBuffer imageBufferIn)
    {
        this.imageUrl = imageUrlIn;
        this.imageBuffer = imageBufferIn;
    }

    public void loadTexture(IResourceManager resourceManager) throws IOException
    {
        if (this.started)
        {
            return;
        }

        this.started = true;

        if (this.pipeline)
        {
            try
            {
                HttpPipeline.addRequest(this.imageUrl, new HttpListener()
                {
                    public void finished(HttpRequest req, HttpResponse resp)
                    {
                        setImage(resp.getStatus() / 100 == 2 ? resp.getBody() : null);
                    }

                    public void failed(HttpRequest req, Exception e)
                    {
                        imageFound = Boolean.FALSE;
                    }
                }, Minecraft.getMinecraft().getProxy());
            }
            catch (IOException e)
            {
                this.imageFound = Boolean.FALSE;
                throw e;
            }
        }
        else
        {
            Thread t = new Thread("Texture Downloader")
            {
                public void run()
                {
                    try
                    {
                        setImage(org.apache.commons.io.IOUtils.toByteArray(new URL(imageUrl)));
                    }
                    catch (IOException e)
                    {
                        imageFound = Boolean.FALSE;
                    }
                }
            };
            t.setDaemon(true);
            t.start();
        }
    }

    private void setImage(byte[] data)
    {
        BufferedImage img = null;

        try
        {
            img = data == null ? null : ImageIO.read(new ByteArrayInputStream(data));
        }
        catch (IOException e)
        {
        }

        if (img == null)
        {
            this.imageFound = Boolean.FALSE;
            return;
        }

        this.bufferedImage = this.imageBuffer == null ? img : this.imageBuffer.parseUserSkin(img);
        this.imageFound = Boolean.TRUE;

        if (this.imageBuffer != null)
        {
            this.imageBuffer.skinAvailable();
        }
    }

    /** Uploads the downloaded image on the first call (GL thread); 0 while none is there. */
    public int getGlTextureId()
    {
        BufferedImage img = this.bufferedImage;

        if (this.glTextureId == 0 && img != null)
        {
            int w = img.getWidth();
            int h = img.getHeight();
            IntBuffer buf = BufferUtils.createIntBuffer(w * h);
            buf.put(img.getRGB(0, 0, w, h, null, 0, w)).flip();
            this.glTextureId = GL11.glGenTextures();
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.glTextureId);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
            GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, w, h, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, buf);
        }

        return this.glTextureId;
    }
}
