/*
 * Creates a shader option from one name, used as both of its first two constructor arguments, with
 * a one-slot string array whose only entry is null.
 */
package wellevia.client;

public class ShaderOptionRest extends ShaderOption {
	private static int[] constants;

	static {
		initConstants();
	}

	private static void initConstants() {
		// Builds a one-element table whose entry holds 1, the size of the array handed to the
		// superclass.
		int[] is = constants = new int[" ".length()];
		is[0] = " ".length();
	}

	public ShaderOptionRest(final String name) {
		super(name, name, null, new String[constants[0]], null, null);
	}
}
