/*
 * Reads typed values from Gson trees: fixed-length int and float arrays, plus optional string,
 * boolean and float members, each returning the caller's default when the element or key is
 * absent. The array readers reject a size mismatch with a JsonParseException whose message joins
 * three stringTable fragments with the actual size, the expected size and the array itself. The
 * static initialiser fills intConstants before stringTable because the decoders and the table
 * itself are sized and indexed through intConstants.
 */
package optifine;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Json
{
    /**
     * Shared index and size values used by every method, so it must be populated before any other
     * static code reads it.
     */
    private static int[] intConstants;
    // Message fragments for the array size errors, decoded at class load
    private static String[] stringTable;

    static
    {
        // Order matters: initStringTable and its decoders read intConstants, and running them
        // first would hit a null array.
        initIntConstants();
        initStringTable();
    }

    private static boolean isLessThan(int i, int j) {
        return i < j;
    }

    public static int[] parseIntArray(JsonElement element, int expectedLength)
    {
        return parseIntArray(element, expectedLength, null);
    }

    /**
     * The default is returned only when element is Java null; a JsonNull or non-array element goes
     * on to getAsJsonArray, which throws IllegalStateException.
     */
    public static int[] parseIntArray(JsonElement element, int expectedLength, int[] defaultValue)
    {
        if (isNull(element))
        {
            return defaultValue;
        }
        else
        {
            JsonArray jsonarray = element.getAsJsonArray();

            // Length must match exactly; for example [1,2] with expectedLength 3 throws, with a
            // message built from the fragments at intConstants[3] to intConstants[5].
            if (isNotEqual(jsonarray.size(), expectedLength))
            {
                throw new JsonParseException(String.valueOf((new StringBuilder(stringTable[intConstants[3]])).append(jsonarray.size()).append(stringTable[intConstants[4]]).append(expectedLength).append(stringTable[intConstants[5]]).append(jsonarray)));
            }
            else
            {
                int[] values = new int[jsonarray.size()];

                for (int i = intConstants[0]; !isAtLeast(i, values.length); ++i)
                {
                    // getAsInt throws on a non-numeric entry, so one bad entry aborts the whole
                    // array rather than leaving a gap.
                    values[i] = jsonarray.get(i).getAsInt();
                }

                return values;
            }
        }
    }

    private static boolean isNotEqual(int i, int j) {
        return i != j;
    }

    public static float[] parseFloatArray(JsonElement element, int expectedLength)
    {
        return parseFloatArray(element, expectedLength, null);
    }

    /**
     * Same flow as parseIntArray, but the size error draws on the fragments at intConstants[0] to
     * intConstants[2].
     */
    public static float[] parseFloatArray(JsonElement element, int expectedLength, float[] defaultValue)
    {
        if (isNull(element))
        {
            return defaultValue;
        }
        else
        {
            JsonArray jsonarray = element.getAsJsonArray();

            if (isNotEqual(jsonarray.size(), expectedLength))
            {
                throw new JsonParseException(String.valueOf((new StringBuilder(stringTable[intConstants[0]])).append(jsonarray.size()).append(stringTable[intConstants[1]]).append(expectedLength).append(stringTable[intConstants[2]]).append(jsonarray)));
            }
            else
            {
                float[] values = new float[jsonarray.size()];

                for (int i = intConstants[0]; !isAtLeast(i, values.length); ++i)
                {
                    values[i] = jsonarray.get(i).getAsFloat();
                }

                return values;
            }
        }
    }

    private static boolean isAtLeast(int i, int j) {
        return i >= j;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    public static String getString(JsonObject object, String key)
    {
        return getString(object, key, null);
    }

    /**
     * object.get gives null only for a missing key; an explicit JSON null comes back as JsonNull,
     * so it reaches getAsString instead of yielding defaultValue.
     */
    public static String getString(JsonObject object, String key, String defaultValue)
    {
        JsonElement jsonelement = object.get(key);
        return isNull(jsonelement) ? defaultValue : jsonelement.getAsString();
    }

    /**
     * Same lookup rule as getString: only a missing key yields defaultValue, and getAsBoolean
     * decides how a present value converts.
     */
    public static boolean getBoolean(JsonObject object, String key, boolean defaultValue)
    {
        JsonElement jsonelement = object.get(key);
        return isNull(jsonelement) ? defaultValue : jsonelement.getAsBoolean();
    }

    public static float getFloat(JsonObject object, String key, float defaultValue)
    {
        JsonElement jsonelement = object.get(key);
        return isNull(jsonelement) ? defaultValue : jsonelement.getAsFloat();
    }

    private static void initIntConstants() {
        intConstants = new int[8];
        intConstants[0] = (0x37 ^ 0x67 ^ (0x27 ^ 0x34)) & (67 + 41 - 107 + 133 ^ 184 + 177 - 297 + 133 ^ -" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 105 + 83 - 113 + 73 ^ 36 + 76 - 12 + 44;
        intConstants[5] = 167 + 145 - 297 + 178 ^ 99 + 16 - -16 + 65;
        intConstants[6] = 0x57 ^ 0x51;
        intConstants[7] = 0xb8 ^ 0xb0;
    }

    /**
     * Base64-decodes input to UTF-8 text, then XORs each character with the key character at the
     * same position modulo the key length, so a five-character key wraps back to its first
     * character at the sixth input character.
     */
    private static String decodeBase64Xor(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        char[] inputChars = input.toCharArray();
        int inputLength = inputChars.length;
        int i = intConstants[0];
        while (isLessThan(i, inputLength)) {
            char c = inputChars[i];
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
        }

        return result.toString();
    }

    /**
     * Derives a Blowfish key from the MD5 digest of keyString and initialises the cipher with
     * intConstants[2], which is 2, the value of Cipher.DECRYPT_MODE. On any failure it prints the
     * trace and returns null, leaving that table slot null.
     */
    private static String decryptWithDigestKey(String encryptedData, String keyString) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(keyString.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStringTable() {
        // The table is sized by intConstants[6]; each slot filled below is addressed through
        // intConstants as well.
        stringTable = new String[intConstants[6]];
        stringTable[intConstants[0]] = decodeBase64Xor("Ljc1PAJZIzY9BA1lOyAXGDx6PgAXIi46X1k=", "yEZRe");
        stringTable[intConstants[1]] = decryptWithDigestKey("Zn2NfvpGYyfeEz49aSI6Rg==", "GftDp");
        stringTable[intConstants[2]] = decryptDes("+XCi/j4JjABdfw8T1HnI2g==", "aAych");
        stringTable[intConstants[3]] = decryptWithDigestKey("PoUCpcM07jbEyJnvFIoJGrR2SapjekvWRvnCdTdwPAk=", "awazF");
        stringTable[intConstants[4]] = decryptWithDigestKey("g/KAn4Tfm8AXgj60SluHOg==", "PRoLP");
        stringTable[intConstants[5]] = decryptDes("/GuiHcCX0fX3Tjh/7Tw6IQ==", "PHclo");
    }

    /**
     * Works like decryptWithDigestKey but for DES, trimming the MD5 digest with Arrays.copyOf to
     * intConstants[7] bytes before building the key.
     */
    private static String decryptDes(String encryptedData, String keyString) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(keyString.getBytes(StandardCharsets.UTF_8)), intConstants[7]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
