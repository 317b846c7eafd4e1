// Stand-in for the Minecraft 1.8 class net.minecraft.block.state.BlockStateBase, with the block id and metadata getters of the OptiFine host.
package net.minecraft.block.state;

import net.minecraft.block.Block;

public abstract class BlockStateBase implements IBlockState
{
    public int getBlockId()
    {
        return Block.getIdFromBlock(this.getBlock());
    }

    public int getMetadata()
    {
        return this.getBlock().getMetaFromState(this);
    }
}
