/*
 * Tests the shader pack sources (a zip written on the fly, the built-in default pack and the empty
 * pack), then the block aliases read from block.properties and the option texts read from
 * en_US.lang. Each test passes the zip either to Shaders.setShaderPack, whose active pack the
 * lookups are expected to follow, or straight to BlockAliases.update. tearDown clears the active
 * pack so that no pack carries into the next test.
 */
package wellevia.client;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import optifine.Config;

import org.junit.After;
import org.junit.Test;

public class ShaderPackTest
{
    static final String FSH = "#version 120\nconst bool SHADOWS = true; // Shadows on\nconst float SHADOW_DIST = 128.0; // Shadow distance [64.0 128.0 256.0]\n";

    /** A zip pack: shaders/final.fsh, shaders/block.properties (or the given text) and shaders/lang/en_US.lang. */
    static File makePack(String blockProperties) throws Exception
    {
        File file = File.createTempFile("pack", ".zip");
        file.deleteOnExit();
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
        // The shaders/ name ends in a slash, which marks a directory entry for hasDirectory to
        // find.
        String[][] entries = {{"shaders/", ""}, {"shaders/final.fsh", FSH}, {"shaders/block.properties", blockProperties},
            {"shaders/lang/en_US.lang", "option.SHADOWS=Shadows\noption.SHADOWS.comment=Cast shadows\nvalue.SHADOW_DIST.256.0=Far\nscreen.MAIN=Main settings\n"}};

        for (String[] e : entries)
        {
            // A null text leaves block.properties out of the zip, while an empty text still writes
            // the entry.
            if (e[1] != null)
            {
                zip.putNextEntry(new ZipEntry(e[0]));
                zip.write(e[1].getBytes("UTF-8"));
                zip.closeEntry();
            }
        }

        zip.close();
        return file;
    }

    static String read(InputStream in) throws Exception
    {
        return in == null ? null : Config.readInputStream(in);
    }

    @After
    public void tearDown()
    {
        Shaders.setShaderPack(null);
    }

    @Test
    public void packsReadTheirFiles() throws Exception
    {
        File file = makePack("");
        // The test expects the name to come from the zip file, not from this first argument.
        ShaderPackZip zip = new ShaderPackZip("ignored", file);
        assertEquals(file.getName(), zip.getName());
        assertEquals(FSH, read(zip.getResourceAsStream("/shaders/final.fsh")));
        assertTrue(zip.hasDirectory("/shaders"));
        assertNull(zip.getResourceAsStream("/shaders/missing.fsh"));
        assertFalse(zip.hasDirectory("/shaders/world-1"));
        zip.close();

        ShaderPackDefault def = new ShaderPackDefault();
        assertEquals(Shaders.packNameDefault, def.getName());
        assertEquals("const bool SHADOWS = true; // Shadows\n", read(def.getResourceAsStream("/shaders/final.fsh")));

        ShaderPackNone none = new ShaderPackNone();
        assertEquals(Shaders.packNameNone, none.getName());
        assertNull(none.getResourceAsStream("/shaders/final.fsh"));
        assertFalse(none.hasDirectory("/shaders"));
    }

    @Test
    public void blockAliasesMapIdsFirstAliasWins() throws Exception
    {
        // Block 1 at any metadata and block 2 at metadata 1 map to 10. block.11 also lists block
        // 2, but 2:1 stays 10 because the first alias wins, and the unlisted block 3 keeps its own
        // id.
        Shaders.setShaderPack(new ShaderPackZip("p", makePack("block.10=1 2:1\nblock.11=2\n")));
        assertEquals(10, BlockAliases.getMappedBlockId(1, 0));
        assertEquals(10, BlockAliases.getMappedBlockId(2, 1));
        assertEquals(11, BlockAliases.getMappedBlockId(2, 0));
        assertEquals(3, BlockAliases.getMappedBlockId(3, 0));
    }

    @Test
    public void blockAliasesSkipBadLinesAndReset() throws Exception
    {
        // Only block.13=5 should count: stone lacks the block. prefix, x is not a number, -2 is
        // negative and block.12 has no value.
        BlockAliases.update(new ShaderPackZip("p", makePack("stone=5\nblock.x=5\nblock.-2=5\nblock.12=\nblock.13=5\n")));
        assertEquals(13, BlockAliases.getMappedBlockId(5, 0));
        assertEquals(-1, BlockAliases.getMappedBlockId(-1, 0));
        // A pack without block.properties must clear the aliases of the previous pack.
        BlockAliases.update(new ShaderPackZip("p", makePack(null)));
        assertEquals(5, BlockAliases.getMappedBlockId(5, 0));
    }

    @Test
    public void optionTextsComeFromTheLangFile() throws Exception
    {
        Shaders.setShaderPack(new ShaderPackZip("p", makePack("")));
        // Names and descriptions come from option.NAME and option.NAME.comment. SHADOW_DIST has
        // neither, so it falls back to its own name and to the shader comment before the bracket.
        ShaderOption shadows = ShaderOptionSwitchConst.parseOption("const bool SHADOWS = true; // Shadows on", "/shaders/final.fsh");
        ShaderOption dist = ShaderOptionVariableConst.parseOption("const float SHADOW_DIST = 128.0; // Shadow distance [64.0 128.0 256.0]", "/shaders/final.fsh");
        assertEquals("Shadows", shadows.getNameText());
        assertEquals("Cast shadows", shadows.getDescriptionText());
        assertEquals("SHADOW_DIST", dist.getNameText());
        assertEquals("Shadow distance", dist.getDescriptionText());
        // value.SHADOW_DIST.256.0 gives Far, while 64.0 has no entry and is shown unchanged.
        assertEquals("Far", dist.getValueText("256.0"));
        assertEquals("64.0", dist.getValueText("64.0"));
        assertEquals("Main settings", new ShaderOptionScreen("MAIN").getNameText());
        assertEquals("OTHER", new ShaderOptionScreen("OTHER").getNameText());
        assertNull(new ShaderOptionScreen("MAIN").getDescriptionText());
        assertEquals("REST", new ShaderOptionRest("REST").getDescriptionText());

        // Texts are expected to be looked up on each call, so the already parsed option shows its
        // plain name once the none pack is active.
        Shaders.setShaderPack(new ShaderPackNone());
        assertEquals("SHADOWS", shadows.getNameText());
    }
}
