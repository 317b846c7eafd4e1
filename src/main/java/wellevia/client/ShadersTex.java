package wellevia.client;

import java.nio.IntBuffer;
import java.util.Arrays;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/** Texture uploads for the shaders: a texture with its normal and specular maps. */
public class ShadersTex
{
    /** Flat normal (0.5, 0.5, 1.0) and no specular. */
    private static final int DEFAULT_NORMAL = 0xFF7F7FFF;
    private static final int DEFAULT_SPECULAR = 0;

    /** An ARGB int image of size pixels, all of the given color. */
    public static int[] createAIntImage(int size, int color)
    {
        int[] image = new int[size];
        Arrays.fill(image, color);
        return image;
    }

    /** Uploads the ARGB pixels to the base texture and flat maps to the normal and specular textures. */
    public static void setupTexture(MultiTexID multiTex, int[] src, int width, int height, boolean linear, boolean clamp)
    {
        int size = width * height;
        uploadTexture(multiTex.norm, createAIntImage(size, DEFAULT_NORMAL), width, height, linear, clamp);
        uploadTexture(multiTex.spec, createAIntImage(size, DEFAULT_SPECULAR), width, height, linear, clamp);
        uploadTexture(multiTex.base, src, width, height, linear, clamp);
    }

    private static void uploadTexture(int texId, int[] src, int width, int height, boolean linear, boolean clamp)
    {
        int filter = linear ? GL11.GL_LINEAR : GL11.GL_NEAREST;
        int wrap = clamp ? GL11.GL_CLAMP : GL11.GL_REPEAT;
        IntBuffer buf = BufferUtils.createIntBuffer(width * height);
        buf.put(src, 0, width * height).flip();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, texId);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, filter);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, filter);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, wrap);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, wrap);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, buf);
    }
}
