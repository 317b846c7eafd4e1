/*
 * Builds a fixed one-by-one texture on construction by passing an image from
 * ShadersTex.createAIntImage into ShadersTex.setupTexture under this texture's multi-texture id.
 */
package wellevia.client;

import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.resources.IResourceManager;

public class DefaultTexture extends AbstractTexture {
	private static int[] textureParams;

	static {
		initParams();
	}

	private static void initParams() {
		textureParams = new int[3];
		textureParams[0] = " ".length();
		textureParams[1] = -" ".length();
		// Both halves XOR to 49, so 49 & ~49 is 0, which makes both flags passed to setupTexture
		// false.
		textureParams[2] = (70 + 115 - 87 + 73 ^ 50 + 5 - -17 + 82)
				& (56 + 105 - 101 + 72 ^ 138 + 64 - 145 + 124 ^ -" ".length());
	}

	public DefaultTexture() {
		// The loadTexture body never reads its resource manager, so passing null is accepted.
		this.loadTexture(null);
	}

	@Override
	public void loadTexture(final IResourceManager resourceManager) {
		final int[] aIntImage = ShadersTex.createAIntImage(DefaultTexture.textureParams[0],
				DefaultTexture.textureParams[1]);
		ShadersTex.setupTexture(this.getMultiTexID(), aIntImage, DefaultTexture.textureParams[0],
				DefaultTexture.textureParams[0], DefaultTexture.textureParams[2] != 0,
				DefaultTexture.textureParams[2] != 0);
	}
}
