package wellevia.client;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import optifine.Config;
import optifine.StrUtils;

public abstract class ShaderOption {
	private static int[] intConstants;
	private static String[] stringConstants;
	private String name;
	private String description;
	private String value;
	private String[] values;
	private String valueDefault;
	private String[] paths;
	private boolean enabled;
	private boolean visible;
	public static final String COLOR_BLUE;
	public static final String COLOR_RED;
	public static final String COLOR_GREEN;
	
	static {
		initIntConstants();
		initStringConstants();
		COLOR_BLUE = stringConstants[intConstants[11]];
		COLOR_RED = stringConstants[intConstants[12]];
		COLOR_GREEN = stringConstants[intConstants[13]];
	}
	
	public ShaderOption(final String name, final String description, final String value, final String[] values, final String valueDefault, final String path) {
		this.name = null;
		this.description = null;
		this.value = null;
		this.values = null;
		this.valueDefault = null;
		this.paths = null;
		this.enabled = (ShaderOption.intConstants[0] != 0);
		this.visible = (ShaderOption.intConstants[0] != 0);
		this.name = name;
		this.description = description;
		this.value = value;
		this.values = values;
		this.valueDefault = valueDefault;
		if (isNotNull(path)) {
			this.paths = new String[ShaderOption.intConstants[0]];
			this.paths[ShaderOption.intConstants[1]] = path;
		}
	}
	
	public String getName() {
		return this.name;
	}
	
	public String getDescription() {
		return this.description;
	}
	
	public String getValue() {
		return this.value;
	}
	
	public String getValueDefault() {
		return this.valueDefault;
	}
	
	public String[] getPaths() {
		return this.paths;
	}
	
	private static int getIndex(final String value, final String[] values) {
		int i = ShaderOption.intConstants[1];
		"".length();
		if ("   ".length() < 0) {
			return (0xfe ^ 0xc4 ^ (0x71 ^ 0x5e)) & (206 + 163 - 350 + 195 ^ 192 + 173 - 311 + 141 ^ -" ".length());
		}
		while (!isAtLeast(i, values.length)) {
			if (isNonZero(values[i].equals(value) ? 1 : 0)) {
				return i;
			}
			++i;
		}
		return ShaderOption.intConstants[3];
	}
	
	public boolean isValidValue(final String value) {
		if (isNonNegative(getIndex(value, this.values))) {
			return ShaderOption.intConstants[0] != 0;
		}
		return ShaderOption.intConstants[1] != 0;
	}
	
	public void resetValue() {
		this.value = this.valueDefault;
	}
	
	public boolean checkUsed() {
		return ShaderOption.intConstants[1] != 0;
	}
	
	public boolean isUsedInLine(final String line) {
		return ShaderOption.intConstants[1] != 0;
	}
	
	public boolean matchesLine(final String line) {
		return ShaderOption.intConstants[1] != 0;
	}
	
	public String getSourceLine() {
		return null;
	}
	
	public boolean isEnabled() {
		return this.enabled;
	}
	
