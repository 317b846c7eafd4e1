/*
 * Counts mouse clicks over the last second and draws the count after a fixed label. render samples
 * button 0 once per frame, adds a timestamp to clicks on each press, then calls getCPS, which
 * drops old timestamps and returns how many remain. The static block must run initConstants before
 * initStrings, since both decrypt helpers and the string array size read intConstants.
 */
package calrazo.mods.impl;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import calrazo.gui.hud.ScreenPosition;
import calrazo.mods.ModDraggable;

import org.lwjgl.input.Mouse;

public class ModCPS extends ModDraggable {
	private static int[] intConstants;
	private static String[] decodedStrings;
	
	@Override
	public int getWidth() {
		return this.font.getStringWidth(ModCPS.decodedStrings[ModCPS.intConstants[0]]);
	}
	
	@Override
	public int getHeight() {
		return this.font.FONT_HEIGHT;
	}
	
	/**
	 * State of button 0 at the previous frame; it starts false, so a button already held on the
	 * first frame counts as one click.
	 */
	private boolean wasPressed;
	private long lastPressed;
	/**
	 * Press timestamps in milliseconds, oldest first, created by the constructor.
	 */
	List<Long> clicks;
	
	@Override
	public void render(ScreenPosition screenPosition) {
		final boolean buttonDown = Mouse.isButtonDown(ModCPS.intConstants[0]);
		// Acts only when the button state differs from the last frame, so holding the button
		// counts once; lastPressed is set on both press and release.
		if (isNotEqual(buttonDown ? 1 : 0, this.wasPressed ? 1 : 0)) {
			this.lastPressed = System.currentTimeMillis();
			// Stores the new state and records a click only when the change is a press.
			if (isNonZero(((this.wasPressed = buttonDown) ? 1 : 0))) {
				this.clicks.add(this.lastPressed);
			}
		}
		this.font.drawString(new StringBuilder(ModCPS.decodedStrings[ModCPS.intConstants[1]]).append(this.getCPS()).toString(), screenPosition.getAbsoluteX(), screenPosition.getAbsoluteY(), ModCPS.intConstants[2]);
	}
	
	// Drops clicks older than one second and returns how many remain
	private int getCPS() {
		final long currentTimeMillis = System.currentTimeMillis();
		// A click is dropped once clickTime + 1000 is below now: a click at 5000 survives at now
		// 6000 and is removed at 6001.
		this.clicks.removeIf(clickTime -> isNegative(compareLong(clickTime + 1000L, currentTimeMillis)));
		return this.clicks.size();
	}
	
	// Decrypts a Base64 DES string, keyed with the first bytes of the MD5 digest of the given key
	private static String decryptDes(String encrypted, String key) {
		try {
			// Cuts the 16-byte MD5 digest down to the 8 bytes a DES key needs.
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), ModCPS.intConstants[4]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			// Mode value 2 is Cipher.DECRYPT_MODE.
			cipher.init(ModCPS.intConstants[3], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	// Decrypts a Base64 Blowfish string, keyed with the MD5 digest of the given key
	private static String decryptBlowfish(String encrypted, String key) {
		try {
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			final Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(ModCPS.intConstants[3], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	private static void initConstants() {
		ModCPS.intConstants = new int[5];
		ModCPS.intConstants[0] = 0;
		ModCPS.intConstants[1] = 1;
		ModCPS.intConstants[2] = -1;
		ModCPS.intConstants[3] = 2;
		ModCPS.intConstants[4] = 8;
	}
	
	private static boolean isNonZero(int n) {
		return n != 0;
	}
	
	private static boolean isNegative(int n) {
		return n < 0;
	}
	
	private static void initStrings() {
		// Two entries: index 0 sets the width in getWidth, and index 1 is the label drawn before
		// the count.
		ModCPS.decodedStrings = new String[ModCPS.intConstants[3]];
		ModCPS.decodedStrings[ModCPS.intConstants[0]] = decryptDes("u4TFsQr67m7fEfRnplfaKA==", "SSyLF");
		ModCPS.decodedStrings[ModCPS.intConstants[1]] = decryptBlowfish("pRFx3rPL46o=", "ISUGS");
	}
	
	private static boolean isNotEqual(int value, int other) {
		return value != other;
	}
	
	private static int compareLong(long first, long second) {
		return (first < second) ? -1 : ((first == second) ? 0 : 1);
	}
	
	public ModCPS() {
		this.clicks = new ArrayList<Long>();
	}
	
	static {
		initConstants();
		initStrings();
	}
}
