/*
 * Provides a free-look camera that turns separately from the player's facing. Pressing the
 * configured key toggles it: the camera angles are copied from the player, and the game's view
 * mode is saved and set to 1, then put back when the toggle is turned off. While the toggle is on,
 * overrideMouse adds mouse motion to the camera angles instead of the player's. getCameraYaw and
 * getCameraPitch return either the camera or the player angles, so callers can use them without
 * checking the state. The HUD labels are decrypted from fixed strings once, when the class loads.
 */
package calrazo.mods.impl;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import calrazo.CustomSettings;
import calrazo.event.EventHandler;
import calrazo.event.impl.KeyEvent;
import calrazo.gui.hud.ScreenPosition;
import calrazo.mods.ModDraggable;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;

public class ModPerspective extends ModDraggable {

    private float cameraYaw = 0.0F;
    private float cameraPitch = 0.0F;
    /**
     * The view mode that was active before the toggle, restored when it ends.
     */
    private int previousPerspective;
    /**
     * When true, releasing the key also ends the toggle and restores the view, so the key works as
     * hold-to-look.
     */
    private boolean returnOnRelease = false;

    private boolean perspectiveToggled = false;

    public ModPerspective() {
        previousPerspective = 0;
    }

    @Override
    public int getWidth() {
        return font.getStringWidth(labels[0]);
    }

    @Override
    public int getHeight() {
        return this.font.FONT_HEIGHT;
    }

    @Override
    public void render(ScreenPosition pos) {
        if(perspectiveToggled){
            // Drawn only while the toggle is on; a colour of -1 sets every ARGB bit, which gives
            // opaque white.
            font.drawString(labels[1], pos.getAbsoluteX(), pos.getAbsoluteY(), -1);
        }
    }

    @Override
    public void renderDummy(ScreenPosition pos) {
        font.drawString(labels[2], pos.getAbsoluteX(), pos.getAbsoluteY(), -1);
    }

    public float getCameraYaw() {
        // Falls back to the player's own rotation when the toggle is off.
        return perspectiveToggled ? cameraYaw : mc.thePlayer.rotationYaw;
    }

    public float getCameraPitch() {
        return perspectiveToggled ? cameraPitch : mc.thePlayer.rotationPitch;
    }

    @EventHandler
    public void keyboardEvent(KeyEvent event) {
        int key = event.getKey();

        if(key == CustomSettings.getInstance().getPerspective().getKeyCode()){
            // getEventKeyState is true for a press and false for a release.
            if(Keyboard.getEventKeyState()){

                perspectiveToggled = !perspectiveToggled;

                // Copying the player's angles on every press means the camera starts where the
                // player faces, with no jump.
                cameraYaw = mc.thePlayer.rotationYaw;
                cameraPitch = mc.thePlayer.rotationPitch;

                if(perspectiveToggled){
                    previousPerspective = mc.gameSettings.thirdPersonView;
                    mc.gameSettings.thirdPersonView = 1;
                } else {
                    mc.gameSettings.thirdPersonView = previousPerspective;
                }
            } else {
                if(returnOnRelease){
                    perspectiveToggled = false;
                    mc.gameSettings.thirdPersonView = previousPerspective;
                }
            }
        }

        // Pressing the game's own perspective key clears the toggle flag; thirdPersonView is not
        // changed here.
        if(Keyboard.getEventKey() == mc.gameSettings.keyBindTogglePerspective.getKeyCode()){
            perspectiveToggled = false;
        }
    }

    /**
     * Returns true only when the game has focus, the window is active and the toggle is off, so
     * the caller moves the player as usual. In every other case it returns false.
     */
    public boolean overrideMouse() {
        if (mc.inGameHasFocus && Display.isActive()) {
            if (!perspectiveToggled) {
                return true;
            }
            mc.mouseHelper.mouseXYChange();
            // With sensitivity 0.5, this gives 0.5 * 0.6 + 0.2 = 0.5, then a scale of 12. A deltaX
            // of 10 then turns yaw by 10 * 12 * 0.15 = 18.
            float sensitivity = mc.gameSettings.mouseSensitivity * 0.6F + 0.2F;
            float scale = sensitivity * 3.0F * 8.0F;
            float deltaYaw = mc.mouseHelper.deltaX * scale;
            float deltaPitch = mc.mouseHelper.deltaY * scale;
            cameraYaw += deltaYaw * 0.15F;
            cameraPitch += deltaPitch * 0.15F;
            // Pitch is clamped to ±90 so the camera cannot turn past straight up or down; yaw is
            // not bounded.
            if (cameraPitch > 90)
                cameraPitch = 90;
            if (cameraPitch < -90)
                cameraPitch = -90;
            return false;
        } else {
            return false;
        }
    }

    /**
     * Index 0 sets the width, index 1 is drawn while the toggle is on, and index 2 is shown on the
     * edit screen.
     */
    private static String[] labels;

    private static void initLabels() {
        labels = new String[3];
        labels[0] = decryptBlowfish("UK1RNp/zDwxxEf4ji8Fo6A==", "PAFKX");
        labels[1] = decryptDes("EWYKSxy230CAN867xZpRfw==", "OQdqq");
        labels[2] = decryptBlowfish("OyxZ0KPMmcCJligA8QxRmA==", "vNdfj");
    }

    private static String decryptBlowfish(final String encryptedText, final String seed) {
        try {
            // The key is the 16-byte MD5 digest of the seed; the text is Base64-decoded before
            // decryption. On any exception the stack trace is printed and null is returned.
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(seed.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(final String encryptedText, final String seed) {
        try {
            // DES needs an 8-byte key, so the 16-byte digest is cut to its first 8 bytes.
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(seed.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static {
        // Runs once, when the class loads, so the labels exist before any instance renders.
        initLabels();
    }
}
