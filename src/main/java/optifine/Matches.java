/*
 * Static membership tests that check whether a sprite, block id, metadata value, block or biome
 * appears in a filter array. Every public method reads a null array as "no filter" and returns
 * true. Otherwise it scans from index 0 and returns true on the first hit, or false if none is
 * found, so an empty array always fails. The boolean results come from booleanConstants, which the
 * static initializer fills before any method can run.
 */
package optifine;

import net.minecraft.block.state.BlockStateBase;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.world.biome.BiomeGenBase;

public class Matches
{
    // [0] is 1 (true), [1] is 0 (false and loop start index)
    private static int[] booleanConstants;

    private static boolean isAtLeast(final int n, final int n2)
    {
        return n >= n2;
    }

    /**
     * Entries are compared by reference identity, not equals(). For example, with array {a, b} and
     * sprite b, the loop returns true at i = 1.
     */
    public static boolean sprite(final TextureAtlasSprite sprite, final TextureAtlasSprite[] array)
    {
        if (isNull(array))
        {
            return Matches.booleanConstants[0] != 0;
        }
        for (int i = Matches.booleanConstants[1]; !isAtLeast(i, array.length); ++i)
        {
            if (isSame(array[i], sprite))
            {
                return Matches.booleanConstants[0] != 0;
            }
        }
        return Matches.booleanConstants[1] != 0;
    }

    private static boolean isEqual(final int n, final int n2)
    {
        return n == n2;
    }

    private static boolean isSame(final Object o, final Object o2)
    {
        return o == o2;
    }

    /**
     * Only getBlockId() of each entry is compared with blockId. A null element throws
     * NullPointerException.
     */
    public static boolean blockId(final int blockId, final MatchBlock[] array)
    {
        if (isNull(array))
        {
            return Matches.booleanConstants[0] != 0;
        }
        for (int i = Matches.booleanConstants[1]; !isAtLeast(i, array.length); ++i)
        {
            if (isEqual(array[i].getBlockId(), blockId))
            {
                return Matches.booleanConstants[0] != 0;
            }
        }
        return Matches.booleanConstants[1] != 0;
    }

    /**
     * A plain int comparison. For example, metadata 3 against {0, 3} is true, and against {} the
     * loop never runs, so the result is false.
     */
    public static boolean metadata(final int metadata, final int[] array)
    {
        if (isNull(array))
        {
            return Matches.booleanConstants[0] != 0;
        }
        for (int i = Matches.booleanConstants[1]; !isAtLeast(i, array.length); ++i)
        {
            if (isEqual(array[i], metadata))
            {
                return Matches.booleanConstants[0] != 0;
            }
        }
        return Matches.booleanConstants[1] != 0;
    }

    /**
     * Must run before any public method, because each of them indexes booleanConstants; while the
     * array is unset, every call throws NullPointerException.
     */
    private static void initConstants()
    {
        (Matches.booleanConstants = new int[2])[0] = " ".length();
        Matches.booleanConstants[1] = ((0x63 ^ 7 ^ (0xba ^ 0xc1)) & (99 + 37 - 109 + 146 ^ 149 + 168 - 146 + 7 ^ -" ".length()));
    }

    /**
     * The test is left to each MatchBlock's matches(blockId, metadata), and the first entry that
     * accepts decides the result. A null element throws NullPointerException.
     */
    public static boolean block(final int blockId, final int metadata, final MatchBlock[] array)
    {
        if (isNull(array))
        {
            return Matches.booleanConstants[0] != 0;
        }
        for (int i = Matches.booleanConstants[1]; !isAtLeast(i, array.length); ++i)
        {
            if (isTrue(array[i].matches(blockId, metadata) ? 1 : 0))
            {
                return Matches.booleanConstants[0] != 0;
            }
        }
        return Matches.booleanConstants[1] != 0;
    }

    private static boolean isNull(final Object o)
    {
        return o == null;
    }

    /**
     * Biomes are compared by reference identity, like sprites, so an equal but distinct instance
     * does not match.
     */
    public static boolean biome(final BiomeGenBase biomeGenBase, final BiomeGenBase[] array)
    {
        if (isNull(array))
        {
            return Matches.booleanConstants[0] != 0;
        }
        for (int i = Matches.booleanConstants[1]; !isAtLeast(i, array.length); ++i)
        {
            if (isSame(array[i], biomeGenBase))
            {
                return Matches.booleanConstants[0] != 0;
            }
        }
        return Matches.booleanConstants[1] != 0;
    }

    /**
     * Same scan as the id/metadata overload, but each entry's matches() is given the whole block
     * state.
     */
    public static boolean block(final BlockStateBase blockStateBase, final MatchBlock[] array)
    {
        if (isNull(array))
        {
            return Matches.booleanConstants[0] != 0;
        }
        for (int i = Matches.booleanConstants[1]; !isAtLeast(i, array.length); ++i)
        {
            if (isTrue(array[i].matches(blockStateBase) ? 1 : 0))
            {
                return Matches.booleanConstants[0] != 0;
            }
        }
        return Matches.booleanConstants[1] != 0;
    }

    private static boolean isTrue(final int n)
    {
        return n != 0;
    }

    /**
     * Class initialization runs this once, before any static method is called.
     */
    static
    {
        initConstants();
    }
}
