/*
 * Runs a real game window and drives the video settings screens with actual pointer clicks,
 * pumping the game loop until each click is handled. Each screen test reaches its screen from the
 * pause menu through open. Buttons are found by id in GuiScreen's buttonList, read by reflection,
 * so the helpers act on whatever screen is current. A font renderer subclass records every
 * shadowed string drawn, which lets tests check for dialogs and tooltips. Saved values are checked
 * by loading a new GameSettings over the same temporary directory.
 */
package optifine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiIngameMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiVideoSettings;
import net.minecraft.client.gui.GuiYesNo;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.GameSettings.Options;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.opengl.Display;

/**
 * O1–O6: the OptiFine video settings screens in the running stand-in game, reached from the pause menu's Options
 * and driven by real mouse clicks on the window (xdotool; needs DISPLAY).
 */
public class GuiSettingsOFTest
{
    /**
     * The game is started once for the whole class, so settings changed by one test carry over
     * into later ones.
     */
    private static Minecraft mc;
    private static File dir;
    /**
     * Filled by the font renderer override set up in startGame; tests clear it or search it for
     * text that reached the screen.
     */
    private static final List<String> drawn = new ArrayList<String>();

    @BeforeClass
    public static void startGame() throws Exception
    {
        dir = Files.createTempDirectory("optifine").toFile();
        mc = new Minecraft(dir, 854, 480);
        mc.startGame();
        // Replaced after startGame, so every drawStringWithShadow call is also recorded in drawn
        // before it is drawn.
        mc.fontRendererObj = new FontRenderer()
        {
            public int drawStringWithShadow(String text, float x, float y, int color)
            {
                drawn.add(text);
                return super.drawStringWithShadow(text, x, y, color);
            }
        };
    }

    @AfterClass
    public static void stopGame()
    {
        Display.destroy();
    }

    @Test
    public void animationScreenCyclesAllOnAllOffAndSaves() throws Exception
    {
        assertTrue(open(201) instanceof GuiAnimationSettingsOF);
        GuiButton water = button(Options.ANIMATED_WATER);
        // The left column of option buttons starts 155 left of centre, and the right column starts
        // 5 right of centre.
        assertEquals(mc.currentScreen.width / 2 - 155, water.xPosition);
        assertEquals(mc.currentScreen.height / 6 - 12, water.yPosition);
        assertEquals(mc.currentScreen.width / 2 + 5, button(Options.ANIMATED_LAVA).xPosition);
        assertEquals(21, buttons().size());
        assertEquals("Water Animated: ON", water.displayString);
        click(water, 1);
        assertFalse(mc.gameSettings.ofAnimatedWater);
        assertEquals("Water Animated: OFF", button(Options.ANIMATED_WATER).displayString);
        // Button 210 turns every animation on and button 211 turns every one off, as the asserted
        // flags and the Particles label show.
        click(button(210), 1);
        assertTrue(mc.gameSettings.ofAnimatedWater && mc.gameSettings.ofFireworkParticles);
        click(button(211), 1);
        assertFalse(mc.gameSettings.ofAnimatedLava || mc.gameSettings.ofRainSplash);
        assertEquals("Particles: Minimal", button(Options.PARTICLES).displayString);
        click(button(200), 1);
        assertTrue(mc.currentScreen instanceof GuiVideoSettings);
        // A new GameSettings reads the options file from dir, which shows that button 200 saved
        // the changes; particleSetting 2 goes with the Minimal label.
        GameSettings next = new GameSettings(mc, dir);
        assertFalse(next.ofAnimatedLava);
        assertEquals(2, next.particleSetting);
    }

    @Test
    public void detailScreenCyclesAndSlidesAndSaves() throws Exception
    {
        assertTrue(open(202) instanceof GuiDetailSettingsOF);
        assertEquals(15, buttons().size());
        click(button(Options.CLOUDS), 1);
        assertEquals("Clouds: Fast", button(Options.CLOUDS).displayString);
        GuiButton slider = button(Options.CLOUD_HEIGHT);
        assertTrue(slider instanceof GuiOptionSliderOF);
        // Clicks three quarters of the way along the track, taken here as a 4-pixel margin plus
        // 142 pixels of travel: 4 + 142*3/4 = 4 + 106 = 110 pixels past the left edge, hence about
        // 0.75.
        clickAt(slider.xPosition + 4 + 142 * 3 / 4, slider.yPosition + 10, 1);
        assertEquals(0.75F, mc.gameSettings.ofCloudsHeight, 0.02F);
        // The label shows the stored height as a whole percentage, so 0.75 gives 75%.
        assertEquals("Cloud Height: " + (int)(mc.gameSettings.ofCloudsHeight * 100) + "%", slider.displayString);
        click(button(200), 1);
        assertTrue(mc.currentScreen instanceof GuiVideoSettings);
        GameSettings next = new GameSettings(mc, dir);
        assertEquals(1, next.ofClouds);
        assertEquals(mc.gameSettings.ofCloudsHeight, next.ofCloudsHeight, 0.0001F);
    }

