// Stand-in for the Minecraft 1.8 class net.minecraft.world.biome.BiomeGenBase: a few biomes by id and name.
package net.minecraft.world.biome;

public class BiomeGenBase
{
    private static final BiomeGenBase[] biomeList = new BiomeGenBase[256];
    public static final BiomeGenBase ocean = new BiomeGenBase(0, "Ocean");
    public static final BiomeGenBase plains = new BiomeGenBase(1, "Plains");
    public static final BiomeGenBase desert = new BiomeGenBase(2, "Desert");
    public static final BiomeGenBase extremeHills = new BiomeGenBase(3, "Extreme Hills");
    public static final BiomeGenBase forest = new BiomeGenBase(4, "Forest");
    public static final BiomeGenBase taiga = new BiomeGenBase(5, "Taiga");
    public static final BiomeGenBase swampland = new BiomeGenBase(6, "Swampland");
    public static final BiomeGenBase river = new BiomeGenBase(7, "River");
    public final int biomeID;
    public final String biomeName;

    public BiomeGenBase(int id, String name)
    {
        this.biomeID = id;
        this.biomeName = name;
        biomeList[id] = this;
    }

    /**
     * Only ids 0 to 7 are filled here, other slots null; Minecraft registers many more biomes.
     */
    public static BiomeGenBase[] getBiomeGenArray()
    {
        return biomeList;
    }
}