	public void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}
	
	public boolean isVisible() {
		return this.visible;
	}
	
	public void setVisible(final boolean visible) {
		this.visible = visible;
	}
	
	public String[] getValues() {
		return this.values.clone();
	}
	
	public String getValueText(final String value) {
		return Shaders.translate(
				String.valueOf(new StringBuilder(ShaderOption.stringConstants[ShaderOption.intConstants[5]]).append(
						this.name).append(ShaderOption.stringConstants[ShaderOption.intConstants[6]]).append(value)), value);
	}
	
	public String getValueColor(final String value) {
		return ShaderOption.stringConstants[ShaderOption.intConstants[7]];
	}
	
	public boolean isChanged() {
		return !Config.equals(this.value, this.valueDefault);
	}
	
	public void setDescription(final String description) {
		this.description = description;
	}
	
	public void addPaths(final String[] newPaths) {
		final List<String> list = Arrays.asList(this.paths);
		int i = ShaderOption.intConstants[1];
		"".length();
		if ("  ".length() < 0) {
			return;
		}
		while (!isAtLeast(i, newPaths.length)) {
			final String path = newPaths[i];
			if (isZero(list.contains(path) ? 1 : 0)) {
				this.paths = (String[]) Config.addObjectToArray(this.paths, path);
			}
			++i;
		}
	}
	
	public void nextValue() {
		final int index = getIndex(this.value, this.values);
		if (isNonNegative(index)) {
			final int nextIndex = (index + ShaderOption.intConstants[0]) % this.values.length;
			this.value = this.values[nextIndex];
		}
	}
	
	public void prevValue() {
		final int index = getIndex(this.value, this.values);
		if (isNonNegative(index)) {
			final int prevIndex = (index - ShaderOption.intConstants[0] + this.values.length) % this.values.length;
			this.value = this.values[prevIndex];
		}
	}
	
	public boolean setValue(final String value) {
		final int index = getIndex(value, this.values);
		if (isNegative(index)) {
			return ShaderOption.intConstants[1] != 0;
		}
		this.value = value;
		return ShaderOption.intConstants[0] != 0;
	}
	
	public String getDescriptionText() {
		String text = Config.normalize(this.description);
		text = StrUtils.removePrefix(text, ShaderOption.stringConstants[ShaderOption.intConstants[1]]);
		text = Shaders.translate(String.valueOf(new StringBuilder(
				ShaderOption.stringConstants[ShaderOption.intConstants[0]]).append(this.getName()).append(
						ShaderOption.stringConstants[ShaderOption.intConstants[2]])), text);
		return text;
	}
	
	public String getNameText() {
		return Shaders
				.translate(
						String.valueOf(new StringBuilder(ShaderOption.stringConstants[ShaderOption.intConstants[4]])
								.append(this.name)), this.name);
	}
	
	@Override
	public String toString() {
		return String
				.valueOf(new StringBuilder()
						.append(this.name)
						.append(ShaderOption.stringConstants[ShaderOption.intConstants[8]])
						.append(this.value)
						.append(ShaderOption.stringConstants[ShaderOption.intConstants[9]])
						.append(this.valueDefault)
						.append(ShaderOption.stringConstants[ShaderOption.intConstants[10]])
						.append(Config.arrayToString(this.paths)));
	}
	
	private static boolean isNonNegative(final int n) {
		return n >= 0;
	}
	
	private static boolean isNegative(final int n) {
		return n < 0;
	}
	
	private static boolean isNonZero(final int n) {
		return n != 0;
	}
	
	private static boolean isZero(final int n) {
		return n == 0;
	}
	
	private static boolean isNotNull(final Object o) {
		return o != null;
	}
	
	private static boolean isAtLeast(final int n, final int n2) {
		return n >= n2;
	}
	
	private static boolean isLessThan(final int n, final int n2) {
		return n < n2;
	}
	
	// Integer table used as indices and sizes throughout the class
	private static void initIntConstants() {
		ShaderOption.intConstants = new int[15];
		ShaderOption.intConstants[0] = " ".length();
		ShaderOption.intConstants[1] = (0x5a ^ 0) & ~(0xcf ^ 0x95);
		ShaderOption.intConstants[2] = "  ".length();
		ShaderOption.intConstants[3] = -" ".length();
		ShaderOption.intConstants[4] = "   ".length();
		ShaderOption.intConstants[5] = 0x20 ^ 0x24;
		ShaderOption.intConstants[6] = 51 + 120 - 93 + 52 ^ 25 + 0 - 1 + 111;
		ShaderOption.intConstants[7] = 0x59 ^ 0x5f ^ (0xb2 ^ 0x83) & ~(6 ^ 0x37);
		ShaderOption.intConstants[8] = 70 + 129 - 71 + 3 ^ 64 + 123 - 138 + 83;
		ShaderOption.intConstants[9] = 0x56 ^ 0x5e;
		ShaderOption.intConstants[10] = 0x47 ^ 0x4e;
		ShaderOption.intConstants[11] = 0x1b ^ 0x11;
		ShaderOption.intConstants[12] = 0x9b ^ 0x91 ^ " ".length();
		ShaderOption.intConstants[13] = 0xc ^ 0;
		ShaderOption.intConstants[14] = 0x89 ^ 0xbf ^ (0x14 ^ 0x2f);
	}
	
	// Decodes the string table used for translation keys, separators and colour codes
	private static void initStringConstants() {
		ShaderOption.stringConstants = new String[ShaderOption.intConstants[14]];
		ShaderOption.stringConstants[ShaderOption.intConstants[1]] = decodeXor("ZGtF", "KDeuh");
		ShaderOption.stringConstants[ShaderOption.intConstants[0]] = decodeXor("CwkSGjcKVw==", "dyfsX");
		ShaderOption.stringConstants[ShaderOption.intConstants[2]] = decryptCipher("7AOBn3a9Sn0wKY9Hyj2NXA==", "cOZAB");
		ShaderOption.stringConstants[ShaderOption.intConstants[4]] = decryptCipher("kwnR2IAmiMI=", "FTCoT");
		ShaderOption.stringConstants[ShaderOption.intConstants[5]] = decryptCipher("LVFOvFK9HHQ=", "lFudm");
		ShaderOption.stringConstants[ShaderOption.intConstants[6]] = decryptCipher("S/pBG43cLY4=", "ArwHK");
		ShaderOption.stringConstants[ShaderOption.intConstants[7]] = decryptCipher("OIwf3dR84iA=", "XEAbV");
		ShaderOption.stringConstants[ShaderOption.intConstants[8]] = decryptDes("aRxsy183Qg/RzY91ftnd5Q==", "vnyCg");
		ShaderOption.stringConstants[ShaderOption.intConstants[9]] = decodeXor("W0o+BykCDwwDIxYfJBJ/Vw==", "wjHfE");
		ShaderOption.stringConstants[ShaderOption.intConstants[10]] = decryptCipher("86oxIVb28+OdSVzrY/Ct3A==", "Nnxyj");
		ShaderOption.stringConstants[ShaderOption.intConstants[11]] = decryptCipher("VdMweaW2pNA=", "rUjzd");
		ShaderOption.stringConstants[ShaderOption.intConstants[12]] = decryptDes("TkAzam1oTXI=", "znfRo");
		ShaderOption.stringConstants[ShaderOption.intConstants[13]] = decodeXor("w6Ib", "EzeSw");
	}
	
	// Decrypts a Base64 string with a key derived from the digest of the given password
	private static String decryptCipher(final String s, final String s2) {
		try {
			final SecretKeySpec secretKeySpec = new SecretKeySpec(
					MessageDigest.getInstance("MD5").digest(s2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			final Cipher instance = Cipher.getInstance("Blowfish");
			instance.init(ShaderOption.intConstants[2], secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	// DES decryption of a Base64 string, key is the first 8 digest bytes of the password
	private static String decryptDes(final String s, final String s2) {
		try {
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(
					MessageDigest.getInstance("MD5").digest(s2.getBytes(StandardCharsets.UTF_8)),
					ShaderOption.intConstants[9]), "DES");
			final Cipher instance = Cipher.getInstance("DES");
			instance.init(ShaderOption.intConstants[2], secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	// Base64-decodes the string and XORs it with the repeating key characters
	private static String decodeXor(String s, final String s2) {
		s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] keyChars = s2.toCharArray();
		int keyIndex = ShaderOption.intConstants[1];
		final char[] charArray = s.toCharArray();
		final int length = charArray.length;
		int i = ShaderOption.intConstants[1];
		while (isLessThan(i, length)) {
			final char c = charArray[i];
			sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			"".length();
			++keyIndex;
			++i;
			"".length();
			if ("  ".length() == "   ".length()) {
				return null;
			}
		}
		return String.valueOf(sb);
	}
}
