/*
 * Defers building a ContainerLocalRenderInformation for a render chunk until one is requested.
 * setRenderChunk discards the cached object, so the next getRenderInfo builds a fresh one for the
 * new chunk.
 */
package optifine;

import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.client.renderer.chunk.RenderChunk;

public class RenderInfoLazy {
    private RenderChunk renderChunk;
    private RenderGlobal.ContainerLocalRenderInformation renderInfo;
    private static int[] defaults;

    static {
        initDefaults();
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    public RenderChunk getRenderChunk() {
        return this.renderChunk;
    }

    public void setRenderChunk(RenderChunk renderChunk) {
        this.renderChunk = renderChunk;
        // Dropping the cached info keeps getRenderInfo from returning data built for the previous
        // chunk.
        this.renderInfo = null;
    }

    public RenderGlobal.ContainerLocalRenderInformation getRenderInfo() {
        if (isNull(this.renderInfo)) {
            // Built with a null second argument and the single value from defaults. It is then
            // cached until setRenderChunk is called again.
            this.renderInfo = new RenderGlobal.ContainerLocalRenderInformation(this.renderChunk, null, RenderInfoLazy.defaults[0]);
        }
        return this.renderInfo;
    }

    private static void initDefaults() {
        RenderInfoLazy.defaults = new int[1];
        RenderInfoLazy.defaults[0] = (0x9D ^ 0xDC) & ~(0x52 ^ 0x33);
    }
}
