/*
 * Draws the player's armor as a vertical column of item icons inside a 64 by 64 draggable HUD box,
 * with a durability figure beside each damageable piece. Both render paths pass through
 * renderItemStack, which places an item by its armor slot index. The static block fills
 * intConstants before initStrings runs, because initStrings and decrypt both index that array;
 * swapping the two calls would throw when the class loads.
 */
package calrazo.mods.impl;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import calrazo.gui.hud.ScreenPosition;
import calrazo.mods.ModDraggable;

import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

import org.lwjgl.opengl.GL11;

public class ModArmorStatus extends ModDraggable {
	
	/**
	 * Numeric values used throughout, set by initConstants; index 3 is 2, which decrypt passes as
	 * the cipher mode, the value of Cipher.DECRYPT_MODE.
	 */
	private static int[] intConstants;
	
	private static String[] decodedStrings;
	
	// Decrypts a Base64 Blowfish string, keyed with the MD5 digest of the given key
	private static String decrypt(String encrypted, String key) {
		try {
			final byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
			final SecretKeySpec secretKeySpec = new SecretKeySpec(digest, "Blowfish");
			final Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(ModArmorStatus.intConstants[3], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			// Callers get null on any failure, after the stack trace is printed.
			return null;
		}
	}
	
	@Override
	public int getWidth() {
		return ModArmorStatus.intConstants[0];
	}
	
	@Override
	public int getHeight() {
		return ModArmorStatus.intConstants[0];
	}
	
	@Override
	public void render(ScreenPosition screenPosition) {
		int slot = ModArmorStatus.intConstants[1];
		// Walks slots from 0 up to the array length, so each armor slot is drawn once and slot 0
		// lands lowest on screen.
		while (!isAtLeast(slot, mc.thePlayer.inventory.armorInventory.length)) {
			final ItemStack itemStack = mc.thePlayer.inventory.armorInventory[slot];
			this.renderItemStack(slot, itemStack, screenPosition);
			++slot;
		}
	}
	
	@Override
	public void renderDummy(ScreenPosition screenPosition) {
		// Slots 3, 2, 1 and 0 stack the sample pieces from helmet at the top to boots at the
		// bottom, matching the offsets in renderItemStack.
		this.renderItemStack(ModArmorStatus.intConstants[2], new ItemStack(Items.leather_helmet), screenPosition);
		this.renderItemStack(ModArmorStatus.intConstants[3], new ItemStack(Items.leather_chestplate), screenPosition);
		this.renderItemStack(ModArmorStatus.intConstants[4], new ItemStack(Items.leather_leggings), screenPosition);
		this.renderItemStack(ModArmorStatus.intConstants[1], new ItemStack(Items.leather_boots), screenPosition);
	}
	
	private void renderItemStack(int slot, ItemStack itemStack, ScreenPosition screenPosition) {
		// An empty slot draws nothing and leaves a 16-pixel gap, because later pieces are not
		// shifted up.
		if (isNull(itemStack)) {
			return;
		}
		GL11.glPushMatrix();
		// Higher slots sit higher: the offset is 48 - 16 * slot, so slot 3 is at 0 and slot 0 is
		// at 48.
		final int offsetY = ModArmorStatus.intConstants[5] * slot + ModArmorStatus.intConstants[6];
		if (isNonZero(itemStack.getItem().isDamageable() ? 1 : 0)) {
			// Remaining durability as a percentage: max 55 with 11 damage gives 44 / 55 * 100 =
			// 80.0.
			final double durability = (double) (itemStack.getMaxDamage() - itemStack.getItemDamage()) / itemStack.getMaxDamage() * ModArmorStatus.intConstants[7];
			final Object[] args = new Object[ModArmorStatus.intConstants[4]];
			args[ModArmorStatus.intConstants[1]] = durability;
			// The text sits 20 pixels right of the icon and 5 pixels down, drawn with color -1.
			this.font.drawString(String.format(ModArmorStatus.decodedStrings[ModArmorStatus.intConstants[1]], args), screenPosition.getAbsoluteX() + ModArmorStatus.intConstants[8], screenPosition.getAbsoluteY() + offsetY + ModArmorStatus.intConstants[9], ModArmorStatus.intConstants[10]);
		}
		RenderHelper.enableGUIStandardItemLighting();
		mc.getRenderItem().renderItemAndEffectIntoGUI(itemStack, screenPosition.getAbsoluteX(), screenPosition.getAbsoluteY() + offsetY);
		GL11.glPopMatrix();
	}
	
	private static boolean isAtLeast(int value, int min) {
		return value >= min;
	}
	
	private static boolean isNonZero(int n) {
		return n != 0;
	}
	
	private static boolean isNull(Object o) {
		return o == null;
	}
	
	private static void initConstants() {
		ModArmorStatus.intConstants = new int[11];
		ModArmorStatus.intConstants[0] = 64 ^ 0;
		ModArmorStatus.intConstants[1] = 0;
		ModArmorStatus.intConstants[2] = (32 ^ 35);
		ModArmorStatus.intConstants[3] = (40 ^ 42);
		ModArmorStatus.intConstants[4] = (66 ^ 67);
		ModArmorStatus.intConstants[5] = -16;
		ModArmorStatus.intConstants[6] = 48;
		ModArmorStatus.intConstants[7] = 100;
		ModArmorStatus.intConstants[8] = 20;
		ModArmorStatus.intConstants[9] = 5;
		ModArmorStatus.intConstants[10] = -1;
	}
	
	private static void initStrings() {
		ModArmorStatus.decodedStrings = new String[ModArmorStatus.intConstants[4]];
		ModArmorStatus.decodedStrings[ModArmorStatus.intConstants[1]] = decrypt("jDTNapAzC5E=", "yaKso");
	}
	
	static {
		initConstants();
		initStrings();
	}
}
