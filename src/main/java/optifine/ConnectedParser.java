package optifine;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.world.biome.BiomeGenBase;

/** Parses the values of OptiFine property files; context names the file kind in warnings. */
public class ConnectedParser
{
    private String context = null;

    public ConnectedParser(String context)
    {
        this.context = context;
    }

    /** The file name without directory and extension. */
    public String parseName(String path)
    {
        String str = path;
        int pos = str.lastIndexOf('/');

        if (pos >= 0)
        {
            str = str.substring(pos + 1);
        }

        int pos2 = str.lastIndexOf('.');

        if (pos2 >= 0)
        {
            str = str.substring(0, pos2);
        }

        return str;
    }

    /** The directory part of the path ("" when there is none). */
    public String parseBasePath(String path)
    {
        int pos = path.lastIndexOf('/');
        return pos < 0 ? "" : path.substring(0, pos);
    }

    /**
     * Blank or comma separated numbers and ranges a-b: "1-3 5" gives {1,2,3,5}; null gives null. An invalid entry
     * keeps its place (a negative number as itself, else -1).
     */
    public int[] parseIntList(String str)
    {
        if (str == null)
        {
            return null;
        }

        List<Integer> list = new ArrayList<Integer>();
        String[] tokens = Config.tokenize(str, " ,");

        for (int i = 0; i < tokens.length; ++i)
        {
            RangeInt range = this.parseRangeInt(tokens[i]);

            if (range == null)
            {
                this.warn("Invalid number: " + tokens[i]);
                list.add(Config.parseInt(tokens[i], -1));
                continue;
            }

            for (int n = range.getMin(); n <= range.getMax(); ++n)
            {
                list.add(n);
            }
        }

        int[] result = new int[list.size()];

        for (int i = 0; i < result.length; ++i)
        {
            result[i] = list.get(i);
        }

        return result;
    }

    /** Blank separated ranges "0-64 100-128"; null for null or an invalid range. */
    public RangeListInt parseRangeListInt(String str)
    {
        if (str == null)
        {
            return null;
        }

        RangeListInt list = new RangeListInt();
        String[] tokens = Config.tokenize(str, " ,");

        for (int i = 0; i < tokens.length; ++i)
        {
            RangeInt range = this.parseRangeInt(tokens[i]);

            if (range == null)
            {
                this.warn("Invalid range: " + tokens[i]);
                return null;
            }

            list.addRange(range);
        }

        return list;
    }

    private RangeInt parseRangeInt(String str)
    {
        int pos = str.indexOf('-', 1);
        int min = Config.parseInt(pos < 0 ? str : str.substring(0, pos), -1);
        int max = pos < 0 ? min : Config.parseInt(str.substring(pos + 1), -1);
        return min < 0 || max < 0 ? null : new RangeInt(min, max);
    }

    /** Blank separated biome names (case and blanks ignored: "extreme_hills" is "Extreme Hills"); null gives null. */
    public BiomeGenBase[] parseBiomes(String str)
    {
        if (str == null)
        {
            return null;
        }

        List<BiomeGenBase> list = new ArrayList<BiomeGenBase>();
        String[] names = Config.tokenize(str, " ");

        for (int i = 0; i < names.length; ++i)
        {
            BiomeGenBase biome = this.findBiome(names[i]);

            if (biome == null)
            {
                this.warn("Biome not found: " + names[i]);
            }
            else
            {
                list.add(biome);
            }
        }

        return list.toArray(new BiomeGenBase[list.size()]);
    }

    private BiomeGenBase findBiome(String name)
    {
        String key = name.replace(" ", "").replace("_", "").toLowerCase();
        BiomeGenBase[] biomes = BiomeGenBase.getBiomeGenArray();

        for (int i = 0; i < biomes.length; ++i)
        {
            BiomeGenBase biome = biomes[i];

            if (biome != null && biome.biomeName.replace(" ", "").toLowerCase().equals(key))
            {
                return biome;
            }
        }

        return null;
    }

    /** Blank separated blocks "[minecraft:]name|id[:meta[,meta|a-b]...]"; null when none is valid. */
    public MatchBlock[] parseMatchBlocks(String str)
    {
        if (str == null)
        {
            return null;
        }

        List<MatchBlock> list = new ArrayList<MatchBlock>();
        String[] tokens = Config.tokenize(str, " ");

        for (int i = 0; i < tokens.length; ++i)
        {
            String[] parts = Config.tokenize(tokens[i], ":");
            int first = parts.length > 1 && parts[0].equals("minecraft") ? 1 : 0;
            int blockId = Config.parseInt(parts[first], -1);

            if (blockId < 0)
            {
                Block block = Block.getBlockFromName(parts[first]);
                blockId = block == null ? -1 : Block.getIdFromBlock(block);
            }

            if (blockId < 0)
            {
                this.warn("Block not found: " + tokens[i]);
                continue;
            }

            int[] metadatas = null;

            if (parts.length > first + 1)
            {
                StringBuilder sb = new StringBuilder();

                for (int k = first + 1; k < parts.length; ++k)
                {
                    sb.append(parts[k]).append(' ');
                }

                metadatas = this.parseIntList(sb.toString());
            }

            list.add(new MatchBlock(blockId, metadatas));
        }

        return list.isEmpty() ? null : list.toArray(new MatchBlock[list.size()]);
    }

    private void warn(String message)
    {
        Config.warn(this.context + ": " + message);
    }
}
