package calrazo.gui;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Color;
import org.newdawn.slick.TrueTypeFont;
import org.newdawn.slick.opengl.TextureImpl;

/**
 * The loading screen shown while the game starts: the step, a progress bar and the message, drawn
 * straight into the window (the game's own font does not exist yet).
 */
public class SplashProgress {

    private static final int MAX_STEPS = 1;
    private static TrueTypeFont font;

    public static void setProgress(int step, String message) {
        System.out.println("[Splash] " + step + "/" + MAX_STEPS + " " + message);
        if (!Display.isCreated()) {
            return;
        }
        int width = Display.getWidth();
        int height = Display.getHeight();
        if (font == null) {
            font = new TrueTypeFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 18), true);
        }
        GL11.glViewport(0, 0, width, height);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0, width, height, 0, -1, 1);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glClearColor(0.94F, 0.2F, 0.22F, 1.0F);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);

        int barWidth = width / 2;
        int barX = (width - barWidth) / 2;
        int barY = height / 2 + 20;
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        fill(barX - 1, barY - 1, barX + barWidth + 1, barY + 11, 0.0F);
        fill(barX, barY, barX + barWidth * Math.min(step, MAX_STEPS) / MAX_STEPS, barY + 10, 1.0F);

        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        TextureImpl.bindNone();
        String title = "Loading " + step + "/" + MAX_STEPS;
        font.drawString((width - font.getWidth(title)) / 2, height / 2 - 40, title, Color.white);
        if (message != null) {
            font.drawString((width - font.getWidth(message)) / 2, height / 2 - 15, message, Color.white);
        }
        TextureImpl.bindNone();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        Display.update();
    }

    private static void fill(int left, int top, int right, int bottom, float grey) {
        GL11.glColor4f(grey, grey, grey, 1.0F);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2f(left, bottom);
        GL11.glVertex2f(right, bottom);
        GL11.glVertex2f(right, top);
        GL11.glVertex2f(left, top);
        GL11.glEnd();
    }
}
