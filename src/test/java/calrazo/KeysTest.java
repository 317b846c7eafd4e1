/*
 * Starts one game for the whole class through GameDriver. Real key and mouse input is sent with
 * xdotool, then until polls for the effect, running frames for at most three seconds. It checks
 * that F toggles flying and G toggles creative mode with flight permission. A right click must
 * place a block that prints one line. Left Alt must switch to third-person free look, where mouse
 * moves turn the camera and not the player.
 */
package calrazo;

import static calrazo.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;

import calrazo.mods.ModManager;
import calrazo.mods.impl.ModPerspective;

import net.minecraft.entity.player.PlayerCapabilities;

/** C3, C4, C5, C12: the client's keys pressed in the game window, a block placed with the right button, free look with the mouse. */
public class KeysTest {

    @BeforeClass
    public static void startGame() throws Exception {
        start();
    }

    @Test
    public void flyAndCreativeKeysToggle() throws Exception {
        PlayerCapabilities caps = mc.thePlayer.capabilities;
        x("key", "f");
        // Each press is confirmed before the next one is sent, so the second press is seen as a
        // toggle back.
        assertTrue(until(() -> caps.isFlying));
        x("key", "f");
        assertTrue(until(() -> !caps.isFlying));

        x("key", "g");
        assertTrue(until(() -> caps.isCreativeMode));
        assertTrue(caps.allowFlying);
        x("key", "g");
        assertTrue("the second press goes back to survival", until(() -> !caps.isCreativeMode));
        assertFalse(caps.allowFlying);
    }

    @Test
    public void placingABlockPrintsTheNotice() throws Exception {
        mc.thePlayer.rotationYaw += 180.0F; // away from the pig, at the ground in reach
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            frames(10);
            // Ten idle frames must print nothing apart from OptiFine's lines, so any later line is
            // known to come from the click.
            assertEquals("nothing placed, nothing printed", "", notices(printed.toString()));
            // xdotool button 3 is the right mouse button.
            x("click", "3");
            assertTrue(until(() -> !notices(printed.toString()).isEmpty()));
            // More frames run after the first line so that a second line for the same click would
            // show up.
            frames(10);
            assertTrue("one line for one block", notices(printed.toString()).matches(".+\\R"));
        } finally {
            System.setOut(out);
            // Restored in the finally because every test shares the same game and player.
            mc.thePlayer.rotationYaw -= 180.0F;
        }
    }

    @Test
    public void freeLookTurnsTheCameraNotThePlayer() throws Exception {
        ModPerspective perspective = ModManager.perspective;
        float yaw = mc.thePlayer.rotationYaw;
        x("key", "Alt_L");
        assertTrue(until(() -> mc.gameSettings.thirdPersonView == 1));
        assertNotNull("its label shows while on", textAt(frame(), ModPerspective.class));
        x("mousemove_relative", "--", "40", "10");
        assertTrue(until(() -> perspective.getCameraYaw() != yaw));
        // Exact comparison: the player's yaw must not move at all while free look is on.
        assertEquals(yaw, mc.thePlayer.rotationYaw, 0.0F);

        x("key", "Alt_L");
        assertTrue(until(() -> mc.gameSettings.thirdPersonView == 0));
        assertNull(textAt(frame(), ModPerspective.class));
        x("mousemove_relative", "--", "40", "0");
        // With free look off, the same mouse move must turn the player again.
        assertTrue(until(() -> mc.thePlayer.rotationYaw != yaw));
    }
}
