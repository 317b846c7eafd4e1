package org.newdawn.slick.tests;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.BasicGame;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.SavedState;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.gui.AbstractComponent;
import org.newdawn.slick.gui.ComponentListener;
import org.newdawn.slick.gui.TextField;

/**
 * A test using the saved state information.
 * 
 */
public class SavedStateTest extends BasicGame implements ComponentListener {
	/** The age text field */
	private TextField age;
	private static AppGameContainer container;
	/** The message text to render */
	private String message;
	private SavedState state;
	/** The user's name */
	private String nameValue = strings[constants[1]];
	/** The user name text field */
	private TextField name;
	/** The user's age */
	private int ageValue = constants[0];
	private static String[] strings;
	private static int[] constants;
	
	static {
		SavedStateTest.initConstants();
		SavedStateTest.initStrings();
	}
	
	/**
	 * @see org.newdawn.slick.gui.ComponentListener#componentActivated(org.newdawn.slick.gui.AbstractComponent)
	 */
	public void componentActivated(AbstractComponent source) {
		if (isSame(source, name)) {
			nameValue = name.getText();
			state.setString(strings[constants[16]], nameValue);
		}
		if (isSame(source, age)) {
			try {
				ageValue = Integer.parseInt(age.getText());
				state.setNumber(strings[constants[17]], ageValue);
			}catch (NumberFormatException e) {
				// an invalid age is skipped, the state is still saved
			}
		}
		try {
			state.save();
		}catch (Exception e) {
			message = String.valueOf(new StringBuilder().append(System.currentTimeMillis()).append(strings[constants[18]]));
			return;
		}
		"".length();
		if (false == false) return;
	}
	
	/**
	 * Create a new test for states
	 *
	 */
	public SavedStateTest() {
		super(strings[constants[0]]);
		
		message = strings[constants[2]];
	}
	
	private static boolean isLessThan(int paramInt1, int paramInt2) {
		return paramInt1 < paramInt2;
	}
	
