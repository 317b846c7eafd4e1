/*
 * Represents having no shader pack: every resource lookup returns null, the name comes from
 * Shaders.packNameNone, and close has nothing to release.
 */
package wellevia.client;

import java.io.InputStream;

public class ShaderPackNone implements IShaderPack {
    private static int[] constants;

    public ShaderPackNone() {
    }

    static {
        initConstants();
    }

    @Override
    public InputStream getResourceAsStream(String resourceName) {
        // Null for every name, so no resource can ever be read from this pack.
        return null;
    }

    @Override
    public boolean hasDirectory(String dirName) {
        return (constants[0] != 0);
    }

    @Override
    public String getName() {
        return Shaders.packNameNone;
    }

    @Override
    public void close() {
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = (56 + 126 - 46 + 46 ^ 9 + 23 - -47 + 93) & (0x23 ^ 0x10 ^ (0x56 ^ 0x7f) ^ -" ".length());
    }
}
