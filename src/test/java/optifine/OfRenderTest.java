/*
 * Checks rendering helpers without a world. makeModelCube builds one face quad for each direction,
 * with the given sprite and tint index. RenderEnv.getInstance reuses one instance per thread and
 * resets it for each block state. RenderInfoLazy builds its info once per render chunk.
 * CacheLocalByte reads -1 until setLast stores a value for the position most recently asked for.
 * state() gives a block state that only reports its block.
 */
package optifine;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import net.minecraft.block.Block;
import net.minecraft.block.state.BlockStateBase;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BreakingFour;
import net.minecraft.client.renderer.chunk.RenderChunk;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.IBakedModel;
import net.minecraft.util.BlockPos;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;

import org.junit.Test;

/** O14 block cube model; O15 RenderEnv, RenderInfoLazy, CacheLocalByte, BlockPosM. */
public class OfRenderTest
{
    static BlockStateBase state(final String name)
    {
        // Only getBlock is overridden; it looks the block up by name on each call.
        return new BlockStateBase()
        {
            public Block getBlock()
            {
                return Block.getBlockFromName(name);
            }
        };
    }

    @Test
    public void cubeModelSixFaces()
    {
        Minecraft mc = new Minecraft(new File("."), 1, 1);
        // The stone sprite is registered first, so that the particle texture and every face sprite
        // can be compared by identity.
        TextureAtlasSprite stone = mc.getTextureMapBlocks().registerSprite(new ResourceLocation("blocks/stone"));
        IBakedModel model = BlockModelUtils.makeModelCube("minecraft:blocks/stone", 2);
        // Every quad is a face quad, so the general list stays empty.
        assertTrue(model.getGeneralQuads().isEmpty());
        assertTrue(model.isAmbientOcclusion() && model.isGui3d());
        assertSame(stone, model.getParticleTexture());
        for (EnumFacing facing : EnumFacing.VALUES)
        {
            BakedQuad quad = model.getFaceQuads(facing).get(0);
            assertEquals(1, model.getFaceQuads(facing).size());
            assertEquals(facing, quad.getFace());
            assertSame(stone, quad.getSprite());
            assertEquals(2, quad.getTintIndex());
        }
    }

    @Test
    public void renderEnvPerThread() throws Exception
    {
        BlockPos pos = new BlockPos(1, 2, 3);
        RenderEnv env = RenderEnv.getInstance(null, state("sand"), pos);
        // 12, 1 and 3 are the game's block ids for sand, stone and dirt.
        assertEquals(12, env.getBlockId());
        assertEquals(0, env.getMetadata());
        BakedQuad quad = new BakedQuad(0, EnumFacing.UP, null);
        // The result of the list call carries over: afterwards the plain quad also counts as
        // breaking, until getInstance resets the environment for the next block.
        assertFalse(env.isBreakingAnimation(Collections.emptyList()));
        assertTrue(env.isBreakingAnimation(Arrays.asList(new BreakingFour(quad, null))));
        assertTrue(env.isBreakingAnimation(quad));
        BlockPosM colorPos = env.getColorizerBlockPosM();
        colorPos.setXyz(4, 5, 6);
        assertEquals(5, colorPos.getY());
        assertEquals(12, env.getQuadBounds().length);
        // On the same thread the very same object is reused and reset for stone, while its
        // colorizer position object is kept.
        RenderEnv same = RenderEnv.getInstance(null, state("stone"), pos);
        assertSame(env, same);
        assertEquals(1, same.getBlockId());
        assertFalse(same.isBreakingAnimation());
        assertFalse(same.isBreakingAnimation(quad));
        assertSame(colorPos, same.getColorizerBlockPosM());
        final RenderEnv[] other = new RenderEnv[1];
        Thread t = new Thread()
        {
            public void run()
            {
                other[0] = RenderEnv.getInstance(null, state("dirt"), null);
            }
        };
        t.start();
        t.join();
        assertNotSame(env, other[0]);
        assertEquals(3, other[0].getBlockId());
    }

    @Test
    public void lazyInfoAndByteCache()
    {
        RenderInfoLazy lazy = new RenderInfoLazy();
        RenderChunk chunk = new RenderChunk(new BlockPos(0, 0, 0));
        lazy.setRenderChunk(chunk);
        // The info is built on the first call and returned as the same object until the render
        // chunk changes.
        assertSame(chunk, lazy.getRenderInfo().renderChunk);
        assertSame(lazy.getRenderInfo(), lazy.getRenderInfo());
        lazy.setRenderChunk(new RenderChunk(new BlockPos(16, 0, 0)));
        assertNotSame(chunk, lazy.getRenderInfo().renderChunk);

        CacheLocalByte cache = new CacheLocalByte(4, 4, 4);
        cache.setOffset(10, 20, 30);
        // The offset maps world coordinates into the 4x4x4 cache, so 11,21,31 is cell 1,1,1; -1
        // means nothing is stored there.
        assertEquals(-1, cache.get(11, 21, 31));
        cache.setLast((byte)7);
        assertEquals(7, cache.get(11, 21, 31));
        // Only the position of the last get receives the value from setLast; a neighbour, and a
        // point far outside the cache, both still read -1.
        assertEquals(-1, cache.get(12, 21, 31));
        assertEquals(-1, cache.get(50, 21, 31));
        cache.resetCache();
        assertEquals(-1, cache.get(11, 21, 31));
    }
}
