/*
 * Checks FontUtils against font files on the test classpath. The properties file sets the width of
 * character 65 and leaves 66 at its prefilled value. readFloat falls back to its default when a
 * key is missing or cannot be parsed. Locations that do not match give empty properties. The HD
 * font is swapped in only while custom fonts are on, and ascii_sga.png is left as it is.
 */
package optifine;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;
import java.util.Properties;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.util.ResourceLocation;

import org.junit.Test;

/** O13: textures/font/ascii.properties beside the font PNG and the HD font mcpatcher/font/ascii.png (test resources). */
public class OfFontUtilsTest
{
    @Test
    public void propertiesWidthsAndHdFont()
    {
        Minecraft mc = new Minecraft(new File("."), 1, 1);
        // getHdFontLocation follows ofCustomFonts on this game's settings, so a GameSettings is
        // attached before the toggles below.
        mc.gameSettings = new GameSettings(mc, new File("."));
        ResourceLocation ascii = new ResourceLocation("textures/font/ascii.png");
        Properties props = FontUtils.readFontProperties(ascii);
        float[] widths = new float[256];
        // Prefilled with 6, so that entries the properties leave alone can be told apart from the
        // ones they set.
        Arrays.fill(widths, 6.0F);
        FontUtils.readCustomCharWidths(props, widths);
        assertEquals(3.5F, widths[65], 0.0F);
        assertEquals(6.0F, widths[66], 0.0F);
        assertEquals(0.5F, FontUtils.readFloat(props, "offsetBold", 1.0F), 0.0F);
        assertEquals(1.0F, FontUtils.readFloat(props, "bad", 1.0F), 0.0F);
        assertEquals(2.0F, FontUtils.readFloat(props, "none", 2.0F), 0.0F);
        assertTrue(FontUtils.readFontProperties(new ResourceLocation("textures/font/other.png")).isEmpty());
        assertTrue(FontUtils.readFontProperties(new ResourceLocation("textures/font/ascii.txt")).isEmpty());
        mc.gameSettings.ofCustomFonts = false;
        assertSame(ascii, FontUtils.getHdFontLocation(ascii));
        mc.gameSettings.ofCustomFonts = true;
        assertEquals("mcpatcher/font/ascii.png", FontUtils.getHdFontLocation(ascii).getResourcePath());
        ResourceLocation sga = new ResourceLocation("textures/font/ascii_sga.png");
        assertSame(sga, FontUtils.getHdFontLocation(sga));
    }
}
