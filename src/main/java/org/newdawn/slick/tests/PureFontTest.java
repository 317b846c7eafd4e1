package org.newdawn.slick.tests;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.newdawn.slick.AngelCodeFont;
import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.BasicGame;
import org.newdawn.slick.Font;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;

/**
 * A test of the AngelCodeFont rendering using a reference image
 */
public class PureFontTest extends BasicGame {
	/** The image to render */
	private Image image;
	private static String[] strings;
	private static AppGameContainer container;
	/** 	The font we're using in this test */
	private Font font;
	private static int[] constants;
	
	static {
		PureFontTest.initConstants();
		PureFontTest.initStrings();
	}
	
	private static String decryptString(String string, String string2) {
		try {
			SecretKeySpec localSecretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(string2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher localCipher = Cipher.getInstance("Blowfish");
			localCipher.init(PureFontTest.constants[2], localSecretKeySpec);
			return new String(localCipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}catch (Exception localException) {
			localException.printStackTrace();
		}return null;
	}
	
	/**
	 * @see org.newdawn.slick.BasicGame#update(org.newdawn.slick.GameContainer, int)
	 */
	@Override
	public void update(GameContainer container, int delta) throws SlickException {
		
	}
	
	/**
	 * Create a new test
	 *
	 */
	public PureFontTest() {
		super(strings[PureFontTest.constants[0]]);
	}
	
	/**
	 * @see org.newdawn.slick.BasicGame#keyPressed(int, char)
	 */
	@Override
	public void keyPressed(int key, char c) {
		if (intsEqual(key, PureFontTest.constants[1]))
			System.exit(PureFontTest.constants[0]);
	}
	
	/**
	 * @see org.newdawn.slick.BasicGame#init(org.newdawn.slick.GameContainer)
	 */
	@Override
	public void init(GameContainer container) throws SlickException {
		image = new Image(strings[1]);
		
		font = new AngelCodeFont(strings[2],strings[3]);
	}
	
	private static String xorDecode(String string, String string2) {
		string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder localStringBuilder = new StringBuilder();
		char[] arrayOfChar1 = string2.toCharArray();
		int i = PureFontTest.constants[0];
		char[] arrayOfChar2 = string.toCharArray();
		int j = arrayOfChar2.length;
		int k = PureFontTest.constants[0];
		while (isLessThan(k, j)) {
			char c = arrayOfChar2[k];
			localStringBuilder.append((char)(c ^ arrayOfChar1[i % arrayOfChar1.length]));
		"".length();
			i++;
			"".length();
			k++;
		"".length();
		}
		return String.valueOf(localStringBuilder);
	}
	
	/**
	 * @see org.newdawn.slick.BasicGame#render(org.newdawn.slick.GameContainer, org.newdawn.slick.Graphics)
	 */
	public void render(GameContainer container, Graphics g) {
		image.draw(0,0,800,600);
		font.drawString(100, 32,strings[4]);
		font.drawString(100, 80,strings[5]);
	}
	
	/**
	 * Main class for the test
	 * 
	 * @param argv The arguments passed to the test
	 */
	public static void main(String[] argv) {
		try {
			container = new AppGameContainer(new PureFontTest());
			container.setDisplayMode(PureFontTest.constants[6], PureFontTest.constants[7], PureFontTest.constants[0] != 0);
			container.start();
		}catch (SlickException e) {
			e.printStackTrace();
		}
	}
	
	private static boolean intsEqual(int paramInt1, int paramInt2) {
		return paramInt1 == paramInt2;
	}
	
	private static void initConstants() {
		constants = new int[9];
		constants[0] = (0x30 ^ 9 ^ (0x25 ^ 0xB)) & (119 + 44 - 147 + 116 ^ 143 + 94 - 235 + 145 ^ -" ".length());
		constants[1] = " ".length();
		constants[2] = "  ".length();
		constants[3] = "   ".length();
		constants[4] = 0x4 ^ 0x0;
		constants[5] = 0xB4 ^ 0xB1;
		constants[6] = -(~0x1910 & 0x799D) & (~0x1453 & 0x77FF);
		constants[7] = ~0x2887 & 0x2ADF;
		constants[8] = 176 + 47 - 86 + 50 ^ 160 + 185 - 236 + 80;
	}
	
	private static boolean isLessThan(int paramInt1, int paramInt2) {
		return paramInt1 < paramInt2;
	}
	
	private static void initStrings() {
		strings = new String[constants[8]];
		strings[constants[0]] =  PureFontTest.xorDecode("CCQLKGcePhc5Zww0Cjk=", "XQyMG");
		strings[constants[1]] =  PureFontTest.decryptString("w1tZ8DxZtH0N43xFYQjtvGQCJ1wxbkij", "vaIpX");
		strings[constants[2]] =  PureFontTest.xorDecode("Ghg+fCMQHT0yOhtFKj8kFgF2NywBC3Y3KBMLLD85EwU3J2MTBC0=", "ujYSM");
		strings[constants[3]] =  PureFontTest.decryptString("Q+qcheQ2KAiHKLVV66IDCnC9FrVDy2NyMILRRd4oKo10qErtcvcpwA==", "rQeVU");
		strings[constants[4]] =  PureFontTest.xorDecode("NQASJREyBRkoHj8OHC8bJBMDMgAhFAY5DS5iYVBmR3ZkV2NMew==", "tBQaT");
		strings[constants[5]] =  PureFontTest.decryptString("yZ0FU6BRr1NIiJs69Qmrtjd/EZ/bGnrmkVLl0ZEZUWUC1Fy6FGf99g==", "DgaxV");
	}
}
