/*
 * Draws the game's reported frame rate between a prefix and a suffix string in a 50-pixel-wide
 * draggable HUD box. render and renderDummy build the same shape of text from different pairs in
 * decodedStrings, so the placeholder shown while editing also uses live numbers. The static block
 * fills intConstants first because initStrings and both decrypt helpers index it.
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

import net.minecraft.client.Minecraft;

public class ModFPS extends ModDraggable {
	private static String[] decodedStrings;
	private static int[] intConstants;
	
	@Override
	public int getWidth() {
		// Fixed width of 50 pixels, whatever the length of the drawn text.
		return ModFPS.intConstants[0];
	}
	
	@Override
	public int getHeight() {
		return this.font.FONT_HEIGHT;
	}
	
	@Override
	public void render(ScreenPosition screenPosition) {
		// Puts strings 0 and 1 around Minecraft.getDebugFPS() and draws the result with color -1.
		this.font.drawString(new StringBuilder(ModFPS.decodedStrings[ModFPS.intConstants[1]]).append(Minecraft.getDebugFPS()).append(ModFPS.decodedStrings[ModFPS.intConstants[2]]).toString(), screenPosition.getAbsoluteX(), screenPosition.getAbsoluteY(), ModFPS.intConstants[3]);
	}
	
	@Override
	public void renderDummy(ScreenPosition screenPosition) {
		// Uses strings 2 and 3; intConstants[4] is 2 here, the same value both decrypt helpers
		// pass as the cipher mode.
		this.font.drawString(new StringBuilder(ModFPS.decodedStrings[ModFPS.intConstants[4]]).append(Minecraft.getDebugFPS()).append(ModFPS.decodedStrings[ModFPS.intConstants[5]]).toString(), screenPosition.getAbsoluteX(), screenPosition.getAbsoluteY(), ModFPS.intConstants[3]);
	}
	
	// Decrypts a Base64 DES string, keyed with the first bytes of the MD5 digest of the given key
	private static String decryptDes(String encrypted, String key) {
		try {
			// MD5 gives 16 bytes, and copyOf keeps the first 8 that DES needs.
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), ModFPS.intConstants[7]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(ModFPS.intConstants[4], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			// Returns null after printing the stack trace, so a failed entry becomes null in
			// decodedStrings.
			return null;
		}
	}
	
	private static void initStrings() {
		// Four entries, each decrypted with its own key and, depending on the entry, either DES or
		// Blowfish.
		ModFPS.decodedStrings = new String[ModFPS.intConstants[6]];
		ModFPS.decodedStrings[ModFPS.intConstants[1]] = decryptDes("ev4MC5Q9g/k=", "VpToP");
		ModFPS.decodedStrings[ModFPS.intConstants[2]] = decryptBlowfish("eFRRowrMfyc=", "nfBiX");
		ModFPS.decodedStrings[ModFPS.intConstants[4]] = decryptBlowfish("DTfyY5lVRrE=", "QBSdN");
		ModFPS.decodedStrings[ModFPS.intConstants[5]] = decryptDes("HnoVt+KQNVE=", "JZyMl");
	}
	
	private static void initConstants() {
		ModFPS.intConstants = new int[8];
		ModFPS.intConstants[0] = 50;
		ModFPS.intConstants[1] = 0;
		ModFPS.intConstants[2] = 1;
		ModFPS.intConstants[3] = -1;
		ModFPS.intConstants[4] = (61 ^ 63);
		ModFPS.intConstants[5] = 3;
		ModFPS.intConstants[6] = 4;
		ModFPS.intConstants[7] = 8;
	}
	
	// Decrypts a Base64 Blowfish string, keyed with the MD5 digest of the given key
	private static String decryptBlowfish(String encrypted, String key) {
		try {
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			final Cipher cipher = Cipher.getInstance("Blowfish");
			// Mode 2 is Cipher.DECRYPT_MODE; the Blowfish key is the full 16-byte digest.
			cipher.init(ModFPS.intConstants[4], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	static {
		initConstants();
		initStrings();
	}
}
