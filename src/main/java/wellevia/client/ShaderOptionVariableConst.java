/*
 * Turns a typed constant declaration in a shader source line into a variable option with a list of
 * allowed values, and writes it back with its type, name and value. The regex and fixed text
 * pieces come from an embedded string table decoded once at class load, after an index table is
 * filled. parseOption, matchesLine and getSourceLine read those shared tables. parseOption takes
 * the type, name, value and description from groups 1 to 4, cuts an optional values segment out of
 * the description, and passes it with the value to ShaderOptionVariable.parseValues.
 */
package wellevia.client;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import optifine.StrUtils;

public class ShaderOptionVariableConst extends ShaderOptionVariable {
	/**
	 * Type text captured by parseOption, kept so that getSourceLine can write it back.
	 */
	private String type = null;
	private static final Pattern PATTERN_CONST;
	private static int[] intConstants;
	private static String[] stringConstants;

	public ShaderOptionVariableConst(String name, String type, String description,
			String value, String[] values, String path) {
		super(name, description, value, values, path);
		this.type = type;
	}

	/**
	 * Returns null for a line that does not fully match, or whose name group is null or empty.
	 */
	public static ShaderOption parseOption(String line, String path) {
		Matcher matcher = PATTERN_CONST.matcher(line);
		if (isZero(matcher.matches() ? 1 : 0)) {
			return null;
		} else {
			String type = matcher.group(intConstants[1]);
			String name = matcher.group(intConstants[2]);
			String value = matcher.group(intConstants[3]);
			String description = matcher.group(intConstants[4]);
			// The segment is the part of the description between the markers in string slots 5 and
			// 6; when absent it may be null or empty.
			String valuesSegment = StrUtils.getSegment(description, stringConstants[intConstants[5]],
					stringConstants[intConstants[6]]);
			if (isNotNull(valuesSegment) && isPositive(valuesSegment.length())) {
				// Only a non-empty segment is replaced by string slot 7 before the description is
				// trimmed.
				description = description.replace(valuesSegment, stringConstants[intConstants[7]]).trim();
			}

			// Runs even when no segment was found, so parseValues receives the null or empty
			// segment as it is.
			String[] values = ShaderOptionVariable.parseValues(value, valuesSegment);
			if (isNotNull(name) && isPositive(name.length())) {
				// The stored path has the prefix from string slot 8 taken off.
				path = StrUtils.removePrefix(path,
						stringConstants[intConstants[8]]);
				return new ShaderOptionVariableConst(name, type,
						description, value, values, path);
			} else {
				return null;
			}
		}
	}

	@Override
	public boolean matchesLine(String line) {
		Matcher matcher = PATTERN_CONST.matcher(line);
		if (isZero(matcher.matches() ? 1 : 0)) {
			// Slot 0 holds 0, so a line that fails the pattern never matches.
			return intConstants[0] != 0;
		} else {
			String name = matcher.group(intConstants[2]);
			// Group 2 is the name here, and the option's own name is used as a regex against it.
			return name.matches(this.getName());
		}
	}

	@Override
	public String getSourceLine() {
		// Type, name and current value are joined with the fixed pieces in string slots 1 to 4.
		return stringConstants[intConstants[1]] + this.type
				+ stringConstants[intConstants[2]] + this.getName()
				+ stringConstants[intConstants[3]] + this.getValue()
				+ stringConstants[intConstants[4]] + this.getValue();
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	private static boolean isNotNull(Object object) {
		return object != null;
	}

	private static boolean isPositive(int value) {
		return value > 0;
	}

	private static boolean isLess(int left, int right) {
		return left < right;
	}

	private static void initIntConstants() {
		// Each slot holds its own index; slot 9 sizes the string table and slot 8 also serves as
		// the DES key length.
		intConstants = new int[10];
		intConstants[0] = 0;
		intConstants[1] = 1;
		intConstants[2] = 2;
		intConstants[3] = 3;
		intConstants[4] = 4;
		intConstants[5] = 5;
		intConstants[6] = 6;
		intConstants[7] = 7;
		intConstants[8] = 8;
		intConstants[9] = 9;
	}

	private static void initStringConstants() {
		// Nine entries: slot 0 is the pattern, 1 to 4 build the source line, 5 and 6 bound the
		// values segment, 7 replaces it, and 8 is the path prefix.
		stringConstants = new String[intConstants[9]];
		stringConstants[intConstants[0]] = decryptDes("wBG+RD8iblzE9tzjR1rclLBMyMiUQP+EwvPuHe2OipfOpOzd5J6k990yazJG3Ns7SECBRKv/na9W/tbR2qJXcRjy7qH4kdn3",
				"fHhuN");
		stringConstants[intConstants[1]] = decryptDes("Pfa/fAcKve0=", "MqTjO");
		stringConstants[intConstants[2]] = decodeXor("cg==", "RBcWq");
		stringConstants[intConstants[3]] = decodeXor("bnN0", "NNTkV");
		stringConstants[intConstants[4]] = decryptDigestKey("I3b0oVOfmzI=", "gKkwc");
		stringConstants[intConstants[5]] = decodeXor("Fw==", "LjFvm");
		stringConstants[intConstants[6]] = decryptDes("ZekeDKENhb8=", "BUieA");
		stringConstants[intConstants[7]] = decodeXor("", "EYTlt");
		stringConstants[intConstants[8]] = decodeXor("ZCkrKRAuKDBn", "KZCHt");
	}

	// Base64-decodes the text, then XORs it with the repeated key
	private static String decodeXor(String encoded, String key) {
		// Decoded to a UTF-8 string before the XOR, so each char, not each byte, is XORed with the
		// key char at i modulo the key length.
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = intConstants[0];
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int i = intConstants[0];
		while (isLess(i, length)) {
			char c = chars[i];
			builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
			i++;
		}
		return String.valueOf(builder);
	}

	// Decrypts Base64 text with a key derived from the digest of the given key
	private static String decryptDigestKey(String encoded, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			// Mode 2 is Cipher.DECRYPT_MODE; the Blowfish key is the full 16-byte MD5 digest.
			cipher.init(intConstants[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// A failed decode is printed and returns null.
			e.printStackTrace();
			return null;
		}
	}

	// Decrypts Base64 text with DES, keyed by the truncated digest of the given key
	private static String decryptDes(String encoded, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
					.digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	static {
		// The index table must exist before the strings are decoded, and slot 0 must be decoded
		// before the pattern is compiled.
		initIntConstants();
		initStringConstants();
		PATTERN_CONST = Pattern
				.compile(stringConstants[intConstants[0]]);
	}
}
