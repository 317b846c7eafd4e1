/*
 * Checks RandomMobs and RandomMobsProperties, which choose an entity texture from the mob's spawn
 * biome, spawn height and randomMobsId. Full rules come from the pig properties file on the test
 * classpath. props builds RandomMobsProperties from a semicolon-separated string of key=value
 * pairs to reach single branches, and as a side effect stores isValid in the static field valid.
 */
package optifine;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Properties;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.util.BlockPos;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.BiomeGenBase;

import org.junit.BeforeClass;
import org.junit.Test;

/** O12: random mob textures from mcpatcher/mob/pig/pig.properties and numbered cow textures (test resources). */
public class OfRandomMobsTest
{
    static final ResourceLocation PIG = new ResourceLocation("textures/entity/pig/pig.png");

    @BeforeClass
    public static void game()
    {
        // Constructed once for its side effects only; the reference is dropped straight away.
        new Minecraft(new File("."), 1, 1);
    }

    /**
     * Builds a pig with no world, setting directly the biome, spawn height and randomMobsId that
     * these tests vary.
     */
    static EntityLiving pig(BiomeGenBase biome, int y, int id)
    {
        EntityLiving e = new EntityPig(null);
        e.spawnBiome = biome;
        e.spawnPosition = new BlockPos(0, y, 0);
        e.randomMobsId = id;
        return e;
    }

    static String tex(ResourceLocation loc, EntityLiving e)
    {
        return RandomMobs.getTextureLocation(loc, e).getResourcePath();
    }

    @Test
    public void rulesPickTexture()
    {
        assertEquals("mcpatcher/mob/pig/pig2.png", tex(PIG, pig(BiomeGenBase.desert, 64, 9)));
        assertEquals("mcpatcher/mob/pig/pig3.png", tex(PIG, pig(BiomeGenBase.plains, 110, 8)));
        assertEquals("mcpatcher/mob/pig/pig2.png", tex(PIG, pig(BiomeGenBase.plains, 220, 9)));
        // rule 4: weights 1 and 3
        assertEquals("mcpatcher/mob/pig/pig2.png", tex(PIG, pig(BiomeGenBase.plains, 64, 8)));
        assertEquals("mcpatcher/mob/pig/pig3.png", tex(PIG, pig(BiomeGenBase.plains, 64, 9)));
    }

    @Test
    public void numberedTexturesAndNone()
    {
        ResourceLocation cow = new ResourceLocation("textures/entity/cow/cow.png");
        // Cow textures come from numbered files: id 4 keeps the vanilla path, while id 5 gives
        // cow2.png.
        assertEquals("textures/entity/cow/cow.png", tex(cow, pig(null, 64, 4)));
        assertEquals("mcpatcher/mob/cow/cow2.png", tex(cow, pig(null, 64, 5)));
        ResourceLocation sheep = new ResourceLocation("textures/entity/sheep/sheep.png");
        // With nothing found for sheep, the very same ResourceLocation object is returned.
        assertSame(sheep, RandomMobs.getTextureLocation(sheep, pig(null, 64, 5)));
    }

    /**
     * Each props call overwrites this, so it has to be read before the next call.
     */
    static boolean valid;

    static RandomMobsProperties props(String text)
    {
        Properties p = new Properties();
        for (String kv : text.split(";"))
        {
            // Each pair is split at '='; a value that holds a second '=' loses everything after
            // it.
            p.setProperty(kv.split("=")[0], kv.split("=")[1]);
        }
        // The path given here yields the name and basePath checked at the end of ruleBranches.
        RandomMobsProperties rmp = new RandomMobsProperties(p, "mcpatcher/mob/pig/pig.properties", PIG);
        valid = rmp.isValid("x");
        return rmp;
    }

    @Test
    public void ruleBranches()
    {
        // fewer weights than skins: filled with their average (5, 5); more weights: trimmed
        RandomMobsProperties p = props("skins.1=2 3;weights.1=5");
        assertTrue(valid);
        assertEquals("mcpatcher/mob/pig/pig3.png", p.getTextureLocation(PIG, pig(null, 1, 7)).getResourcePath());
        props("skins.1=2 3;weights.1=1 2 3");
        assertTrue(valid);
        // zero sum is forced to 1, so the first skin is taken
        RandomMobsProperties z = props("skins.1=2 3;weights.1=0 0");
        assertTrue(valid);
        assertEquals("mcpatcher/mob/pig/pig2.png", z.getTextureLocation(PIG, pig(null, 1, 7)).getResourcePath());
        // missing texture and negative weight make the rule invalid (RandomMobs then keeps the vanilla texture)
        props("skins.1=5");
        assertFalse(valid);
        props("skins.1=2 3;weights.1=5 -2");
        assertFalse(valid);
        // bad or reversed min/max heights give no height filter
        assertSame(PIG, props("skins.1=1;minHeight.1=x").getTextureLocation(PIG, pig(null, 500, 0)));
        RandomMobsProperties h = props("skins.1=1;minHeight.1=90;maxHeight.1=10");
        assertTrue(valid);
        // With a min of 90 above a max of 10 the filter is dropped, so height 500 still matches
        // and skin 1 returns PIG.
        assertSame(PIG, h.getTextureLocation(PIG, pig(null, 500, 0)));
        // minHeight only: max defaults to 256
        RandomMobsProperties m = props("skins.1=2;minHeight.1=90;skins.2=3");
        assertTrue(valid);
        // Height 100 lies within 90..256 and takes rule 1's pig2; height 300 is above 256 and
        // falls through to rule 2's pig3.
        assertEquals("mcpatcher/mob/pig/pig2.png", m.getTextureLocation(PIG, pig(null, 100, 0)).getResourcePath());
        assertEquals("mcpatcher/mob/pig/pig3.png", m.getTextureLocation(PIG, pig(null, 300, 0)).getResourcePath());
        assertEquals("pig", m.name);
        assertEquals("mcpatcher/mob/pig", m.basePath);
    }
}
