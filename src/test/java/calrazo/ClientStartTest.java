/*
 * Starts the game in-process with stdout captured, then checks several things. It checks the
 * splash log line and that the mod directories were created. It checks that a posted block-place
 * event prints exactly one line and that the HUD key opens the HUD editor on the next tick. It
 * checks that seven distinct HUD element classes are registered. Finally, pressing Left Alt in the
 * window must switch to third-person view.
 */
package calrazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;

import calrazo.event.EventManager;
import calrazo.event.impl.BlockPlaceEvent;
import calrazo.gui.hud.HUDConfigScreen;
import calrazo.gui.hud.HUDManager;
import calrazo.mods.ModDraggable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;

/** C1: the game's start runs Main.init and Main.start (run in the Xvfb display). */
public class ClientStartTest {

    @Test
    public void hostStartInitialisesAndStartsTheClient() throws Exception {
        File modDirectory = FileManager.getModDirectory();
        // Deleting the mod directory's parent first means the later directory assertion proves
        // that startGame created both directories.
        FileUtils.deleteDirectory(modDirectory.getParentFile());
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Capture starts before startGame so that both the splash line and the event's line can be
        // read; the finally restores the real stdout even when startup throws.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        Minecraft mc = new Minecraft(new File("."), 854, 480);
        String log;
        try {
            mc.startGame();
            log = printed.toString("UTF-8");
            EventManager.post(new BlockPlaceEvent());
        } finally {
            System.setOut(out);
        }
        assertTrue(log, log.matches("(?s).*\\[Splash\\] 1/1 \\S.*"));
        assertTrue(modDirectory.getParentFile().isDirectory() && modDirectory.isDirectory());
        // Main is registered for events: its block-place handler prints a line, its tick handler opens the HUD editor.
        String placed = GameDriver.notices(printed.toString("UTF-8").substring(log.length()));
        // Only text printed after the startup log counts, with OptiFine's own lines removed, and
        // it must be exactly one line.
        assertTrue(placed, placed.matches(".+\\R"));
        // Counts a press of the HUD key's binding, which the following runTick handles by opening
        // the HUD editor.
        KeyBinding.onTick(CustomSettings.getInstance().getHudPos().getKeyCode());
        mc.runTick();
        assertTrue(mc.currentScreen instanceof HUDConfigScreen);
        mc.displayGuiScreen(null);

        Set<String> mods = new HashSet<String>();
        for (ModDraggable mod : HUDManager.getInstance().getRegisteredRenderers()) {
            mods.add(mod.getClass().getSimpleName());
        }
        assertEquals(7, mods.size());
        assertTrue(mods.toString(), mods.contains("ModPerspective") && mods.contains("ModArmorStatus"));

        // ModPerspective gets key events: its key, pressed in the window, forces the third-person view.
        Robot robot = new Robot();
        // The pointer is placed inside the window, 400 by 240 pixels from its origin, before the
        // key is pressed.
        robot.mouseMove(Display.getX() + 400, Display.getY() + 240);
        robot.keyPress(KeyEvent.VK_ALT);
        robot.keyRelease(KeyEvent.VK_ALT);
        robot.waitForIdle();
        // Polls up to 50 times at 20 ms, about one second, pumping window messages and ticking
        // until the view leaves first person.
        for (int i = 0; i < 50 && mc.gameSettings.thirdPersonView == 0; i++) {
            Thread.sleep(20);
            Display.processMessages();
            mc.runTick();
        }
        assertEquals(Keyboard.KEY_LMENU, CustomSettings.getInstance().getPerspective().getKeyCode());
        assertEquals(1, mc.gameSettings.thirdPersonView);
        Display.destroy();
    }
}
