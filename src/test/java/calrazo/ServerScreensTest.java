/*
 * Runs one game for the whole class and drives the pause menu with real input. The Cheats screen
 * toggles the player's walk speed between 0.1 and 1.0. The Servers screen joins the featured entry
 * by a double click, and a typed address through Direct Connect. openFromPauseMenu presses Escape,
 * waits for the pause menu and clicks a labelled button. The After method closes any open screen
 * so that each test starts in the world.
 */
package calrazo;

import static calrazo.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.opengl.GL11;

import calrazo.gui.hud.CheatScreen;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiIngameMenu;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.WorldClient;

/** C13, C14, C15, C11: the pause menu's cheat screen and server list, joining servers, the show-server element. */
public class ServerScreensTest {

    @BeforeClass
    public static void startGame() throws Exception {
        start();
    }

    @After
    public void closeScreen() {
        mc.displayGuiScreen(null);
    }

    private static void openFromPauseMenu(String button, Class<?> screen) throws Exception {
        x("key", "Escape");
        assertTrue(until(() -> mc.currentScreen instanceof GuiIngameMenu));
        clickButton(button);
        assertTrue(until(() -> screen.isInstance(mc.currentScreen)));
    }

    /**
     * Holds S for 20 frames, lets the player settle for 5 more, and returns the horizontal
     * distance covered.
     */
    private static double walk() throws Exception {
        double x = mc.thePlayer.posX;
        double z = mc.thePlayer.posZ;
        x("keydown", "s");
        frames(20);
        x("keyup", "s");
        frames(5);
        // Math.hypot uses only x and z, so vertical movement is ignored.
        return Math.hypot(mc.thePlayer.posX - x, mc.thePlayer.posZ - z);
    }

    @Test
    public void cheatScreenTogglesSuperSpeed() throws Exception {
        // Measured before the cheat is turned on, as the baseline for the later comparison.
        double normal = walk();
        openFromPauseMenu("Cheats", CheatScreen.class);
        GuiButton speed = button(b -> b.id == 0);
        // The button's left edge is expected 100 pixels left of the screen's centre.
        assertEquals("centred on the screen", mc.currentScreen.width / 2 - 100, speed.xPosition);
        String label = speed.displayString;
        click(speed);
        assertEquals(1.0F, mc.thePlayer.capabilities.getWalkSpeed(), 0.0F);
        String on = speed.displayString;
        assertNotEquals(label, on);
        // frame() records drawn text as text|colour@x,y, so the new label followed by a bar proves
        // the label was actually drawn.
        assertTrue(frame().contains(on + "|"));
        x("key", "Escape");
        assertTrue(until(() -> mc.currentScreen == null));
        // A distance above five times the baseline counts as super speed.
        assertTrue(walk() > 5 * normal);

        openFromPauseMenu("Cheats", CheatScreen.class);
        speed = button(b -> b.id == 0);
        click(speed);
        assertEquals(0.1F, mc.thePlayer.capabilities.getWalkSpeed(), 0.0F);
        String off = speed.displayString;
        assertNotEquals(on, off);
        assertTrue(frame().contains(off + "|"));
        // Button id 1 leads back to the pause menu.
        click(button(b -> b.id == 1));
        assertTrue(mc.currentScreen instanceof GuiIngameMenu);
        x("key", "Escape");
        assertTrue(until(() -> mc.currentScreen == null));
    }

    @Test
    public void serverListLeavesTheWorldAndJoins() throws Exception {
        assertNull(mc.getCurrentServerData());
        WorldClient world = mc.theWorld;
        openFromPauseMenu("Servers", ServerListInGame.class);
        String list = frame();
        mc.getTextureManager().bindTexture(ServerDataFeatured.FEATURED_ICON);
        // The featured server's icon texture must have loaded at 32 pixels wide.
        assertEquals("placeholder icon", 32, GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_WIDTH));

        pointAt(mc.currentScreen.width / 2, 52); // the first entry: the featured server
        // Two left clicks 50 ms apart make a double click, which joins the entry.
        x("click", "--repeat", "2", "--delay", "50", "1");
        // The world must be a new one, not the world held before the join.
        assertTrue(until(() -> mc.currentScreen == null && mc.theWorld != null && mc.theWorld != world));
        ServerData featured = mc.getCurrentServerData();
        assertTrue(featured instanceof ServerDataFeatured);
        // The list frame was captured before joining, and it must have shown the joined server's
        // name.
        assertTrue(list, list.contains(featured.serverName + "|"));
        String hud = frame();
        assertTrue(hud, hud.contains(featured.serverName + "|") && hud.contains(featured.serverIP + "|"));

        openFromPauseMenu("Servers", ServerListInGame.class);
        clickButton("Direct Connect");
        // Checked right after the click: Direct Connect leaves the current world before the
        // address is typed.
        assertNull("the world is left first", mc.theWorld);
        x("type", "localhost");
        x("key", "Return");
        assertTrue(until(() -> mc.currentScreen == null && mc.theWorld != null));
        assertEquals("localhost", mc.getCurrentServerData().serverIP);
        // A typed address must create a plain server entry, not a featured one.
        assertFalse(mc.getCurrentServerData() instanceof ServerDataFeatured);
    }
}
