/*
 * Matches blocks against one id and an optional set of metadata values. The BlockStateBase
 * overload reads the id and metadata from the state and delegates to the int overload.
 */
package optifine;

import net.minecraft.block.state.BlockStateBase;

/** A block id with an optional list of metadata values (null matches any metadata). */
public class MatchBlock
{
    private int blockId = -1;
    private int[] metadatas = null;

    public MatchBlock(int blockId, int[] metadatas)
    {
        this.blockId = blockId;
        this.metadatas = metadatas;
    }

    public int getBlockId()
    {
        return this.blockId;
    }

    public boolean matches(BlockStateBase blockState)
    {
        return this.matches(blockState.getBlockId(), blockState.getMetadata());
    }

    public boolean matches(int id, int metadata)
    {
        if (id != this.blockId)
        {
            return false;
        }

        // A null list accepts any metadata, while an empty array accepts none, since the loop
        // below never runs.
        if (this.metadatas == null)
        {
            return true;
        }

        // A linear scan; duplicate values in the list are harmless.
        for (int i = 0; i < this.metadatas.length; ++i)
        {
            if (this.metadatas[i] == metadata)
            {
                return true;
            }
        }

        return false;
    }
}
