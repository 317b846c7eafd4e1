// Stand-in for the Minecraft 1.8 class net.minecraft.client.gui.FontRenderer: draws text with Slick2D's TrueTypeFont on the JDK's SansSerif font.
package net.minecraft.client.gui;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Color;
import org.newdawn.slick.TrueTypeFont;
import org.newdawn.slick.opengl.TextureImpl;

public class FontRenderer
{
    public int FONT_HEIGHT = 9;
    private final TrueTypeFont font;

    public FontRenderer()
    {
        this.font = new TrueTypeFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 10), false, "\u2764\u00a7".toCharArray());
    }

    public int drawStringWithShadow(String text, float x, float y, int color)
    {
        this.drawString(text, x + 1.0F, y + 1.0F, (color & 16579836) >> 2 | color & -16777216);
        return this.drawString(text, x, y, color) + 1;
    }

    public int drawString(String text, int x, int y, int color)
    {
        return this.drawString(text, (float) x, (float) y, color);
    }

    private int drawString(String text, float x, float y, int color)
    {
        if (text == null)
        {
            return 0;
        }

        if ((color & -67108864) == 0)
        {
            color |= -16777216;
        }

        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        TextureImpl.bindNone();
        this.font.drawString(x, y - 2.0F, text, new Color(color >> 16 & 255, color >> 8 & 255, color & 255, color >> 24 & 255));
        TextureImpl.bindNone();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        return (int) x + this.getStringWidth(text);
    }

    public int getStringWidth(String text)
    {
        // Formatting codes after § are measured like other text here, unlike Minecraft, which
        // leaves them out of the width.
        return text == null ? 0 : this.font.getWidth(text);
    }
}
