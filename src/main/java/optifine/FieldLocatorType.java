/*
 * Finds the n-th field, counting from zero, whose declared type is exactly a given class among the
 * fields declared by the class a ReflectorClass supplies. getField walks getDeclaredFields in
 * array order and counts only exact type matches. It returns the match whose count equals
 * targetFieldIndex, after making it accessible. If there is no such match, it logs the class, type
 * and index using fragments decoded at class load; thrown errors are printed and give null.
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

public class FieldLocatorType implements IFieldLocator
{
    private ReflectorClass reflectorClass = null;
    private Class targetFieldType = null;
    /**
     * Zero-based rank among fields of the target type; the two-argument constructor passes
     * intConstants[0], which is 0, to take the first match.
     */
    private int targetFieldIndex = 0;
    private static String[] stringTable;
    private static int[] intConstants;

    public FieldLocatorType(ReflectorClass reflectorClass, Class targetFieldType)
    {
        // intConstants is already set here, because creating an instance first completes the
        // static initializer.
        this(reflectorClass, targetFieldType, intConstants[0]);
    }

    public FieldLocatorType(ReflectorClass reflectorClass, Class targetFieldType, int targetFieldIndex)
    {
        this.reflectorClass = reflectorClass;
        this.targetFieldType = targetFieldType;
        this.targetFieldIndex = targetFieldIndex;
    }

    @Override
    public Field getField()
    {
        Class targetClass = this.reflectorClass.getTargetClass();

        if (targetClass == null)
        {
            return null;
        }
        else
        {
            try
            {
                Field[] fields = targetClass.getDeclaredFields();
                // matchIndex counts the type matches seen so far, and fieldIndex scans every
                // declared field. For example, with fields int a, String b, int c and
                // targetFieldIndex 1: a is match 0 and is skipped, b does not match, and c is
                // match 1 and is returned.
                int matchIndex = intConstants[0];
                int fieldIndex = intConstants[0];

                while (true)
                {
                    // Apart from exceptions, the loop leaves only by returning a match or, once
                    // fieldIndex reaches fields.length, through the log line below.
                    if (!isGreaterOrEqual(fieldIndex, fields.length))
                    {
                        Field field = fields[fieldIndex];

                        // Comparing Class objects by identity means only the exact type matches: a
                        // subtype does not, and neither does boxed Boolean for boolean.class.
                        if (isSameReference(field.getType(), this.targetFieldType))
                        {
                            if (isEqual(matchIndex, this.targetFieldIndex))
                            {
                                // intConstants[1] is 1, so accessibility is set to true.
                                field.setAccessible(intConstants[1] != 0);
                                return field;
                            }

                            ++matchIndex;
                        }

                        ++fieldIndex;
                        continue;
                    }

                    // Fragments 0 to 3 surround the class name, the wanted type and the requested
                    // index, in that order.
                    Config.log(stringTable[intConstants[0]] + targetClass.getName() + stringTable[intConstants[1]] + this.targetFieldType + stringTable[intConstants[2]] + this.targetFieldIndex + stringTable[intConstants[3]]);
                    return null;
                }
            }
            catch (SecurityException securityException)
            {
                securityException.printStackTrace();
            }
            catch (Throwable throwable)
            {
                // Both catches only print and then fall through to the null return below.
                throwable.printStackTrace();
            }

            return null;
        }
    }

    /**
     * Base64-decodes the data to UTF-8 text and XORs each char with the key char at its position
     * modulo the key length, so a 5-char key starts over from char 5.
     */
    private static String xor(String data, String key)
    {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        char[] dataChars = data.toCharArray();
        int length = dataChars.length;

        for (int index = intConstants[0]; index < length; ++index)
        {
            char dataChar = dataChars[index];
            char keyChar = keyChars[keyIndex % keyChars.length];
            char decodedChar = (char)(dataChar ^ keyChar);
            builder.append(decodedChar);
            ++keyIndex;
        }

        return String.valueOf(builder);
    }

    private static void stringInit()
    {
        // Four slots for the not-found message; slot 0 comes from DES and the rest from the XOR
        // decoder.
        stringTable = new String[intConstants[4]];
        int index0 = intConstants[0];
        stringTable[index0] = stringDecryptDes("FnbHazD7KUsYsvCEHEopXuJ3Gb/MoIGn", "DKOgz");
        int index1 = intConstants[1];
        stringTable[index1] = xor("YFoZMTMpQE0=", "LzmHC");
        int index2 = intConstants[2];
        stringTable[index2] = xor("SWwGCxMANFVF", "eLoew");
        int index3 = intConstants[3];
        stringTable[index3] = xor("", "TIBkC");
    }

    /**
     * Indexes 0 to 4 hold their own value, and index 5 holds 8, the DES key length.
     */
    private static void intInit()
    {
        intConstants = new int[6];
        intConstants[0] = 0;
        intConstants[1] = 1;
        intConstants[2] = 2;
        intConstants[3] = 3;
        intConstants[4] = 4;
        intConstants[5] = 8;
    }

    private static boolean isEqual(int first, int second)
    {
        return first == second;
    }

    private static boolean isGreaterOrEqual(int first, int second)
    {
        return first >= second;
    }

    /**
     * DES decryption of Base64 text, using the first 8 bytes of the key's MD5 digest as the key;
     * mode 2 is Cipher.DECRYPT_MODE. Failures are printed and return null.
     */
    private static String stringDecryptDes(String data, String key)
    {
        try
        {
            String digestAlgorithm = "MD5";
            MessageDigest messageDigest = MessageDigest.getInstance(digestAlgorithm);
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            byte[] keyDigest = messageDigest.digest(keyBytes);
            byte[] desKey = Arrays.copyOf(keyDigest, intConstants[5]);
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

    private static boolean isSameReference(Object first, Object second)
    {
        return first == second;
    }

    /**
     * intInit must run first, since stringInit, the decoders and the two-argument constructor read
     * intConstants.
     */
    static
    {
        intInit();
        stringInit();
    }
}
