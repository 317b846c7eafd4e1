/*
 * Collects the render chunks along a straight line between two chunk positions, all of them up
 * front in the constructor, then hands them out through a wrapped iterator. The main axis is the
 * one with the largest absolute difference, and each step advances one chunk along it. The two
 * other coordinates are rounded in proportion. At each step a cross-section of (2*width+1) by
 * (2*height+1) chunks is gathered.
 */
package wellevia.client;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.client.renderer.ViewFrustum;
import net.minecraft.client.renderer.chunk.RenderChunk;
import net.minecraft.util.BlockPos;

/**
 * The render chunks along the line from start to end (chunk coordinates): at each chunk step on the line's main axis,
 * those within width and height chunks on the two other axes. Chunks outside the view frustum are skipped.
 */
public class IteratorRenderChunks implements Iterator<RenderChunk>
{
    private Iterator<RenderChunk> iterator;

    public IteratorRenderChunks(ViewFrustum viewFrustum, BlockPos start, BlockPos end, int width, int height)
    {
        int[] from = new int[] {start.getX(), start.getY(), start.getZ()};
        int[] delta = new int[] {end.getX() - from[0], end.getY() - from[1], end.getZ() - from[2]};
        int axis = 0;

        // On a tie the earlier axis wins, so x is preferred over y and y over z.
        for (int i = 1; i < 3; ++i)
        {
            if (Math.abs(delta[i]) > Math.abs(delta[axis]))
            {
                axis = i;
            }
        }

        // The cross axes are the two that are not the main axis: axis 0 gives 1 and 2, axis 1
        // gives 0 and 2, and axis 2 gives 0 and 1.
        int axisU = axis == 0 ? 1 : 0;
        int axisV = axis == 2 ? 1 : 2;
        int steps = Math.abs(delta[axis]);
        // LinkedHashSet keeps the order of first visit and drops chunks that overlapping
        // cross-sections reach twice.
        Set<RenderChunk> chunks = new LinkedHashSet<RenderChunk>();

        for (int step = 0; step <= steps; ++step)
        {
            int[] pos = new int[3];

            for (int i = 0; i < 3; ++i)
            {
                // Example: delta (4, 1, 0) gives steps 4, and step 2 adds 2 to x and round(0.5) =
                // 1 to y. steps is 0 only when start equals end, and then only the start's
                // cross-section is visited.
                pos[i] = from[i] + (steps == 0 ? 0 : Math.round((float)(delta[i] * step) / (float)steps));
            }

            int baseU = pos[axisU];
            int baseV = pos[axisV];

            for (int u = -width; u <= width; ++u)
            {
                for (int v = -height; v <= height; ++v)
                {
                    pos[axisU] = baseU + u;
                    pos[axisV] = baseV + v;
                    // Shifting left by 4 turns chunk coordinates into block coordinates; positions
                    // where the frustum returns null are left out.
                    RenderChunk chunk = viewFrustum.getRenderChunk(new BlockPos(pos[0] << 4, pos[1] << 4, pos[2] << 4));

                    if (chunk != null)
                    {
                        chunks.add(chunk);
                    }
                }
            }
        }

        this.iterator = chunks.iterator();
    }

    @Override
    public boolean hasNext()
    {
        return this.iterator.hasNext();
    }

    @Override
    public RenderChunk next()
    {
        return this.iterator.next();
    }
}