    @Test
    public void otherScreenResetsOnlyWhenTheQuestionIsAnsweredYes() throws Exception
    {
        GuiScreen other = open(203);
        assertTrue(other instanceof GuiOtherSettingsOF);
        click(button(Options.LAGOMETER), 1);
        assertTrue(mc.gameSettings.ofLagometer);
        click(button(210), 1);
        assertTrue(mc.currentScreen instanceof GuiYesNo);
        // The question text is recorded only once the dialog has been drawn, so the game loop runs
        // for 100 ms first.
        pump(100);
        assertTrue(drawn.contains("Reset all video settings to their default values?"));
        // In the dialog, button 1 answers no and leaves the lagometer on, while button 0 answers
        // yes and resets it; both answers return to the same screen object.
        click(button(1), 1);
        assertSame(other, mc.currentScreen);
        assertTrue(mc.gameSettings.ofLagometer);
        click(button(210), 1);
        click(button(0), 1);
        assertSame(other, mc.currentScreen);
        assertFalse(mc.gameSettings.ofLagometer);
        assertEquals("Lagometer: OFF", button(Options.LAGOMETER).displayString);
        click(button(200), 1);
        assertTrue(mc.currentScreen instanceof GuiVideoSettings);
    }

    @Test
    public void performanceScreenCyclesAndSaves() throws Exception
    {
        assertTrue(open(204) instanceof GuiPerformanceSettingsOF);
        assertEquals("Chunk Updates: 1", button(Options.CHUNK_UPDATES).displayString);
        click(button(Options.CHUNK_UPDATES), 1);
        assertEquals("Chunk Updates: 2", button(Options.CHUNK_UPDATES).displayString);
        click(button(200), 1);
        assertTrue(mc.currentScreen instanceof GuiVideoSettings);
        assertEquals(1, new GameSettings(mc, dir).ofChunkUpdates);
    }

    @Test
    public void qualityScreenRebuildsExceptForAntialiasingAndSaves() throws Exception
    {
        assertTrue(open(205) instanceof GuiQualitySettingsOF);
        GuiButton af = button(Options.AF_LEVEL);
        click(af, 1);
        // After the click the filtering button is a new object, which shows the screen rebuilt its
        // buttons; the antialiasing slider below keeps its object.
        assertNotSame(af, button(Options.AF_LEVEL));
        assertEquals("Anisotropic Filtering: 2x", button(Options.AF_LEVEL).displayString);
        GuiButton aa = button(Options.AA_LEVEL);
        assertTrue(aa instanceof GuiOptionSliderOF && button(Options.MIPMAP_LEVELS) instanceof GuiOptionSliderOF);
        clickAt(aa.xPosition + 75, aa.yPosition + 10, 1);
        assertSame(aa, button(Options.AA_LEVEL));
        assertEquals(8, mc.gameSettings.ofAaLevel);
        assertEquals("Antialiasing: 8", aa.displayString);
        click(button(200), 1);
        GameSettings next = new GameSettings(mc, dir);
        assertEquals(1, next.ofAfLevel);
        assertEquals(8, next.ofAaLevel);
    }

    @Test
    public void tooltipOfTheHoveredOptionAfterAMomentAndRightClick() throws Exception
    {
        open(202);
        GuiButton sky = button(Options.SKY);
        // Nothing is drawn after 300 ms of hovering, but the tooltip appears after a further 1000
        // ms, so the hover delay falls between the two.
        moveTo(sky.xPosition + 20, sky.yPosition + 10);
        drawn.clear();
        pump(300);
        assertFalse(drawn.contains("Sky: OFF hides the sky, which is faster"));
        pump(1000);
        assertTrue(drawn.toString(), drawn.contains("Sky: OFF hides the sky, which is faster"));
        final List<GuiButton> rightClicked = new ArrayList<GuiButton>();
        // A minimal screen with one enabled and one disabled button. A left click, and a right
        // click on the disabled button, must not reach actionPerformedRightClick; only the right
        // click on the enabled button does.
        GuiScreenOF screen = new GuiScreenOF()
        {
            public void initGui()
            {
                this.buttonList.add(new GuiOptionButtonOF(7, 10, 10, Options.SKY, "Sky"));
                this.buttonList.add(new GuiOptionButtonOF(8, 10, 40, Options.STARS, "Stars"));
                this.buttonList.get(1).enabled = false;
            }

            protected void actionPerformedRightClick(GuiButton button)
            {
                rightClicked.add(button);
            }
        };
        mc.displayGuiScreen(screen);
        click(buttons().get(0), 1);
        click(buttons().get(1), 3);
        click(buttons().get(0), 3);
        assertEquals(Arrays.asList(buttons().get(0)), rightClicked);
    }

