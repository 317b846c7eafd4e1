/*
 * Holds a texture unit number, a path and a texture object together and formats them for display
 * through toString, whose literal fragments are decrypted once in the static initializer. The
 * static block fills intConstants before strings because both decrypt helpers read intConstants.
 * toString joins strings[0], the unit, strings[1], the path, strings[2] and the texture's GL id.
 */
package wellevia.client;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.renderer.texture.ITextureObject;

public class CustomTexture {

	/**
	 * Field initializers run after the static block, so this reads -1 (intConstants[0] is -"
	 * ".length()) until the constructor overwrites it.
	 */
	private int textureUnit = intConstants[0];
	private String path = null;
	private ITextureObject texture = null;
	private static int[] intConstants;
	private static String[] strings;

	static {
		initIntConstants();
		initStrings();
	}

	private static void initIntConstants() {
		intConstants = new int[6];
		intConstants[0] = -" ".length();
		// Both sides XOR to 8 (0xD8^0xA3^0x73 on the left, 145^153 on the right), so 8 & ~8 gives
		// 0, the start index and first strings slot.
		intConstants[1] = (0xD8 ^ 0xA3 ^ (0xC ^ 0x7F)) & (142 + 103 - 130 + 30 ^ 17 + 92 - 20 + 64
				^ -" ".length());
		intConstants[2] = " ".length();
		intConstants[3] = "  ".length();
		intConstants[4] = "   ".length();
		// 0x2A ^ 0x22 = 8, the number of digest bytes kept as the DES key.
		intConstants[5] = 0x40 ^ 0x6A ^ (0xAE ^ 0x8C);
	}

	private static boolean isLess(final int n, final int n2) {
		return n < n2;
	}

	public int getTextureUnit() {
		return this.textureUnit;
	}

	public ITextureObject getTexture() {
		return this.texture;
	}

	/**
	 * Base64-decodes s into UTF-8 text, then XORs each char with the key char at the same position
	 * modulo the key length, so a 3-char key repeats every 3 chars; an empty key makes the modulo
	 * throw ArithmeticException.
	 */
	private static String xorDecode(final String s, final String s2) {
		final String s3 = new String(
				Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] charArray = s2.toCharArray();
		int keyIndex = CustomTexture.intConstants[1];
		final char[] charArray2 = s3.toCharArray();
		final int length = charArray2.length;
		int i = CustomTexture.intConstants[1];
		while (isLess(i, length)) {
			final char c = charArray2[i];
			sb.append((char) (c ^ charArray[keyIndex % charArray.length]));
			"".length();
			++keyIndex;
			++i;
			"".length();
			if (3 == -1) {
				return null;
			}
		}
		return String.valueOf(sb);
	}

	@Override
	public String toString() {
		// Throws NullPointerException when texture is null, because it reads the GL id; a null
		// strings entry is appended as the text null.
		return String.valueOf(new StringBuilder(CustomTexture.strings[CustomTexture.intConstants[1]])
				.append(this.textureUnit).append(CustomTexture.strings[CustomTexture.intConstants[2]])
				.append(this.path).append(CustomTexture.strings[CustomTexture.intConstants[3]])
				.append(this.texture.getGlTextureId()));
	}

	private static String desDecrypt(final String s, final String s2) {
		try {
			// MD5 yields 16 bytes and Arrays.copyOf keeps only the first 8, the length DES
			// requires.
			final SecretKeySpec secretKeySpec = new SecretKeySpec(
					Arrays.copyOf(
							MessageDigest.getInstance((String) (-1 >= 1 ? null : "MD5"))
									.digest(s2.getBytes(StandardCharsets.UTF_8)),
							CustomTexture.intConstants[5]),
					"DES");
			final Cipher instance = Cipher.getInstance("DES");
			// intConstants[3] is 2, the value of Cipher.DECRYPT_MODE.
			instance.init(CustomTexture.intConstants[3], secretKeySpec);
			return new String(
					instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception ex) {
			// Any failure is printed and becomes a null strings entry instead of stopping class
			// initialization.
			ex.printStackTrace();
			return null;
		}
	}

	private static void initStrings() {
		strings = new String[CustomTexture.intConstants[4]];
		strings[CustomTexture.intConstants[1]] = desDecrypt("oZ5NtOPRcnn73plXVt5tyw==", "ZKdWI");
		strings[CustomTexture.intConstants[2]] = xorDecode("emEjJg0+e3M=", "VASGy");
		strings[CustomTexture.intConstants[3]] = xorDecode("REosOAwNEj8hKg0jL254", "hjKTX");
	}

	public CustomTexture(final int textureUnit, final String path,
			final ITextureObject texture) {
		this.textureUnit = CustomTexture.intConstants[0];
		this.path = null;
		this.texture = null;
		this.textureUnit = textureUnit;
		this.path = path;
		this.texture = texture;
	}

	public String getPath() {
		return this.path;
	}
}
