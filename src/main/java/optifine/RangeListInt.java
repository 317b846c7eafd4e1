/*
 * Holds an ordered list of integer ranges and answers whether a value falls in any of them. Each
 * addRange call reassigns the backing array, and isInRange and toString walk that array by index
 * from zero. The static block must fill intConstants before initStringConstants runs, because the
 * string array's size, its slot indices and the DES key length all come from those numbers.
 */
package optifine;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class RangeListInt
{
    /**
     * Starts as an empty array because intConstants[0] evaluates to zero; the static block has
     * already run before any instance field is initialized.
     */
    private RangeInt[] ranges = new RangeInt[RangeListInt.intConstants[0]];
    private static String[] stringConstants;
    private static int[] intConstants;
    
    static
    {
       initIntConstants();
       initStringConstants();
    }

    public RangeListInt()
    {
    }

    public int getCountRanges()
    {
        return this.ranges.length;
    }

    public RangeInt getRange(int index)
    {
        return this.ranges[index];
    }

    public void addRange(RangeInt range)
    {
        // The field is reassigned to the array Config.addObjectToArray returns, and getCountRanges
        // and getRange read that array.
        this.ranges = (RangeInt[])Config.addObjectToArray(this.ranges, range);
    }

    public boolean isInRange(int value)
    {
        // Stops at the first range that contains the value. For example, with two ranges where
        // only the second contains it, the first is tested and skipped, then true is returned.
        // With no ranges the loop body never runs and the result is false.
        for (int i = intConstants[0]; !isGreaterOrEqual(i, ranges.length); ++i)
        {
            RangeInt range = this.ranges[i];

            if (isNonZero(range.isInRange(value) ? 1 : 0))
            {
                // intConstants[1] is one, so this is true.
                return intConstants[1] != 0;
            }
        }

        // intConstants[0] is zero, so this is false.
        return intConstants[0] != 0;
    }

    @Override
    public String toString()
    {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(stringConstants[intConstants[0]]);

        // Writes the separator only before entries after the first (i > 0), so an empty list
        // yields just the prefix and suffix.
        for (int i = intConstants[0]; !isGreaterOrEqual(i, this.ranges.length); ++i) { RangeInt range = this.ranges[i];

            if (isPositive(i)) {
                stringbuffer.append(stringConstants[intConstants[1]]);
            }

            stringbuffer.append(range.toString()); }

        stringbuffer.append(stringConstants[intConstants[2]]);
        return stringbuffer.toString();
    }

    private static void initIntConstants()
    {
       intConstants = new int[5];
       // Evaluates to zero: 0x24 ^ 0x3d is 0x19, and 0x19 masked with its own complement clears
       // every bit.
       intConstants[0] = (0x24 ^ 0x3d) & ~(0x19 ^ 0);
       intConstants[1] = " ".length();
       intConstants[2] = "  ".length();
       intConstants[3] = "   ".length();
       // 0x4f ^ 0x47 is 8, the number of MD5 digest bytes decryptDes keeps as its DES key.
       intConstants[4] = 0x4f ^ 0x47;
    }

    // Decodes the prefix, separator and suffix used by toString()
    private static void initStringConstants()
    {
       // Sized by intConstants[3], which is three. A decryption that fails leaves null in its
       // slot, which StringBuffer.append writes out as the text null.
       stringConstants = new String[intConstants[3]];
       stringConstants[intConstants[0]] = decryptDes("30yIPV8rv/M=", "ryCCU");
       stringConstants[intConstants[1]] = decryptCipher("kgWDq0v+y98=", "dsywT");
       stringConstants[intConstants[2]] = decryptXor("NQ==", "hnwhZ");
    }

    private static boolean isNonZero(int value)
    {
		return value != 0;
	}

	private static boolean isPositive(int value)
	{
		return (value > 0);
	}

	private static boolean isGreaterOrEqual(int first, int second)
    {
		return first >= second;
	}

	// Decrypts Base64 data with DES, keyed by the first 8 bytes of the secret's digest
	private static String decryptDes(String data, String secret)
    {
    	try
        {
            SecretKey secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(secret.getBytes(StandardCharsets.UTF_8)), intConstants[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(intConstants[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exc)
        {
            exc.printStackTrace();
        }

        // Reached only after an exception, once its stack trace has been printed.
        return null;
    }

    // Decodes Base64 data and XORs it with the secret's characters
    private static String decryptXor(String data, String secret)
    {
    	data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
     	StringBuilder stringbuilder = new StringBuilder();
            char[] achar = secret.toCharArray();
            // The key index wraps with modulo, so a short secret is reused cyclically. With a
            // 5-character secret, the sixth data character is XORed with the first secret
            // character.
            int j = intConstants[0];
            char[] achar1 = data.toCharArray();

            for (char c0 : achar1)
            {
                stringbuilder.append((char)(c0 ^ achar[j % achar.length]));
                ++j;
            }
     	return String.valueOf(stringbuilder);
    }

    // Decrypts Base64 data, keyed by the full digest of the secret
    private static String decryptCipher(String data, String secret)
    {
    	try
        {
            // Uses the whole 16-byte MD5 digest as the Blowfish key, whereas decryptDes truncates
            // it to 8 bytes.
            Key secretKey = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(secret.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exc)
        {
            exc.printStackTrace();
        }

        return null;
	}
}
