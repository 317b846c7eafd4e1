/*
 * Draws one box per key in the current mode, each showing the key's name. A box is tinted light
 * with black text while its key is held, and dark with white text otherwise. The draggable area's
 * size is read from the same mode, so the layout and the bounds always match.
 */
package calrazo.mods.impl;

import java.awt.Color;

import calrazo.gui.hud.ScreenPosition;
import calrazo.mods.ModDraggable;
import calrazo.mods.impl.modkeystrokes.Key;
import calrazo.mods.impl.modkeystrokes.KeystrokesMode;

import net.minecraft.client.gui.Gui;

import org.lwjgl.opengl.GL11;

public class ModKeystrokes extends ModDraggable {

    /**
     * Starts in the fullest layout; setMode swaps it, and getWidth and getHeight follow because
     * they read from it.
     */
    private KeystrokesMode mode = KeystrokesMode.WASDMB_SPRINT_CROUCH;

    @Override
    public int getHeight() {
        return mode.getH();
    }

    @Override
    public int getWidth() {
        return mode.getW();
    }

    public void setMode(KeystrokesMode mode) {
        this.mode = mode;
    }

    @Override
    public void render(ScreenPosition position) {
        GL11.glPushMatrix();
        // The blend state is saved before blending is turned off so it can be restored afterwards,
        // and the push and pop are paired, so the GL state after drawing is the same as before.
        boolean blend = GL11.glIsEnabled(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_BLEND);

        for(Key k : mode.getKeys()){
            int textWidth = font.getStringWidth(k.getName());
            int startX = position.getAbsoluteX() + k.getX();
            int startY = position.getAbsoluteY() + k.getY();
            // The end corner is the start plus the key's size; for example, position x 10, key x
            // 20 and key width 18 give a box from 30 to 48.
            int endX = position.getAbsoluteX() + k.getX() + k.getW();
            int endY = position.getAbsoluteY() + k.getY() + k.getH();
            // Both tints use alpha 102 of 255, about 40 percent, so the game shows through the
            // box.
            int bgColour = k.isDown() ? new Color(255, 255, 255, 102).getRGB() : new Color(0, 0, 0, 102).getRGB();
            Gui.drawRect(startX, startY, endX, endY, bgColour);
            font.drawString(k.getName(),
                    position.getAbsoluteX() + k.getX() + k.getW() / 2 - textWidth / 2,
                    position.getAbsoluteY() + k.getY() + k.getH() / 2 - 4,
                    k.isDown() ? Color.BLACK.getRGB() : Color.WHITE.getRGB());
        }

        if (blend)
            GL11.glEnable(GL11.GL_BLEND);
        GL11.glPopMatrix();
    }

    @Override
    public void renderDummy(ScreenPosition position) {
        // Repeats render step for step, including the live key state, so the edit screen shows
        // exactly what the HUD will draw.
        GL11.glPushMatrix();
        boolean blend = GL11.glIsEnabled(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_BLEND);

        for(Key k : mode.getKeys()){
            int textWidth = font.getStringWidth(k.getName());
            int startX = position.getAbsoluteX() + k.getX();
            int startY = position.getAbsoluteY() + k.getY();
            int endX = position.getAbsoluteX() + k.getX() + k.getW();
            int endY = position.getAbsoluteY() + k.getY() + k.getH();

            int bgColour = k.isDown() ? new Color(255, 255, 255, 102).getRGB() : new Color(0, 0, 0, 102).getRGB();
            Gui.drawRect(startX, startY, endX, endY, bgColour);
            font.drawString(k.getName(),
                    position.getAbsoluteX() + k.getX() + k.getW() / 2 - textWidth / 2,
                    position.getAbsoluteY() + k.getY() + k.getH() / 2 - 4,
                    k.isDown() ? Color.BLACK.getRGB() : Color.WHITE.getRGB());
        }

        if (blend)
            GL11.glEnable(GL11.GL_BLEND);
        GL11.glPopMatrix();
    }
}
