/*
 * Turns one shader source line into a switch-style option, and can write an option back out as a
 * source line. The regex and the fixed text pieces are decoded once, at class load, from embedded
 * Base64 strings. The static block fills the index table first, then the string table, then
 * compiles the pattern; parseOption, matchesLine, checkUsed and getSourceLine all read those
 * shared tables. parseOption takes the name, value and description from capture groups 1 to 3 and
 * strips a fixed prefix from the path. Every option it builds starts hidden and reports itself as
 * unused.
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

public class ShaderOptionSwitchConst extends ShaderOptionSwitch {
	private static final Pattern PATTERN_CONST;
	/**
	 * Five entries filled at class load: slot 0 is the pattern text, slots 1 to 3 are the pieces
	 * joined in getSourceLine, and slot 4 is the prefix removed from paths.
	 */
	private static String[] stringConstants;
	
	/**
	 * Index table read in place of literal numbers. Each slot holds its own index except slot 6,
	 * which holds 8, the DES key length.
	 */
	private static int[] intConstants;
	
	private static boolean isNotNull(Object object) {
		return object != null;
	}

	private static boolean isPositive(int value) {
		return value > 0;
	}

	public ShaderOptionSwitchConst(String name, String description, String value, String path) {
		super(name, description, value, path);
	}

	/**
	 * Returns null when the whole line does not match, or when the name group is null or empty.
	 */
	public static ShaderOption parseOption(final String line, String path) {
		final Matcher matcher = PATTERN_CONST.matcher(line);
		
		// Same as testing !matcher.matches(), so the pattern must cover the entire line, not just
		// part of it.
		if(isZero(matcher.matches() ? 1 : 0))
			return null;
		else {
			final String name = matcher.group(intConstants[1]);
			final String value = matcher.group(intConstants[2]);
			final String description = matcher.group(intConstants[3]);
			
			if(isNotNull(name) && isPositive(name.length())) {
				// The stored path has the fixed prefix from string slot 4 taken off.
				path = StrUtils.removePrefix(path, stringConstants[intConstants[4]]);
				final ShaderOption shaderoption = new ShaderOptionSwitchConst(name, description, value, path);
				// Slot 0 holds 0, so every option made here is created hidden.
				shaderoption.setVisible(intConstants[0] != 0);
				return shaderoption;
			} else
				return null;
		}
	}

	@Override
	public boolean checkUsed() {
		// Always false, because slot 0 of the index table holds 0 and is never changed.
		return intConstants[0] != 0;
	}

	@Override
	public boolean matchesLine(final String line) {
		final Matcher matcher = PATTERN_CONST.matcher(line);
		
		// A line that fails the pattern never matches this option.
		if(isZero(matcher.matches() ? 1 : 0))
			return intConstants[0] != 0;
		else {
			final String name = matcher.group(intConstants[1]);
			// The option's own name is used as a regex, so a name such as a.b would also match the
			// line name axb.
			return name.matches(getName());
		}
	}

	@Override
	public String getSourceLine() {
		// Rebuilds a line from the fixed pieces in string slots 1 to 3, placed around the name and
		// the current value.
		return stringConstants[intConstants[1]] + getName() + stringConstants[intConstants[2]] + getValue() + stringConstants[intConstants[3]] + getValue();
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	private static boolean isLess(int left, int right) {
		return left < right;
	}

	private static void initIntConstants() {
		intConstants = new int[7];
		intConstants[0] = 0;
		intConstants[1] = 1;
		intConstants[2] = 2;
		intConstants[3] = 3;
		intConstants[4] = 4;
		intConstants[5] = 5;
		intConstants[6] = 8;
	}

	private static void initStringConstants() {
		// Sized from slot 5, which holds 5, covering exactly the indices 0 to 4 filled below;
		// intConstants must already be set.
		stringConstants = new String[intConstants[5]];
		// Each entry pairs its encoded text with one helper and one key; changing either one gives
		// garbage or null.
		stringConstants[intConstants[0]] = decodeXor("NCUKeCYFFwomGRlSGz0qBiUKeW02DlJ7GRlTRA42QFENIDAPBR8zKRkcUA42QEIlIW9CVlZ8b0NGXQ==",
				"jyyRE");
		stringConstants[intConstants[1]] = decodeXor("FCgUBx5XJRUbBlc=", "wGztj");
		stringConstants[intConstants[2]] = decryptDigestKey("+dqi/eEFOro=", "BeGlY");
		stringConstants[intConstants[3]] = decryptDes("SXKjy4R5IfA=", "lZCVG");
		stringConstants[intConstants[4]] = decryptDes("NkR2Khm15AZT5aHQouH2Cw==", "FgDOt");
	}

	// Base64-decodes the text, then XORs it with the repeated key
	private static String decodeXor(String encoded, final String key) {
		// The Base64 bytes are made into a UTF-8 string first, so the XOR below works on chars,
		// not raw bytes.
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder builder = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int keyIndex = intConstants[0];
		final char[] chars = encoded.toCharArray();
		final int length = chars.length;
		int i = intConstants[0];
		
		while(isLess(i, length)) {
			final char c = chars[i];
			// keyIndex always equals i, so with a 5-char key the char at index 6 is XORed with
			// keyChars[1]; an empty key would throw ArithmeticException from the modulo.
			builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
			i++;
		}
		
		return String.valueOf(builder);
	}

	// Decrypts Base64 text with a key derived from the digest of the given key
	private static String decryptDigestKey(final String encoded, final String key) {
		try {
			// The full 16-byte MD5 digest of the key text becomes the Blowfish key.
			final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			final Cipher cipher = Cipher.getInstance("Blowfish");
			// Mode 2 is Cipher.DECRYPT_MODE.
			cipher.init(intConstants[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch(Exception e) {
			// Any failure, such as bad Base64, bad padding or an unknown algorithm, is printed and
			// yields null instead of a string.
			e.printStackTrace();
			return null;
		}
	}

	// Decrypts Base64 text with DES, keyed by the truncated digest of the given key
	private static String decryptDes(final String encoded, final String key) {
		try {
			final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
					.digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[6]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch(Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	static {
		// Order matters: the string helpers read the index table, and the pattern is compiled from
		// string slot 0.
		initIntConstants();
		initStringConstants();
		PATTERN_CONST = Pattern.compile(stringConstants[intConstants[0]]);
	}
}
