/*
 * Serves the built-in shader pack from the classpath: resources are read relative to this class,
 * no directory is ever reported, closing does nothing, and the name comes from
 * Shaders.packNameDefault.
 */
package wellevia.client;

import java.io.InputStream;

public class ShaderPackDefault implements IShaderPack {
	private static int[] intConstants;

	@Override
	public void close() {
	}

	@Override
	public InputStream getResourceAsStream(String path) {
		return ShaderPackDefault.class.getResourceAsStream(path);
	}

	@Override
	public boolean hasDirectory(String path) {
		return intConstants[0] != 0;
	}

	@Override
	public String getName() {
		return Shaders.packNameDefault;
	}

	private static void initIntConstants() {
		intConstants = new int[1];
		intConstants[0] = 0;
	}

	static {
		initIntConstants();
	}
}
