/*
 * Tests which render chunks the shadow pass visits. chunks builds a new world at the given time
 * and stands a pig viewer at (8, 70, 8). It then collects everything makeShadowChunkIterator
 * yields for render distance 4 over the shared frustum. The shadow distance factor is the static
 * Shaders.shadowDistanceRenderMul, which tearDown resets to -1.
 */
package wellevia.client;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.ViewFrustum;
import net.minecraft.client.renderer.chunk.RenderChunk;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.util.BlockPos;

import org.junit.After;
import org.junit.Test;

public class ShadowUtilsTest
{
    @After
    public void tearDown()
    {
        Shaders.shadowDistanceRenderMul = -1.0F;
    }

    static List<RenderChunk> chunks(long worldTime, ViewFrustum frustum)
    {
        WorldClient world = new WorldClient();
        world.worldTime = worldTime;
        EntityPig viewer = new EntityPig(world);
        viewer.setPosition(8.0D, 70.0D, 8.0D);
        List<RenderChunk> list = new ArrayList<RenderChunk>();

        for (Iterator<RenderChunk> it = ShadowUtils.makeShadowChunkIterator(world, 0.0D, viewer, 4, frustum); it.hasNext();)
        {
            list.add(it.next());
        }

        return list;
    }

    @Test
    public void chunksTowardTheSunWithinTheShadowDistance()
    {
        ViewFrustum frustum = new ViewFrustum(4);
        Shaders.shadowDistanceRenderMul = 0.2F;
        List<RenderChunk> noon = chunks(6000L, frustum);
        // At noon with factor 0.2, the test expects 7 by 8 by 7 chunks: x and z from -48 to 48,
        // and y from 16 to 128, in steps of 16.
        assertEquals(7 * 8 * 7, noon.size());

        for (RenderChunk c : noon)
        {
            assertTrue(Math.abs(c.getPosition().getX()) <= 48 && Math.abs(c.getPosition().getZ()) <= 48);
            assertTrue(c.getPosition().getY() >= 16 && c.getPosition().getY() <= 128);
        }

        List<RenderChunk> morning = chunks(1000L, frustum);
        // At time 1000, the chunk at x 48 is expected in the list and its mirror at x -48 is not.
        assertTrue(morning.contains(frustum.getRenderChunk(new BlockPos(48, 128, 0))));
        assertFalse(morning.contains(frustum.getRenderChunk(new BlockPos(-48, 128, 0))));
    }

    @Test
    public void allChunksWhenTheShadowDistanceIsNotBelowTheRenderDistance()
    {
        ViewFrustum frustum = new ViewFrustum(4);
        float[] muls = {-1.0F, 0.3F, Float.NaN};

        for (float mul : muls)
        {
            Shaders.shadowDistanceRenderMul = mul;
            List<RenderChunk> all = chunks(6000L, frustum);
            // The factors -1, 0.3 and NaN each give all 9 by 16 by 9 chunks, in the frustum's own
            // order.
            assertEquals(9 * 16 * 9, all.size());
            assertSame(frustum.renderChunks[0], all.get(0));
        }
    }
}
