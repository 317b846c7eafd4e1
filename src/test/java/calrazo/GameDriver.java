package calrazo;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.apache.commons.io.FileUtils;
import org.lwjgl.opengl.Display;

import calrazo.gui.hud.HUDManager;
import calrazo.gui.hud.ScreenPosition;
import calrazo.mods.ModDraggable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;

/**
 * Test support: starts the game in the test's display (no endless loop), runs its frames, sends real input
 * to its window with xdotool, and records the text that the HUD elements and screens draw ("text|colour@x,y").
 */
public class GameDriver {

    public static Minecraft mc;
    private static final List<String> drawn = new CopyOnWriteArrayList<String>();

    public static Minecraft start() throws Exception {
        FileUtils.deleteDirectory(FileManager.getModDirectory().getParentFile());
        mc = new Minecraft(new File("."), 854, 480);
        mc.startGame();
        FontRenderer recorder = new FontRenderer() {
            public int drawString(String text, int x, int y, int color) {
                drawn.add(text + "|" + color + "@" + x + "," + y);
                return super.drawString(text, x, y, color);
            }

            public int drawStringWithShadow(String text, float x, float y, int color) {
                drawn.add(text + "|" + color + "@" + (int) x + "," + (int) y);
                return super.drawStringWithShadow(text, x, y, color);
            }
        };
        mc.fontRendererObj = recorder;
        Field font = ModDraggable.class.getDeclaredField("font");
        font.setAccessible(true);
        for (ModDraggable mod : HUDManager.getInstance().getRegisteredRenderers()) {
            font.set(mod, recorder);
        }
        // No window manager under Xvfb: the window gets the input focus (Display.isActive) from xdotool.
        x("search", "--name", Display.getTitle(), "windowfocus");
        pointAt(213, 120);
        frames(10);
        return mc;
    }

    public static void x(String... args) throws Exception {
        String[] cmd = new String[args.length + 1];
        cmd[0] = "xdotool";
        System.arraycopy(args, 0, cmd, 1, args.length);
        new ProcessBuilder(cmd).inheritIO().start().waitFor();
    }

    public static void frames(int n) {
        for (int i = 0; i < n; i++) {
            mc.runGameLoop();
        }
    }

    /** Frames (which read the window's input) and a tick, where the game handles that input. */
    public static void tick() {
        frames(3);
        mc.runTick();
    }

    /** Runs frames until the condition holds, for at most 3 seconds. */
    public static boolean until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 3000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            mc.runGameLoop();
        }
        return true;
    }

    /** The text drawn in the next frame, a line each. */
    public static String frame() {
        drawn.clear();
        mc.runGameLoop();
        return String.join("\n", drawn);
    }

    /** The text that the game's HUD element of this class drew at its position in the frame, or null. */
    public static String textAt(String frame, Class<? extends ModDraggable> type) {
        ScreenPosition pos = mod(type).load();
        for (String line : frame.split("\n")) {
            if (line.endsWith("@" + pos.getAbsoluteX() + "," + pos.getAbsoluteY())) {
                return line.substring(0, line.lastIndexOf('|'));
            }
        }
        return null;
    }

    /** The game's registered HUD element of this class. */
    public static ModDraggable mod(Class<? extends ModDraggable> type) {
        for (ModDraggable mod : HUDManager.getInstance().getRegisteredRenderers()) {
            if (type.isInstance(mod)) {
                return mod;
            }
        }
        throw new AssertionError("no HUD element " + type.getSimpleName());
    }

    /** Printed text less the OptiFine part's own log lines (its version check prints at any time). */
    public static String notices(String printed) {
        return printed.replaceAll("(?m)^\\[OptiFine\\].*\\R", "");
    }

    /** Moves the pointer to a point of the scaled GUI. */
    public static void pointAt(int guiX, int guiY) throws Exception {
        int scale = new ScaledResolution(mc).getScaleFactor();
        x("mousemove", "" + (Display.getX() + guiX * scale), "" + (Display.getY() + guiY * scale));
    }

    /** Clicks the current screen's button with this label. */
    public static void clickButton(String label) throws Exception {
        click(button(b -> label.equals(b.displayString)));
    }

    public static void click(GuiButton button) throws Exception {
        pointAt(button.xPosition + 4, button.yPosition + 4);
        x("click", "1");
        tick();
    }

    /** The current screen's first button that matches. */
    public static GuiButton button(Predicate<GuiButton> which) throws Exception {
        Field list = GuiScreen.class.getDeclaredField("buttonList");
        list.setAccessible(true);
        for (Object o : (List<?>) list.get(mc.currentScreen)) {
            if (which.test((GuiButton) o)) {
                return (GuiButton) o;
            }
        }
        throw new AssertionError("no such button on " + mc.currentScreen);
    }
}
