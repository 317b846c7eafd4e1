// Stand-in for the Minecraft 1.8 class net.minecraft.client.renderer.RenderHelper: a plain front light for GUI items.
package net.minecraft.client.renderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import org.lwjgl.opengl.GL11;

/**
 * Unlike Minecraft, which sets two angled lights for GUI items, this stub lights them with one
 * light shining straight along the view axis.
 */
public class RenderHelper
{
    private static final FloatBuffer colorBuffer = ByteBuffer.allocateDirect(16 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();

    public static void disableStandardItemLighting()
    {
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_LIGHT0);
        GL11.glDisable(GL11.GL_COLOR_MATERIAL);
    }

    public static void enableGUIStandardItemLighting()
    {
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_LIGHT0);
        GL11.glEnable(GL11.GL_COLOR_MATERIAL);
        GL11.glColorMaterial(GL11.GL_FRONT_AND_BACK, GL11.GL_AMBIENT_AND_DIFFUSE);
        GL11.glPushMatrix();
        GL11.glLoadIdentity();
        GL11.glLight(GL11.GL_LIGHT0, GL11.GL_POSITION, setColorBuffer(0.0F, 0.0F, 1.0F, 0.0F));
        GL11.glLight(GL11.GL_LIGHT0, GL11.GL_DIFFUSE, setColorBuffer(0.6F, 0.6F, 0.6F, 1.0F));
        GL11.glLightModel(GL11.GL_LIGHT_MODEL_AMBIENT, setColorBuffer(0.4F, 0.4F, 0.4F, 1.0F));
        GL11.glPopMatrix();
        GL11.glNormal3f(0.0F, 0.0F, 1.0F);
    }

    private static FloatBuffer setColorBuffer(float a, float b, float c, float d)
    {
        colorBuffer.clear();
        colorBuffer.put(a).put(b).put(c).put(d);
        colorBuffer.flip();
        return colorBuffer;
    }
}
