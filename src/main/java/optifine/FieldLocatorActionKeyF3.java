/*
 * Locates a boolean field of Minecraft by how it behaves rather than by its name.
 * getFieldRenderChunksMany flips the running client's renderChunksMany to true and then to false,
 * and keeps the single boolean field that tracks both writes. getField then passes that field to
 * ReflectorRaw.getFieldAfter as an anchor to pick a boolean field relative to it. Each failed step
 * logs a message and returns null; the message text comes from stringTable, which the static block
 * fills once intInit has set up the constants.
 */
package optifine;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Base64.Decoder;
import java.util.HashSet;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;

public class FieldLocatorActionKeyF3 implements IFieldLocator
{
    /**
     * Log message fragments, decrypted when the class loads; an entry is null if its decryption
     * threw.
     */
    private static String[] stringTable;
    /**
     * Holds the indexes, flags, cipher mode and DES key length used everywhere else in the class;
     * intInit must fill it before anything reads it.
     */
    private static int[] intConstants;

    @Override
    public Field getField()
    {
        Class minecraftClass = Minecraft.class;
        Field fieldRenderChunksMany = getFieldRenderChunksMany();

        if (fieldRenderChunksMany == null)
        {
            Config.log(stringTable[intConstants[0]] + minecraftClass.getName() + stringTable[intConstants[1]]);
            return null;
        }
        else
        {
            // The uniquely matched field is the anchor, and intConstants[0] (0) is passed as the
            // index; a null result is logged with fragments 2 and 3 framing the class name.
            Field fieldActionKeyF3 = ReflectorRaw.getFieldAfter(Minecraft.class, fieldRenderChunksMany, Boolean.TYPE, intConstants[0]);

            if (fieldActionKeyF3 == null)
            {
                Config.log(stringTable[intConstants[2]] + minecraftClass.getName() + stringTable[intConstants[3]]);
                return null;
            }
            else
            {
                return fieldActionKeyF3;
            }
        }
    }

    /**
     * Finds the single boolean field of Minecraft that follows the value of renderChunksMany
     * when it is set to true and to false.
     */
    private Field getFieldRenderChunksMany()
    {
        // Probes the live client instance, so the saved old value is what gets put back once both
        // reads are done.
        Minecraft mc = Minecraft.getMinecraft();
        boolean renderChunksManyOld = mc.renderChunksMany;
        Field[] fields = Minecraft.class.getDeclaredFields();
        // intConstants[1] is 1, so this writes true before the true-valued boolean fields are
        // collected; the false write that follows uses intConstants[0], which is 0.
        mc.renderChunksMany = intConstants[1] != 0;
        Field[] fieldsTrue = ReflectorRaw.getFields(mc, fields, Boolean.TYPE, Boolean.TRUE);
        mc.renderChunksMany = intConstants[0] != 0;
        Field[] fieldsFalse = ReflectorRaw.getFields(mc, fields, Boolean.TYPE, Boolean.FALSE);
        mc.renderChunksMany = renderChunksManyOld;
        HashSet setTrue = new HashSet(Arrays.asList(fieldsTrue));
        HashSet setFalse = new HashSet(Arrays.asList(fieldsFalse));
        // A field in both sets read true after the true write and false after the false write;
        // copying setTrue first leaves setTrue itself unchanged.
        HashSet setCommon = new HashSet(setTrue);
        setCommon.retainAll(setFalse);
        Field[] fieldsCommon = (Field[])setCommon.toArray(new Field[setCommon.size()]);
        // Zero candidates or several both give null, so getField logs instead of guessing; with
        // exactly one, index 0 returns it.
        if (fieldsCommon.length != intConstants[1])
        {
            return null;
        }
        else
        {
            return fieldsCommon[intConstants[0]];
        }
    }

    /**
     * Decrypts Base64 text with Blowfish, keyed by the full 16-byte MD5 digest of the key's UTF-8
     * bytes. intConstants[2] is 2, Cipher.DECRYPT_MODE. Any exception, such as bad Base64 or bad
     * padding, is printed and turns into null.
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

    /**
     * Same steps as stringDecrypt but with DES, whose key is the first intConstants[5] = 8 bytes
     * of the 16-byte MD5 digest.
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

    /**
     * Base64-decodes the data to UTF-8 text, then XORs each char with the key char at the same
     * position modulo the key length; with a 5-char key, data char 5 reuses key char 0. An empty
     * key makes the modulo throw ArithmeticException.
     */
    private static String stringDecryptXor(String data, String key)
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

    private static void stringInit()
    {
        // Four slots, filled by all three decoders; pairs 0/1 and 2/3 frame the class name in
        // getField's two failure messages.
        stringTable = new String[intConstants[4]];
        int index0 = intConstants[0];
        stringTable[index0] = stringDecryptDes("ByWVrutmz33hzLn4moEsregz/N1+Y/Xh", "QTNkx");
        int index1 = intConstants[1];
        stringTable[index1] = stringDecryptDes("OW9klsvpG4IpN/K7IK26rrR9PtlRvowP", "REpHe");
        int index2 = intConstants[2];
        stringTable[index2] = stringDecrypt("WOx7x3y6SYdfPaYMvJfh314f3x/F0FdR", "Mhsuq");
        int index3 = intConstants[3];
        stringTable[index3] = stringDecryptXor("ZhIXECsnHT8BOw5A", "HstdB");
    }

    /**
     * intInit must come first, since stringInit and every decoder index into intConstants.
     */
    static
    {
        intInit();
        stringInit();
    }
}
