// Stand-in for the Minecraft 1.8 class net.minecraft.block.Block: a block type with its id and name from a small registry.
package net.minecraft.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.state.IBlockState;

public class Block
{
    private static final Map<String, Block> BLOCKS_BY_NAME = new HashMap<String, Block>();
    private static final Map<Integer, Block> BLOCKS_BY_ID = new HashMap<Integer, Block>();
    private final int blockId;
    private final String name;

    static
    {
        String[] names = {"air", "stone", "grass", "dirt", "cobblestone", "planks", "sapling", "bedrock", "flowing_water", "water", "flowing_lava", "lava", "sand", "gravel"};

        for (int i = 0; i < names.length; ++i)
        {
            registerBlock(i, names[i], new Block(i, names[i]));
        }

        registerBlock(17, "log", new Block(17, "log"));
        registerBlock(18, "leaves", new Block(18, "leaves"));
        registerBlock(20, "glass", new Block(20, "glass"));
        registerBlock(35, "wool", new Block(35, "wool"));
    }

    public Block(int blockId, String name)
    {
        this.blockId = blockId;
        this.name = name;
    }

    public static void registerBlock(int id, String name, Block block)
    {
        BLOCKS_BY_ID.put(id, block);
        BLOCKS_BY_NAME.put(name, block);
    }

    public static int getIdFromBlock(Block block)
    {
        return block == null ? -1 : block.blockId;
    }

    public static Block getBlockById(int id)
    {
        // An unknown id gives null in this stub, unlike Minecraft, whose defaulted block registry
        // gives air.
        return BLOCKS_BY_ID.get(id);
    }

    /** "stone" or "minecraft:stone"; null when unknown. */
    public static Block getBlockFromName(String name)
    {
        // Unlike Minecraft, this stub does not accept a numeric id as the name.
        return BLOCKS_BY_NAME.get(name.startsWith("minecraft:") ? name.substring(10) : name);
    }

    public int getMetaFromState(IBlockState state)
    {
        return 0;
    }
}
