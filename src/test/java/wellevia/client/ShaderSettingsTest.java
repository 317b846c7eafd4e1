/*
 * Checks the shader settings widgets. Option buttons label themselves with the translated option
 * name, a colon and the current value read from Shaders fields. The default-or-value properties
 * parse config text and show it in the user's language.
 */
package wellevia.client;

import static org.junit.Assert.*;

import net.minecraft.client.resources.I18n;

import optifine.Lang;

import org.junit.Test;

public class ShaderSettingsTest
{
    @Test
    public void buttonsShowNameAndValue()
    {
        String name = I18n.format(EnumShaderOption.ANTIALIASING.getResourceKey());
        GuiButtonEnumShaderOption aa = new GuiButtonEnumShaderOption(EnumShaderOption.ANTIALIASING, 0, 0, 150, 20);
        // Each button's id is the ordinal of its option.
        assertEquals(EnumShaderOption.ANTIALIASING.ordinal(), aa.id);
        assertEquals(name + ": " + Lang.getOff(), aa.displayString);
        // The label changes only once updateButtonText runs. The level is set back to 0 afterwards
        // because Shaders fields are static and later tests see them.
        Shaders.configAntialiasingLevel = 2;
        aa.updateButtonText();
        assertEquals(name + ": FXAA 2x", aa.displayString);
        Shaders.configAntialiasingLevel = 0;

        assertTrue(new GuiButtonEnumShaderOption(EnumShaderOption.NORMAL_MAP, 0, 0, 150, 20).displayString.endsWith(": " + Lang.getOn()));
        assertTrue(new GuiButtonEnumShaderOption(EnumShaderOption.RENDER_RES_MUL, 0, 0, 150, 20).displayString.endsWith(": 1x"));
        assertTrue(new GuiButtonEnumShaderOption(EnumShaderOption.HAND_DEPTH_MUL, 0, 0, 150, 20).displayString.endsWith(": 1x"));
        assertTrue(new GuiButtonEnumShaderOption(EnumShaderOption.OLD_LIGHTING, 0, 0, 150, 20).displayString.endsWith(": " + Lang.getDefault()));

        ShaderOption option = new ShaderOptionRest("REST");
        // The button is expected to return the very option it was built with.
        assertSame(option, new GuiButtonShaderOption(7, 0, 0, 150, 20, option, "Rest").getShaderOption());
    }

    @Test
    public void propertiesParseAndShowTheirValues()
    {
        PropertyDefaultTrueFalse tf = new PropertyDefaultTrueFalse("oldLighting", "Classic Lighting", 0);
        assertTrue(tf.isDefault());
        assertTrue(tf.setPropertyValue("true"));
        assertTrue(tf.isTrue());
        assertEquals(Lang.getOn(), tf.getUserValue());
        tf.setPropertyValue("false");
        assertTrue(tf.isFalse());
        assertEquals(Lang.getOff(), tf.getUserValue());
        // An unrecognised text returns false and is expected to leave the property at its default.
        assertFalse(tf.setPropertyValue("maybe"));
        assertEquals(Lang.getDefault(), tf.getUserValue());

        PropertyDefaultFastFancyOff ffo = new PropertyDefaultFastFancyOff("clouds", "Clouds", 0);
        assertEquals(Lang.getDefault(), ffo.getUserValue());
        ffo.setPropertyValue("fast");
        assertTrue(ffo.isFast());
        assertEquals(I18n.format("options.graphics.fast"), ffo.getUserValue());
        ffo.setPropertyValue("fancy");
        assertTrue(ffo.isFancy());
        assertEquals(I18n.format("options.graphics.fancy"), ffo.getUserValue());
        // none is accepted as the off value, and default returns the property to its default
        // state.
        assertTrue(ffo.setPropertyValue("none"));
        assertTrue(ffo.isOff());
        assertEquals(Lang.getOff(), ffo.getUserValue());
        ffo.setPropertyValue("default");
        assertTrue(ffo.isDefault());
    }
}
