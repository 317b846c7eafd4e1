/*
 * Decides whether a shader profile agrees with a set of shader options, and finds the first
 * profile in a list that does. detectProfile tests profiles in array order through matchProfile.
 * matchProfile looks up each option the profile names via getShaderOption and compares either
 * current or default values, depending on the def flag.
 */
package wellevia.client;

import optifine.Config;

public class ShaderUtils {

	private static boolean toBoolean(int value) {
		return value != 0;
	}

	private static boolean isNull(Object obj) {
		return obj == null;
	}

	private static boolean isNotNull(Object obj) {
		return obj != null;
	}

	private static boolean isGreaterOrEqual(int value1, int value2) {
		return value1 >= value2;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	/**
	 * Options the profile names but sos lacks are skipped, so a profile naming none of them
	 * matches; one unequal value ends the scan with the same result as a null argument.
	 */
	public static boolean matchProfile(ShaderProfile sp, ShaderOption[] sos, boolean def) {
		if (isNull(sp))
			return toBoolean(constants[0]);
		if (isNull(sos))
			return toBoolean(constants[0]);
		String[] spOptions = sp.getOptions();
		int i = constants[0];
		while (!isGreaterOrEqual(i, spOptions.length)) {
			String spOption = spOptions[i];
			ShaderOption so = getShaderOption(spOption, sos);
			if (isNotNull(so)) {
				String soVal = def ? so.getValueDefault() : so.getValue();
				String spVal = sp.getValue(spOption);
				if (isZero(Config.equals(soVal, spVal) ? 1 : 0))
					return toBoolean(constants[0]);
			}
			i++;
		}
		return toBoolean(constants[1]);
	}

	/**
	 * Linear scan by exact name; with duplicate names the first entry wins, and null is returned
	 * when none matches.
	 */
	public static ShaderOption getShaderOption(String name, ShaderOption[] ops) {
		if (isNull(ops))
			return null;
		int i = constants[0];
		while (!isGreaterOrEqual(i, ops.length)) {
			ShaderOption op = ops[i];
			if (toBoolean(op.getName().equals(name) ? 1 : 0))
				return op;
			i++;
		}
		return null;
	}

	public static ShaderProfile detectProfile(ShaderProfile[] sps, ShaderOption[] sos, boolean def) {
		if (isNull(sps))
			return null;
		int i = constants[0];
		while (!isGreaterOrEqual(i, sps.length)) {
			ShaderProfile sp = sps[i];
			if (toBoolean(matchProfile(sp, sos, def) ? 1 : 0))
				return sp;
			i++;
		}
		return null;
	}

	private static int[] constants;

	private static void initConstants() {
		constants = new int[2];
		constants[0] = 0 ^ ((49 + 11 - -39 + 119 ^ 115 + 19 - 18 + 26)
				& (89 + 143 - 132 + 44 ^ 74 + 26 - 33 + 129 ^ -1));
		constants[1] = 1;
	}

	static {
		initConstants();
	}

}
