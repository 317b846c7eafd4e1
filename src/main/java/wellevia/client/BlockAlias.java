/*
 * Ties one block id to a list of block-and-metadata matchers: matches is true as soon as any
 * matcher accepts the pair, and getMatchBlockIds collects the distinct block ids that the matchers
 * name.
 */
package wellevia.client;

import java.util.LinkedHashSet;
import java.util.Set;

import optifine.MatchBlock;

/** A block id that stands for the blocks (and metadata) matched by its match list. */
public class BlockAlias
{
    private int blockId;
    private MatchBlock[] matchBlocks;

    public BlockAlias(int blockId, MatchBlock[] matchBlocks)
    {
        this.blockId = blockId;
        this.matchBlocks = matchBlocks;
    }

    public int getBlockId()
    {
        return this.blockId;
    }

    public boolean matches(int id, int metadata)
    {
        // An empty match list matches nothing and returns false.
        for (int i = 0; i < this.matchBlocks.length; ++i)
        {
            if (this.matchBlocks[i].matches(id, metadata))
            {
                return true;
            }
        }

        return false;
    }

    public int[] getMatchBlockIds()
    {
        // LinkedHashSet drops repeated ids and keeps first-seen order, so matchers for ids 5, 3, 5
        // give [5, 3].
        Set<Integer> ids = new LinkedHashSet<Integer>();

        for (int i = 0; i < this.matchBlocks.length; ++i)
        {
            ids.add(this.matchBlocks[i].getBlockId());
        }

        int[] result = new int[ids.size()];
        int n = 0;

        for (Integer id : ids)
        {
            result[n++] = id;
        }

        return result;
    }
}
