/*
 * Draws a draggable HUD panel for the living entity under the crosshair, showing its name, its
 * whole-number health with a suffix, and its model to the right. renderDummy draws the same layout
 * from the local player so the panel can be placed while nothing is targeted. Both health suffixes
 * are decrypted once in the static initializer and shared by both render paths.
 */
package calrazo.mods.impl;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import calrazo.gui.hud.ScreenPosition;
import calrazo.mods.ModDraggable;

import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItemFrame;

public class ModTargetViewer extends ModDraggable {

    // Texts appended after the health value: index 0 for the target, index 1 for the dummy
    private static String[] healthSuffixes;

    /**
     * Reassigned on every render call, so it only holds the entity pointed at during the latest
     * frame, or null.
     */
    EntityLivingBase target;

    static {
        healthSuffixes = new String[2];
        healthSuffixes[0] = decryptBlowfish("XX7fTuoK5Qk=", "mdFqO");
        healthSuffixes[1] = decryptDes("h1Km7N41cGc=", "WYqxB");
    }

    @Override
    public int getWidth() {
        return 100;
    }

    @Override
    public int getHeight() {
        // Six text lines minus 3 pixels of padding; a font height of 9 gives 51.
        return (font.FONT_HEIGHT * 6) - 3;
    }

    @Override
    public void render(ScreenPosition pos) {
        // Item frames are skipped entirely and leave target unchanged.
        if (!(mc.pointedEntity instanceof EntityItemFrame)) {
            this.target = mc.pointedEntity instanceof EntityLivingBase ? (EntityLivingBase) mc.pointedEntity : null;
            if (this.target == null) {
                return;
            }
            this.font.drawStringWithShadow(this.target.getName(), pos.getAbsoluteX() + 2,
                    pos.getAbsoluteY() + 2, -1);
            // The cast drops the fraction, so 17.5 health shows as 17.
            this.font.drawStringWithShadow((int) this.target.getHealth() + healthSuffixes[0],
                    pos.getAbsoluteX() + 2, pos.getAbsoluteY() + 2 + this.font.FONT_HEIGHT,
                    -1);
            // The model is placed 25 pixels past the name's width, so longer names push it further
            // right.
            GuiInventory.drawEntityOnScreen(
                    pos.getAbsoluteX()
                            + this.font.getStringWidth(this.target.getName()) + 25,
                    pos.getAbsoluteY() + 55, 25, 50.0f, 0.0f, this.target);
        }
    }

    @Override
    public void renderDummy(ScreenPosition pos) {
        this.font.drawStringWithShadow(this.mc.thePlayer.getName(), pos.getAbsoluteX() + 2,
                pos.getAbsoluteY() + 2, -1);
        // Health is not cast here, so a full-health player shows as 20.0 followed by the suffix.
        this.font.drawStringWithShadow(this.mc.thePlayer.getHealth() + healthSuffixes[1],
                pos.getAbsoluteX() + 2, pos.getAbsoluteY() + 2 + this.font.FONT_HEIGHT, -1);
        GuiInventory.drawEntityOnScreen(
                pos.getAbsoluteX() + this.font.getStringWidth(this.mc.thePlayer.getName())
                        + 20,
                pos.getAbsoluteY() + 50, 25, 50.0f, 0.0f, this.mc.thePlayer);
    }

    /**
     * MD5 turns a key of any length into 16 bytes for the cipher, then the Base64 input is
     * decrypted with the provider's default Blowfish mode and padding; any failure prints the
     * trace and returns null, which string concatenation renders as the text null.
     */
    private static String decryptBlowfish(String data, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] keyBytes = md.digest(key.getBytes(StandardCharsets.UTF_8));

            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "Blowfish");

            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String data, String key) {
        try {
            // The MD5 digest is cut to its first 8 bytes because a DES key takes exactly 8.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
