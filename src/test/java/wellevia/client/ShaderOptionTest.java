/*
 * Checks how shader source lines of the form "const type NAME = value; // comment" become
 * ShaderOption objects and are written back, and how ShaderUtils picks the profile whose values
 * match the current options. Bool lines give a true/false switch; other numeric consts give a
 * variable option whose values are the current value plus any bracketed list in the comment. Each
 * test parses its own options, so the tests share no state.
 */
package wellevia.client;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class ShaderOptionTest
{
    static final String BOOL = "const bool SHADOWS = true; // Shadows on";
    /**
     * The leading spaces show that indented lines are accepted.
     */
    static final String FLOAT = "  const float SHADOW_DIST = 128.0; // Shadow distance [64.0 128.0 256.0]";

    @Test
    public void constLinesBecomeOptionsAndAreWrittenBack()
    {
        ShaderOption sw = ShaderOptionSwitchConst.parseOption(BOOL, "/shaders/final.fsh");
        assertEquals("SHADOWS", sw.getName());
        assertEquals("true", sw.getValue());
        assertEquals(Arrays.asList("true", "false"), Arrays.asList(sw.getValues()));
        // Only the file name of the given path is kept.
        assertEquals("final.fsh", sw.getPaths()[0]);
        assertFalse(sw.isVisible());
        assertTrue(sw.matchesLine(BOOL));
        sw.nextValue();
        // After one nextValue the line is rebuilt with the new value and its comment becomes that
        // value; parsing the rebuilt line returns it again.
        assertEquals("const bool SHADOWS = false; // false", sw.getSourceLine());
        assertEquals("false", ShaderOptionSwitchConst.parseOption(sw.getSourceLine(), "x").getValue());

        ShaderOption var = ShaderOptionVariableConst.parseOption(FLOAT, "/shaders/composite.fsh");
        assertEquals("SHADOW_DIST", var.getName());
        assertEquals(Arrays.asList("64.0", "128.0", "256.0"), Arrays.asList(var.getValues()));
        assertTrue(var.matchesLine(FLOAT));
        // setValue accepts a value from the list, returns true and marks the option changed.
        assertTrue(var.setValue("256.0"));
        assertTrue(var.isChanged());
        assertEquals("const float SHADOW_DIST = 256.0; // 256.0", var.getSourceLine());
        assertEquals("256.0", ShaderOptionVariableConst.parseOption(var.getSourceLine(), "x").getValue());
    }

    @Test
    public void lineAndValueRules()
    {
        // A bool value other than true or false, an empty line and a vector const give no option.
        assertNull(ShaderOptionSwitchConst.parseOption("const bool X = maybe;", "p"));
        assertNull(ShaderOptionSwitchConst.parseOption("", "p"));
        assertNull(ShaderOptionVariableConst.parseOption("const vec3 V = vec3(1.0);", "p"));
        ShaderOption var = ShaderOptionVariableConst.parseOption("const int STEPS = 3;", "p");
        assertEquals(Arrays.asList("3"), Arrays.asList(var.getValues()));
        var = ShaderOptionVariableConst.parseOption("const int STEPS = 3; // Steps [1 2 4]", "p");
        // The current value 3 comes first, then the bracketed 1 2 4 in order; with no list only 3
        // is offered.
        assertEquals(Arrays.asList("3", "1", "2", "4"), Arrays.asList(var.getValues()));
        // The name must match as a whole, and the const keyword is required.
        assertFalse(var.matchesLine("const int STEPS2 = 3;"));
        assertFalse(var.matchesLine("int STEPS = 3;"));
        // 5 is not among the values, so setValue refuses it.
        assertFalse(var.setValue("5"));
        // Values cycle over [3, 1, 2, 4]: prevValue from 3 at index 0 wraps to 4, then two
        // nextValue steps go 4 → 3 → 1.
        var.prevValue();
        assertEquals("4", var.getValue());
        var.nextValue();
        var.nextValue();
        assertEquals("1", var.getValue());
        // resetValue returns to the parsed value 3, so the option no longer counts as changed.
        var.resetValue();
        assertFalse(var.isChanged());
        // The option already holds path "p" from parsing, and adding "p" and "q" does not repeat
        // it.
        var.addPaths(new String[] {"p", "q"});
        assertEquals(Arrays.asList("p", "q"), Arrays.asList(var.getPaths()));
    }

    @Test
    public void matchingProfileIsDetected()
    {
        ShaderOption[] ops = {ShaderOptionSwitchConst.parseOption(BOOL, "p"), ShaderOptionVariableConst.parseOption(FLOAT, "p")};
        ShaderProfile low = profile("SHADOWS", "false", "SHADOW_DIST", "64.0");
        ShaderProfile mid = profile("SHADOWS", "true", "SHADOW_DIST", "128.0", "UNKNOWN", "1");
        ShaderProfile high = profile("SHADOWS", "true", "SHADOW_DIST", "256.0");
        ShaderProfile[] profiles = {low, mid, high};
        // With SHADOWS true and SHADOW_DIST 128.0 only mid matches; its UNKNOWN entry, which names
        // no option, does not stop the match.
        assertSame(mid, ShaderUtils.detectProfile(profiles, ops, false));
        ops[1].setValue("256.0");
        assertSame(high, ShaderUtils.detectProfile(profiles, ops, false));
        // With the third argument true the same options return mid instead of high, so that
        // argument changes how options are compared.
        assertSame(mid, ShaderUtils.detectProfile(profiles, ops, true));
        ops[1].setValue("64.0");
        // SHADOWS true with 64.0 matches no profile, since low needs SHADOWS false; a null profile
        // list also gives null, and matching against null options is false.
        assertNull(ShaderUtils.detectProfile(profiles, ops, false));
        assertNull(ShaderUtils.detectProfile(null, ops, false));
        assertFalse(ShaderUtils.matchProfile(low, null, false));
    }

    /**
     * Builds a profile from alternating name and value arguments, so kv must hold complete pairs.
     */
    static ShaderProfile profile(String... kv)
    {
        ShaderProfile p = new ShaderProfile("p");

        for (int i = 0; i < kv.length; i += 2)
        {
            p.addOptionValue(kv[i], kv[i + 1]);
        }

        return p;
    }
}
