/*
 * Starts the game through GameDriver and checks the text dump that frame() returns against the
 * live game state. It covers the debug FPS, the targeted entity's name and whole health, the
 * durability percentage of each armour piece, the colour of a held key, and the click count after
 * three clicks. One pixel of the target viewer is read back from OpenGL to check where the model
 * is drawn.
 */
package calrazo.mods.impl;

import static calrazo.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.nio.ByteBuffer;

import org.junit.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

import calrazo.gui.hud.ScreenPosition;
import calrazo.mods.ModDraggable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

/** C6-C10: the HUD elements draw the game's values in game: FPS, clicks, keys held, armour worn, the entity looked at. */
public class HudElementsTest {

    @Test
    public void hudElementsDrawTheirValues() throws Exception {
        start();
        assertTrue(until(() -> Minecraft.getDebugFPS() > 0));
        String hud = frame();
        // Strips every non-digit, so that only the number in the FPS element's text is compared.
        assertEquals(hud, "" + Minecraft.getDebugFPS(), textAt(hud, ModFPS.class).replaceAll("\\D", ""));

        EntityLivingBase target = (EntityLivingBase) mc.pointedEntity;
        // The regex needs a line that starts with the health truncated to an int, followed by a
        // non-digit and, later on the same line, a '|'.
        assertTrue(hud, hud.contains(target.getName() + "|") && hud.matches("(?s).*\n" + (int) target.getHealth() + "\\D[^\n]*\\|.*"));
        assertEquals("the model stands 25 past the name", 0xF09AA6, modelColourBesideName(target));

        for (ItemStack armour : mc.thePlayer.inventory.armorInventory) {
            // Durability left as a percentage: for example, a max of 100 and damage of 25 gives
            // 75.00%.
            double left = 100.0 * (armour.getMaxDamage() - armour.getItemDamage()) / armour.getMaxDamage();
            assertTrue(hud, hud.contains(String.format("%.2f%%", left)));
        }

        assertTrue(hud, hud.contains("W|" + Color.WHITE.getRGB()));
        x("keydown", "w");
        assertTrue("a held key is drawn black on white", until(() -> frame().contains("W|" + Color.BLACK.getRGB())));
        x("keyup", "w");

        // Two frames after each press and after each release let the game handle the event before
        // the next one arrives.
        for (int i = 0; i < 3; i++) {
            x("mousedown", "1");
            frames(2);
            x("mouseup", "1");
            frames(2);
        }
        hud = frame();
        assertEquals(hud, "3", textAt(hud, ModCPS.class).replaceAll("\\D", ""));
    }

    /** Draws the target viewer alone and reads the pixel 25 past the target's name, 5 above the model's feet. */
    private static int modelColourBesideName(EntityLivingBase target) {
        ModDraggable viewer = mod(ModTargetViewer.class);
        ScreenPosition pos = viewer.load();
        // Switches to the 2D overlay projection and clears the colour buffer, so the pixel read
        // back comes only from the viewer's own drawing.
        mc.entityRenderer.setupOverlayRendering();
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
        viewer.render(pos);
        int scale = new ScaledResolution(mc).getScaleFactor();
        int x = pos.getAbsoluteX() + mc.fontRendererObj.getStringWidth(target.getName()) + 25;
        ByteBuffer pixel = BufferUtils.createByteBuffer(4);
        // OpenGL counts rows from the bottom and in real pixels, so the scaled y is multiplied by
        // the scale factor and subtracted from the display height. For example, scale 2 with y +
        // 50 = 50 on a 480-pixel display reads row 380.
        GL11.glReadPixels(x * scale, Display.getHeight() - (pos.getAbsoluteY() + 50) * scale, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixel);
        // Packs the red, green and blue bytes as 0xRRGGBB; each byte is masked with 255 because
        // Java bytes are signed.
        return (pixel.get(0) & 255) << 16 | (pixel.get(1) & 255) << 8 | pixel.get(2) & 255;
    }
}
