// Stand-in for the Minecraft 1.8 class net.minecraft.client.gui.Gui: plain GL rectangles, text helpers and textured quads.
package net.minecraft.client.gui;

import org.lwjgl.opengl.GL11;

public class Gui
{
    protected float zLevel;

    /**
     * Unlike the real class, which works through GlStateManager and sets a separate blend function
     * for alpha, this one calls GL11 directly.
     */
    public static void drawRect(int left, int top, int right, int bottom, int color)
    {
        if (left < right)
        {
            int i = left;
            left = right;
            right = i;
        }

        if (top < bottom)
        {
            int j = top;
            top = bottom;
            bottom = j;
        }

        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        setColor(color);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex3f(left, bottom, 0.0F);
        GL11.glVertex3f(right, bottom, 0.0F);
        GL11.glVertex3f(right, top, 0.0F);
        GL11.glVertex3f(left, top, 0.0F);
        GL11.glEnd();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
        // Unlike the real drawRect, which leaves its fill colour set afterwards, this one resets
        // the colour to opaque white.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    private static void setColor(int color)
    {
        GL11.glColor4f((float) (color >> 16 & 255) / 255.0F, (float) (color >> 8 & 255) / 255.0F, (float) (color & 255) / 255.0F, (float) (color >> 24 & 255) / 255.0F);
    }

    protected void drawGradientRect(int left, int top, int right, int bottom, int startColor, int endColor)
    {
        // Unlike the real gradient, this one leaves the alpha test on and resets the colour to
        // white at the end.
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glShadeModel(GL11.GL_SMOOTH);
        GL11.glBegin(GL11.GL_QUADS);
        setColor(startColor);
        GL11.glVertex3f(right, top, this.zLevel);
        GL11.glVertex3f(left, top, this.zLevel);
        setColor(endColor);
        GL11.glVertex3f(left, bottom, this.zLevel);
        GL11.glVertex3f(right, bottom, this.zLevel);
        GL11.glEnd();
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    public void drawCenteredString(FontRenderer fontRendererIn, String text, int x, int y, int color)
    {
        fontRendererIn.drawStringWithShadow(text, (float) (x - fontRendererIn.getStringWidth(text) / 2), (float) y, color);
    }

    public void drawString(FontRenderer fontRendererIn, String text, int x, int y, int color)
    {
        fontRendererIn.drawStringWithShadow(text, (float) x, (float) y, color);
    }

    public void drawTexturedModalRect(int x, int y, int textureX, int textureY, int width, int height)
    {
        float f = 0.00390625F;
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(textureX * f, (textureY + height) * f);
        GL11.glVertex3f(x, y + height, this.zLevel);
        GL11.glTexCoord2f((textureX + width) * f, (textureY + height) * f);
        GL11.glVertex3f(x + width, y + height, this.zLevel);
        GL11.glTexCoord2f((textureX + width) * f, textureY * f);
        GL11.glVertex3f(x + width, y, this.zLevel);
        GL11.glTexCoord2f(textureX * f, textureY * f);
        GL11.glVertex3f(x, y, this.zLevel);
        GL11.glEnd();
    }

    public static void drawModalRectWithCustomSizedTexture(int x, int y, float u, float v, int width, int height, float textureWidth, float textureHeight)
    {
        float f = 1.0F / textureWidth;
        float f1 = 1.0F / textureHeight;
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(u * f, (v + height) * f1);
        GL11.glVertex3f(x, y + height, 0.0F);
        GL11.glTexCoord2f((u + width) * f, (v + height) * f1);
        GL11.glVertex3f(x + width, y + height, 0.0F);
        GL11.glTexCoord2f((u + width) * f, v * f1);
        GL11.glVertex3f(x + width, y, 0.0F);
        GL11.glTexCoord2f(u * f, v * f1);
        GL11.glVertex3f(x, y, 0.0F);
        GL11.glEnd();
    }
}