	private static String decryptDes(String paramString1, String paramString2) {
		try {
			SecretKeySpec localSecretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(paramString2.getBytes(StandardCharsets.UTF_8)), constants[13]), "DES");
			Cipher localCipher = Cipher.getInstance("DES");
			localCipher.init(constants[2], localSecretKeySpec);
			return new String(localCipher.doFinal(Base64.getDecoder().decode(paramString1.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}catch (Exception localException) {
			localException.printStackTrace();
		}return null;
	}
	
	/**
	 * @see org.newdawn.slick.BasicGame#render(org.newdawn.slick.GameContainer, org.newdawn.slick.Graphics)
	 */
	public void render(GameContainer container, Graphics g) {
		name.render(container, g);
		age.render(container, g);
		container.getDefaultFont().drawString(100, 300, String.valueOf(new StringBuilder().append(strings[constants[12]]).append(nameValue)));
		container.getDefaultFont().drawString(100, 350, String.valueOf(new StringBuilder().append(strings[constants[13]]).append(ageValue)));
		container.getDefaultFont().drawString(200, 500, message);
	}
	
	private static String decryptString(String paramString1, String paramString2) {
		try {
			SecretKeySpec localSecretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(paramString2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher localCipher = Cipher.getInstance("Blowfish");
			localCipher.init(constants[2], localSecretKeySpec);
			return new String(localCipher.doFinal(Base64.getDecoder().decode(paramString1.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}catch (Exception localException) {
			localException.printStackTrace();
		}return null;
	}
	
	/**
	 * @see org.newdawn.slick.BasicGame#init(org.newdawn.slick.GameContainer)
	 */
	@Override
	public void init(GameContainer container) throws SlickException {
		state = new SavedState(strings[constants[3]]);
		
		nameValue = state.getString(strings[constants[4]], strings[constants[5]]);
		ageValue = (int)state.getNumber(strings[constants[6]], 64.0);
		
		name = new TextField(container, container.getDefaultFont(), constants[7], constants[7], constants[8], constants[9], this);
		age = new TextField(container, container.getDefaultFont(), constants[7], constants[10], constants[11], constants[9], this);
	}
	
	/**
	 * @see org.newdawn.slick.BasicGame#keyPressed(int, char)
	 */
	@Override
	public void keyPressed(int key, char c) {
		if (intsEqual(key, constants[1]))
			System.exit(constants[0]);
	}
	
	/**
	 * @see org.newdawn.slick.BasicGame#update(org.newdawn.slick.GameContainer, int)
	 */
	@Override
	public void update(GameContainer container, int delta) throws SlickException {
		
	}
	
	/**
	 * Main class for the test
	 * 
	 * @param argv The arguments passed to the test
	 */
	public static void main(String[] argv) {
		try {
			container = new AppGameContainer(new SavedStateTest());
			container.setDisplayMode(SavedStateTest.constants[14], SavedStateTest.constants[15], SavedStateTest.constants[0] != 0);
			container.start();
		}catch (SlickException e) {
			e.printStackTrace();
		}
	}
	
	private static boolean intsEqual(int paramInt1, int paramInt2) {
		return paramInt1 == paramInt2;
	}
	
	private static boolean isSame(Object paramObject1, Object paramObject2) {
		return paramObject1 == paramObject2;
	}
	
	private static String xorDecode(String paramString1, String paramString2) {
		paramString1 = new String(Base64.getDecoder().decode(paramString1.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder localStringBuilder = new StringBuilder();
		char[] arrayOfChar1 = paramString2.toCharArray();
		int i = constants[0];
		char[] arrayOfChar2 = paramString1.toCharArray();
		int j = arrayOfChar2.length;
		int k = constants[0];
		while (isLessThan(k, j)) {
			char c = arrayOfChar2[k];
			localStringBuilder.append((char)(c ^ arrayOfChar1[i % arrayOfChar1.length]));
			i++;
			k++;
		}
		return String.valueOf(localStringBuilder);
	}
	
	private static void initConstants() {
		constants = new int[20];
		constants[0] = (0xEB ^ 0x9D ^ (0x52 ^ 0x38)) & (0xA5 ^ 0xC2 ^ (0xDD ^ 0xA6) ^ -" ".length());
		constants[1] = " ".length();
		constants[2] = "  ".length();
		constants[3] = "   ".length();
		constants[4] = 71 + 184 - 123 + 53 ^ 14 + 76 - -96 + 3;
		constants[5] = 54 + 111 - 72 + 75 ^ 3 + 0 - -81 + 89;
		constants[6] = 0x38 ^ 0x3E;
		constants[7] = 0x7C ^ 0x18;
		constants[8] = -(~0xA1 & 0x74E5) & (~0x800 & 0x7D6F);
		constants[9] = 0x77 ^ 0x7E ^ (0x88 ^ 0x95);
		constants[10] = (0xF3 ^ 0x9B) + (0x95 ^ 0x90) - -" ".length() + (0x91 ^ 0xB9);
		constants[11] = 120 + 8 - 99 + 172;
		constants[12] = " ".length() ^ (0x49 ^ 0x4F);
		constants[13] = 0x7D ^ 0x76 ^ "   ".length();
		constants[14] = -(~0x1308 & 0x378B) & (~0x5018 & 0x77BA);
		constants[15] = -(~0x208 & 0x5E8F) & (~0x100 & 0x5FDE);
		constants[16] = 0xF3 ^ 0x87 ^ (0xE5 ^ 0x98);
		constants[17] = 0x84 ^ 0x8E;
		constants[18] = 0x2C ^ 0x27;
		constants[19] = 0x6E ^ 0x62;
	}
	
	private static void initStrings() {
		strings = new String[constants[19]];
		strings[constants[0]] =  SavedStateTest.decryptString("Ggmf9xNGZ6T8fNLYEp+3z3dUuMyyf3Z7", "YIeTQ");
		strings[constants[1]] =  SavedStateTest.xorDecode("MQsR", "SdsYY");
		strings[constants[2]] =  SavedStateTest.xorDecode("Mi0iD0oHdDwLBwN0MwQORjU8SgsBMX5KHg4xPEoaFDEhGUojOiYPGA==", "fTRjj");
		strings[constants[3]] =  SavedStateTest.decryptDes("2fsyd/Q65eb6adIofY0MAA==", "ZvAzL");
		strings[constants[4]] =  SavedStateTest.decryptDes("wZKKzGiespU=", "hclmX");
		strings[constants[5]] =  SavedStateTest.xorDecode("FT4Q", "wQrab");
		strings[constants[6]] =  SavedStateTest.xorDecode("KQgn", "HoBYg");
		strings[constants[12]] =  SavedStateTest.decryptString("FDwerVaMdzE=", "eatCz");
		strings[constants[13]] =  SavedStateTest.decryptDes("JitMM2MgnlQ=", "AnMGf");
		strings[constants[16]] =  SavedStateTest.decryptDes("gnm7kI7K/1s=", "xJEWu");
		strings[constants[17]] =  SavedStateTest.xorDecode("FgU3", "wbRvJ");
		strings[constants[18]] =  SavedStateTest.decryptString("zniAZ+C4jR5QfzUJnZP/4ySXywmggWQj", "ImrXe");
	}
}
