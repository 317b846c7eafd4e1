/*
 * Resolves a field by its exact declared name on the class that a ReflectorClass supplies, and
 * makes it accessible before returning it. Each getField call queries the class again. Every
 * failure path returns null; only a missing name is logged, using message fragments decrypted in
 * the static initializer.
 */
package optifine;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Base64.Decoder;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class FieldLocatorName implements IFieldLocator
{
    private ReflectorClass reflectorClass = null;
    private String targetFieldName = null;
    private static String[] stringTable;
    private static int[] intConstants;

    public FieldLocatorName(ReflectorClass reflectorClass, String targetFieldName)
    {
        this.reflectorClass = reflectorClass;
        this.targetFieldName = targetFieldName;
    }

    @Override
    public Field getField()
    {
        // When the ReflectorClass yields no class, null is returned without logging anything.
        Class targetClass = this.reflectorClass.getTargetClass();

        if (targetClass == null)
        {
            return null;
        }
        else
        {
            try
            {
                // getDeclaredField sees only fields declared by this class itself, not inherited
                // ones.
                Field field = targetClass.getDeclaredField(this.targetFieldName);
                // Here intConstants[0] is 1, so this passes true and opens private fields for
                // reading and writing.
                field.setAccessible(intConstants[0] != 0);
                return field;
            }
            catch (NoSuchFieldException e)
            {
                // The message is built as fragment 1, class name, fragment 0, then the requested
                // field name.
                Config.log(stringTable[intConstants[1]] + targetClass.getName() + stringTable[intConstants[0]] + this.targetFieldName);
                return null;
            }
            catch (SecurityException e)
            {
                e.printStackTrace();
                return null;
            }
            catch (Throwable e)
            {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Blowfish decryption of Base64 text, keyed by the full 16-byte MD5 digest of the key;
     * intConstants[2] is 2, Cipher.DECRYPT_MODE. Any failure is printed and returns null.
     */
    private static String stringDecrypt(String data, String key)
    {
        try
        {
            String digestAlgorithm = "MD5";
            String keyAlgorithm = "Blowfish";
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(digestAlgorithm).digest(key.getBytes(StandardCharsets.UTF_8)), keyAlgorithm);
            String cipherAlgorithm = "Blowfish";
            Cipher cipher = Cipher.getInstance(cipherAlgorithm);
            int mode = intConstants[2];
            cipher.init(mode, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * DES variant: the key is the first intConstants[3] = 8 bytes of the MD5 digest.
     */
    private static String stringDecryptDes(String data, String key)
    {
        try
        {
            String digestAlgorithm = "MD5";
            MessageDigest messageDigest = MessageDigest.getInstance(digestAlgorithm);
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            byte[] keyDigest = messageDigest.digest(keyBytes);
            byte[] desKey = Arrays.copyOf(keyDigest, intConstants[3]);
            String keyAlgorithm = "DES";
            SecretKeySpec keySpec = new SecretKeySpec(desKey, keyAlgorithm);
            String cipherAlgorithm = "DES";
            Cipher cipher = Cipher.getInstance(cipherAlgorithm);
            int mode = intConstants[2];
            cipher.init(mode, keySpec);
            byte[] dataBytes = data.getBytes(StandardCharsets.UTF_8);
            Decoder decoder = Base64.getDecoder();
            byte[] encryptedBytes = decoder.decode(dataBytes);
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return null;
        }
    }

    private static void stringInit()
    {
        // Two slots; slot 1 is filled before slot 0, and the order has no effect on the result.
        stringTable = new String[intConstants[2]];
        int index1 = intConstants[1];
        stringTable[index1] = stringDecryptDes("HzwTcADsMQHRF+jLw6DbHJLgCtbQPYBf", "WsFaQ");
        int index0 = intConstants[0];
        stringTable[index0] = stringDecrypt("ilwLYmNAsYs=", "CrvsS");
    }

    /**
     * Unlike the sibling locators, index 0 holds 1 and index 1 holds 0, so intConstants[0] stands
     * for both true and the second message fragment. Index 2 serves as both the table size and the
     * cipher mode.
     */
    private static void intInit()
    {
        intConstants = new int[4];
        intConstants[0] = 1;
        intConstants[1] = 0;
        intConstants[2] = 2;
        intConstants[3] = 8;
    }

    /**
     * intInit runs first because stringInit and the decoders index into intConstants.
     */
    static
    {
        intInit();
        stringInit();
    }
}
