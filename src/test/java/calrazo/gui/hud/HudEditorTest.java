package calrazo.gui.hud;

import static calrazo.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

import calrazo.mods.ModDraggable;
import calrazo.mods.impl.ModFPS;

import net.minecraft.client.gui.ScaledResolution;

/** C2: the HUD-position key opens the editor; an element is dragged with the mouse, kept inside the screen, saved and read again. */
public class HudEditorTest {

    @Test
    public void dragMovesSavesAndRestoresAnElement() throws Exception {
        start();
        x("key", "Shift_R");
        assertTrue(until(() -> mc.currentScreen instanceof HUDConfigScreen));
        assertTrue("dummies are drawn", frame().contains("[Perspective]"));

        ModDraggable fps = null;
        for (ModDraggable mod : HUDManager.getInstance().getRegisteredRenderers()) {
            fps = mod instanceof ModFPS ? mod : fps;
        }
        ScreenPosition pos = fps.load();
        int x0 = pos.getAbsoluteX();
        int y0 = pos.getAbsoluteY();
        drag(x0 + 5, y0 + 4, x0 + 105, y0 + 64);
        assertEquals(x0 + 100, fps.load().getAbsoluteX(), 1);
        assertEquals(y0 + 60, fps.load().getAbsoluteY(), 1);

        ScaledResolution sr = new ScaledResolution(mc);
        drag(x0 + 105, y0 + 64, sr.getScaledWidth() - 1, sr.getScaledHeight() - 1);
        int right = sr.getScaledWidth() - fps.getWidth();
        int bottom = sr.getScaledHeight() - fps.getHeight();
        assertEquals(right, fps.load().getAbsoluteX());
        assertEquals(bottom, fps.load().getAbsoluteY());

        x("key", "Escape");
        assertTrue(until(() -> mc.currentScreen == null));
        assertTrue(FileUtils.listFiles(new File("KM7Hacked/Mods"), new String[] {"json"}, true).toString().contains("ModFPS"));
        ScreenPosition restored = new ModFPS().load();
        assertEquals(right, restored.getAbsoluteX());
        assertEquals(bottom, restored.getAbsoluteY());
    }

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
