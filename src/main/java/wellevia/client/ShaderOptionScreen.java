/*
 * Defines a shader option whose display name and description come from Shaders.translate, using
 * key prefixes and a suffix that are decrypted when the class loads. The static block must fill
 * the numeric table before the strings, because every slot index and cipher setting in initStrings
 * is read from that table. The getters then join the stored pieces with getName() to build lookup
 * keys.
 */
package wellevia.client;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ShaderOptionScreen extends ShaderOption {
	private static String[] strings;
	private static int[] constants;

	static {
		initConstants();
		initStrings();
	}

	public ShaderOptionScreen(final String name) {
		super(name, null, null, new String[constants[0]], null, null);
	}

	@Override
	public String getNameText() {
		// The key is strings[0] plus the option name, and the plain name is the fallback.
		return Shaders.translate(
				String.valueOf(new StringBuilder(strings[constants[1]]).append(this.getName())),
				this.getName());
	}

	private static boolean lessThan(final int n, final int n2) {
		return n < n2;
	}

	// Decodes Base64 text and decrypts it with DES, using the first 8 digest bytes of the key string
	private static String decryptDes(final String string, final String string2) {
		try {
			// MD5 yields 16 bytes, which copyOf trims to constants[4] = 8, the key size DES
			// requires.
			final SecretKeySpec secretKeySpec = new SecretKeySpec(
					Arrays.copyOf(
							MessageDigest.getInstance("MD5").digest(string2.getBytes(StandardCharsets.UTF_8)),
							constants[4]),
					"DES");
			final Cipher instance = Cipher.getInstance("DES");
			// constants[2] is 2, the value of Cipher.DECRYPT_MODE.
			instance.init(constants[2], secretKeySpec);
			return new String(instance.doFinal(
					Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			// Any failure yields null for the caller's slot.
			return null;
		}
	}

	private static void initConstants() {
		int[] values = ShaderOptionScreen.constants = new int[0x40 ^ 0x45];
		values[0] = " ".length();
		// This works out to 6 & ~14 = 0, so slot 1 holds zero.
		values[" ".length()] = (0x15 ^ 0x13) & ~(0x50 ^ 0x5E);
		values["  ".length()] = "  ".length();
		values["   ".length()] = "   ".length();
		values[0x4D ^ 0x49] = 8;
	}

	// Decodes Base64 text and XORs it with the repeating key string
	private static String decryptXor(String s, final String s2) {
		s = new String(
				Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] charArray = s2.toCharArray();
		int n = constants[1];
		final char[] charArray2 = s.toCharArray();
		int length;
		// The key index runs separately from i and wraps by modulo, so with a 5-character key the
		// sixth character reuses key[0]. An empty key makes the modulo throw ArithmeticException.
		for (int length2 = length = charArray2.length, i = constants[1]; lessThan(
				i, length); ++i, length = length2) {
			sb.append(
					(char) (charArray2[i] ^ charArray[n % charArray.length]));
			++n;
		}
		return String.valueOf(sb);
	}

	@Override
	public String getDescriptionText() {
		// The key is strings[1], then the name, then strings[2], with a null fallback.
		return Shaders.translate(String.valueOf(
				new StringBuilder(strings[constants[0]]).append(this.getName())
						.append(strings["  ".length()])),
				null);
	}

	private static void initStrings() {
		// constants[3] is 3, giving one slot per decrypted piece.
		strings = new String[constants["   ".length()]];
		strings[constants[1]] = decryptDes("++FnppD90Ag=",
				"TdjTn");
		strings[constants[0]] = decryptXor("BhQGPzEbWQ==",
				"uwtZT");
		strings["  ".length()] = decryptDes("sa0CRTBVVf0YmkQNkajLXw==", "UDZkv");
	}
}