    @Test
    public void selectedButtonAndTooltipLines()
    {
        GuiButton a = new GuiButton(1, 0, 0, 50, 20, "a");
        GuiButton b = new GuiButton(2, 0, 0, 100, 20, "b");
        a.visible = false;
        // Button a is hidden, so the point 10,10 goes to b even though a comes first in the list.
        // At x 100, b's width of 100 no longer covers the point, so the result is null.
        assertSame(b, GuiScreenOF.getSelectedButton(Arrays.asList(a, b), 10, 10));
        assertNull(GuiScreenOF.getSelectedButton(Arrays.asList(a, b), 100, 10));
        // An option with no tooltip entry gives an empty array, not null.
        assertEquals(0, TooltipManager.getTooltipLines(Options.ANIMATED_WATER).length);
        assertEquals(Arrays.asList("Chunk Updates: chunks updated per frame", "  More loads the world faster but may lower the FPS"), Arrays.asList(TooltipManager.getTooltipLines(Options.CHUNK_UPDATES)));
        assertEquals("no.such.key", Lang.get("no.such.key"));
    }

    /**
     * Each test starts from a fresh pause menu, so it reaches its screen the same way wherever the
     * previous test left the game; button 0 there leads to the video settings, and id picks the
     * sub-screen.
     */
    private static GuiScreen open(int id) throws Exception
    {
        mc.displayGuiScreen(new GuiIngameMenu());
        click(button(0), 1);
        assertTrue(mc.currentScreen instanceof GuiVideoSettings);
        click(button(id), 1);
        return mc.currentScreen;
    }

    @SuppressWarnings("unchecked")
    private static List<GuiButton> buttons() throws Exception
    {
        // buttonList cannot be reached from this package, so it is read by reflection from the
        // screen that is current when the call is made.
        Field field = GuiScreen.class.getDeclaredField("buttonList");
        field.setAccessible(true);
        return (List<GuiButton>)field.get(mc.currentScreen);
    }

    private static GuiButton button(Options option) throws Exception
    {
        // Option buttons use the option's ordinal as their id.
        return button(option.returnEnumOrdinal());
    }

    private static GuiButton button(int id) throws Exception
    {
        for (GuiButton button : buttons())
        {
            if (button.id == id)
            {
                return button;
            }
        }

        // Fails the test and names the current screen, instead of returning null.
        throw new AssertionError("no button " + id + " on " + mc.currentScreen);
    }

    private static void click(GuiButton button, int mouseButton) throws Exception
    {
        // Aims 10 pixels into the button in each direction.
        clickAt(button.xPosition + 10, button.yPosition + 10, mouseButton);
    }

    /** Clicks at a point of the scaled screen with the X pointer, then runs the game until the events are handled. */
    private static void clickAt(int x, int y, int mouseButton) throws Exception
    {
        moveTo(x, y);
        xdotool("click", String.valueOf(mouseButton));
        pump(250);
    }

    private static void moveTo(int x, int y) throws Exception
    {
        int scale = new ScaledResolution(mc).getScaleFactor();
        // Converts a scaled GUI point to screen pixels: the window origin, plus the point times
        // the scale, plus half a step to land mid-pixel. For example, scale 2 and x 10 at window x
        // 100 give 121.
        xdotool("mousemove", String.valueOf(Display.getX() + x * scale + scale / 2), String.valueOf(Display.getY() + y * scale + scale / 2));
    }

    private static void xdotool(String... args) throws Exception
    {
        List<String> command = new ArrayList<String>(Arrays.asList(args));
        command.add(0, "xdotool");
        // A non-zero exit status from xdotool fails the test.
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    private static void pump(long ms)
    {
        // Runs game loop iterations for at least ms of wall-clock time, so the number of
        // iterations depends on the machine's speed.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; )
        {
            mc.runGameLoop();
        }
    }
}
