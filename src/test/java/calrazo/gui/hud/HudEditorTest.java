/*
 * Drives the running game through GameDriver to test the HUD editor end to end. A key press opens
 * HUDConfigScreen, and two mouse drags move the FPS element. Closing the screen writes the
 * element's position to a JSON file, which a fresh ModFPS instance then reads back. Every position
 * is read through ModDraggable.load, so one call checks both the live and the stored coordinates.
 */
package calrazo.gui.hud;

import static calrazo.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

import calrazo.FileManager;
import calrazo.mods.ModDraggable;
import calrazo.mods.impl.ModFPS;
import calrazo.mods.impl.ModPerspective;

import net.minecraft.client.gui.ScaledResolution;

/** C2: the HUD-position key opens the editor; an element is dragged with the mouse, kept inside the screen, saved and read again. */
public class HudEditorTest {

    @Test
    public void dragMovesSavesAndRestoresAnElement() throws Exception {
        start();
        x("key", "Shift_R");
        assertTrue(until(() -> mc.currentScreen instanceof HUDConfigScreen));
        assertNotNull("dummies are drawn (free look's too, though it is off)", textAt(frame(), ModPerspective.class));

        ModDraggable fps = mod(ModFPS.class);
        ScreenPosition pos = fps.load();
        int x0 = pos.getAbsoluteX();
        int y0 = pos.getAbsoluteY();
        // The drag grabs the element 5,4 inside its corner and drops it 100,60 further on, so the
        // corner moves by 100,60; the delta of 1 allows for rounding.
        drag(x0 + 5, y0 + 4, x0 + 105, y0 + 64);
        assertEquals(x0 + 100, fps.load().getAbsoluteX(), 1);
        assertEquals(y0 + 60, fps.load().getAbsoluteY(), 1);

        ScaledResolution sr = new ScaledResolution(mc);
        // Dropping at the last scaled pixel would push the element past the edge, but the expected
        // values show it is clamped so that its right and bottom edges meet the screen's.
        drag(x0 + 105, y0 + 64, sr.getScaledWidth() - 1, sr.getScaledHeight() - 1);
        int right = sr.getScaledWidth() - fps.getWidth();
        int bottom = sr.getScaledHeight() - fps.getHeight();
        assertEquals(right, fps.load().getAbsoluteX());
        assertEquals(bottom, fps.load().getAbsoluteY());

        x("key", "Escape");
        assertTrue(until(() -> mc.currentScreen == null));
        assertTrue(FileUtils.listFiles(FileManager.getModDirectory(), new String[] {"json"}, true).toString().contains("ModFPS"));
        ScreenPosition restored = new ModFPS().load();
        assertEquals(right, restored.getAbsoluteX());
        assertEquals(bottom, restored.getAbsoluteY());
    }

    /**
     * Each tick lets the game handle one state change: first the press, then the pointer moving
     * while the button is held, then the release.
     */
    private static void drag(int fromX, int fromY, int toX, int toY) throws Exception {
        pointAt(fromX, fromY);
        x("mousedown", "1");
        tick();
        pointAt(toX, toY);
        tick();
        x("mouseup", "1");
        tick();
    }
}
