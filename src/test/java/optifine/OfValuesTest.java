/*
 * Exercises small value helpers: GlVersion formatting, range and list parsing by ConnectedParser,
 * the Matches predicates, averaging, IntegerCache, IntArray, CompactArrayList, the colour fader's
 * timing, two comparators and ModelPlayerItem's default child flag. Each test builds its inputs
 * inline and checks results directly, so the tests share no state and can run in any order.
 */
package optifine;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.BlockStateBase;
import net.minecraft.util.Vec3;
import net.minecraft.world.biome.BiomeGenBase;

import org.junit.Test;
import org.lwjgl.opengl.DisplayMode;

/** O16: ranges, matches, numbers, collections, GL version, colour fader, comparators, player item model. */
public class OfValuesTest
{
    @Test
    public void versionAndRanges()
    {
        assertEquals("2.1.0", new GlVersion(2, 1, 0).toString());
        assertEquals("4.6.0 x", new GlVersion(4, 6, 0, " x").toString());
        assertEquals(210, new GlVersion(2, 1, 0).toInt());
        // "128-100" is given with its ends reversed; the checks show it is stored as the range 100
        // to 128 (getRange(1).getMin() is 100), so 100 is in range while 65 falls in the gap
        // between the two ranges.
        RangeListInt list = new ConnectedParser("test").parseRangeListInt("0-64 128-100");
        assertTrue(list.isInRange(64) && list.isInRange(100) && !list.isInRange(65));
        assertEquals(100, list.getRange(1).getMin());
        // The regex leaves the separators around each range open but requires the same ones for
        // both ranges, and the order 0 to 64 before 100 to 128.
        assertTrue(list.toString().matches("\\[(\\D+)0(\\D+)64, \\1(?:100)\\2(?:128)\\]"));
        assertEquals("[]", new RangeListInt().toString());
        // "1-3" expands to 1, 2, 3 and "5" stays single, giving {1, 2, 3, 5}.
        assertArrayEquals(new int[] {1, 2, 3, 5}, new ConnectedParser("test").parseIntList("1-3 5"));
    }

    @Test
    public void matches()
    {
        // "35:1,2" matches block 35 only with metadata 1 or 2, so 35:3 fails below; the named
        // entry carries no metadata list, and the test expects it to match id 12 with any
        // metadata, as 12:7 does.
        MatchBlock[] blocks = new ConnectedParser("test").parseMatchBlocks("minecraft:sand 35:1,2");
        assertTrue(Matches.block(12, 7, blocks) && Matches.block(35, 2, blocks) && !Matches.block(35, 3, blocks));
        // A null match list means no restriction, so any id passes.
        assertTrue(Matches.blockId(35, blocks) && !Matches.blockId(1, blocks) && Matches.blockId(1, null));
        BlockStateBase sand = new BlockStateBase()
        {
            public Block getBlock()
            {
                return Block.getBlockById(12);
            }
        };
        assertTrue(Matches.block(sand, blocks) && !Matches.block(sand, new MatchBlock[0]));
        // The same rule holds for metadata: null accepts everything, while an empty array accepts
        // nothing.
        assertTrue(Matches.metadata(3, null) && Matches.metadata(3, new int[] {1, 3}) && !Matches.metadata(3, new int[0]));
        // "nowhere" names no biome and is dropped, leaving two entries.
        BiomeGenBase[] biomes = new ConnectedParser("test").parseBiomes("extreme_hills desert nowhere");
        assertEquals(2, biomes.length);
        assertTrue(Matches.biome(BiomeGenBase.extremeHills, biomes) && !Matches.biome(BiomeGenBase.plains, biomes));
        assertTrue(Matches.sprite(null, null));
    }

    @Test
    public void numbersAndCollections()
    {
        // (1 + 2 + 4) / 3 = 7 / 3 truncates to 2; an empty array yields 0 rather than dividing by
        // zero.
        assertEquals(2, MathUtils.getAverage(new int[] {1, 2, 4}));
        assertEquals(0, MathUtils.getAverage(new int[0]));
        // 4095 is expected to come from the cache, so both calls return the same object; for 5000
        // only the value is checked, not identity.
        assertSame(IntegerCache.valueOf(4095), IntegerCache.valueOf(4095));
        assertEquals(5000, IntegerCache.valueOf(5000).intValue());
        IntArray ints = new IntArray(8);
        ints.put(new int[] {4, 5});
        ints.put(6);
        // The limit counts written elements: two from the array plus one, so 3, with 6 at index 2.
        assertEquals(3, ints.getLimit());
        assertEquals(6, ints.get(2));
        CompactArrayList cal = new CompactArrayList(2, 0.5F);
        for (int i = 0; i < 4; ++i)
        {
            cal.add(i);
        }
        // Of the four elements 0..3, only the 1 at index 1 is left non-null, so one element is
        // valid; compact then drops the nulls, shrinking the list to size 1.
        cal.set(0, null);
        cal.set(2, null);
        cal.set(3, null);
        assertEquals(1, cal.getCountValid());
        cal.compact();
        assertEquals(1, cal.size());
        assertEquals(1, cal.get(0));
    }

    @Test
    public void faderComparatorsModel() throws Exception
    {
        CustomColorFader fader = new CustomColorFader();
        // The first getColor takes the target colour as is (x is 1.0); after 100 ms a call toward
        // black returns a value strictly between the two, showing that the fade depends on elapsed
        // time.
        assertEquals(1.0D, fader.getColor(1, 1, 1).xCoord, 0D);
        Thread.sleep(100);
        Vec3 c = fader.getColor(0, 0, 0);
        assertTrue(c.xCoord > 0.0D && c.xCoord < 1.0D);
        List<CustomItemProperties> items = new ArrayList<CustomItemProperties>();
        // Each string is basePath/name:weight; the expected order w y z x puts the higher weight 5
        // first, then ties by base path (a before b) and, within a, by name (y before z).
        for (String s : new String[] {"b/x:1", "a/z:1", "a/y:1", "c/w:5"})
        {
            CustomItemProperties cip = new CustomItemProperties();
            cip.basePath = s.split("[/:]")[0];
            cip.name = s.split("[/:]")[1];
            cip.weight = Integer.parseInt(s.split(":")[1]);
            items.add(cip);
        }
        Collections.sort(items, new CustomItemsComparator());
        assertEquals("w y z x", items.get(0).name + " " + items.get(1).name + " " + items.get(2).name + " " + items.get(3).name);
        DisplayModeComparator dmc = new DisplayModeComparator();
        // Modes are ordered by width first (800 before 1024), then by height when the widths tie
        // (768 after 600).
        assertTrue(dmc.compare(new DisplayMode(800, 600), new DisplayMode(1024, 600)) < 0);
        assertTrue(dmc.compare(new DisplayMode(800, 768), new DisplayMode(800, 600)) > 0);
        assertFalse(new ModelPlayerItem().isChild);
    }
}
