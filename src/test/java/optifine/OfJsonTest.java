/*
 * Checks the Json helpers on one parsed object: typed arrays of a required length, getters that
 * return their default for an absent key, and an exception whose message differs between the int
 * and float cases.
 */
package optifine;

import static org.junit.Assert.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import org.junit.Test;

/** O10: typed JSON values, defaults, and JsonParseException on a wrong array length. */
public class OfJsonTest
{
    @Test
    public void typedValuesDefaultsAndErrors()
    {
        JsonObject o = new JsonParser().parse("{\"i\":[1,2,3],\"f\":[0.5,2],\"s\":\"t\",\"b\":true,\"x\":1.5}").getAsJsonObject();
        assertArrayEquals(new int[] {1, 2, 3}, Json.parseIntArray(o.get("i"), 3));
        assertArrayEquals(new float[] {0.5F, 2F}, Json.parseFloatArray(o.get("f"), 2), 0F);
        int[] def = {9};
        // A missing key returns the given default array itself, not a copy of it.
        assertSame(def, Json.parseIntArray(o.get("none"), 3, def));
        assertNull(Json.parseFloatArray(o.get("none"), 2));
        assertEquals("t", Json.getString(o, "s"));
        assertEquals("d", Json.getString(o, "none", "d"));
        assertTrue(Json.getBoolean(o, "b", false));
        assertTrue(Json.getBoolean(o, "none", true));
        assertEquals(1.5F, Json.getFloat(o, "x", 0F), 0F);
        assertEquals(4F, Json.getFloat(o, "none", 4F), 0F);
        String intText = null;
        try
        {
            Json.parseIntArray(o.get("i"), 2);
            fail();
        }
        catch (JsonParseException e)
        {
            // The message gives the length found (3), then the length required (2), then the array
            // as JSON text.
            assertTrue(e.getMessage().matches("\\D+3\\D+2\\D+\\[1,2,3\\]"));
            // Keeps the wording before the first number, so the float case can be shown to use
            // different words.
            intText = e.getMessage().split("3")[0];
        }
        try
        {
            Json.parseFloatArray(o.get("f"), 3);
            fail();
        }
        catch (JsonParseException e)
        {
            assertTrue(e.getMessage().matches("\\D+2\\D+3\\D+\\[0\\.5,2\\]"));
            assertNotEquals(intText, e.getMessage().split("2")[0]);
        }
    }
}
