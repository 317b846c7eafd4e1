package optifine;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.util.ResourceLocation;

public class FontUtils {
    private static int[] constants;
    private static String[] strings;

    // Decrypts a Base64 string with a key derived from the digest of the given key
    private static String decryptWithDigestKey(String encryptedBase64, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] digestBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(digestBytes, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[2], keySpec);
            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedBase64.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decrypts a Base64 string with DES, the key being the truncated digest of the given key
    private static String decryptDes(String encoded, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] keyBytes = Arrays.copyOf(digest.digest(key.getBytes(StandardCharsets.UTF_8)), constants[9]);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], keySpec);
            byte[] encryptedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (final Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    // Decodes a Base64 string and XORs each char with the repeated key
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        int keyIndex = constants[0];
        for (char c : encoded.toCharArray()) {
            char d = key.toCharArray()[keyIndex % key.toCharArray().length];
            sb.append((char) (c ^ d));
            ++keyIndex;
        }
        return String.valueOf(sb);
    }

    public static void readCustomCharWidths(Properties props, float[] charWidth) {
        Set keys = props.keySet();
        Iterator it = keys.iterator();
        while (!isZero(it.hasNext() ? 1 : 0)) {
            String key = (String)it.next();
            if (!isNonZero(key.startsWith(strings[constants[3]]) ? 1 : 0)) continue;
            String indexStr = key.substring(strings[constants[3]].length());
            int idx = Config.parseInt(indexStr, constants[4]);
            if (!isNonNegative(idx) || !isLess(idx, charWidth.length)) continue;
            String value = props.getProperty(key);
            float width = Config.parseFloat(value, -1.0f);
            if (!isNonNegative(compareFloats(width, 0.0f))) continue;
            charWidth[idx] = width;
        }
    }

    private static int compareFloats(float x, float y) {
        return x > y ? 1 : (x == y ? 0 : -1);
    }

    private static boolean isLess(int x, int y) {
        return x < y;
    }

    private static boolean isZero(int x) {
        return x == 0;
    }

    public static float readFloat(Properties props, String key, float defVal) {
        String str = props.getProperty(key);
        if (isNull(str)) {
            return defVal;
        }
        float fsize = Config.parseFloat(str, Float.MIN_VALUE);
        if (isZero(compareFloatsSign(fsize, Float.MIN_VALUE))) {
            Config.warn(strings[constants[5]] + key + strings[constants[6]] + str);
            return defVal;
        }
        return fsize;
    }

    private static int compareFloatsSign(float x, float y) {
        return x > y ? 1 : (x == y ? 0 : -1);
    }

    public static ResourceLocation getHdFontLocation(ResourceLocation fontLoc) {
        if (isZero(Config.isCustomFonts() ? 1 : 0)) {
            return fontLoc;
        }
        if (isNull(fontLoc)) {
            return fontLoc;
        }
        String fontName = fontLoc.getResourcePath();
        String mcpatcherFont = strings[constants[7]];
        String hdFont = strings[constants[8]];
        if (isZero(fontName.startsWith(mcpatcherFont) ? 1 : 0)) {
            return fontLoc;
        }
        String suffix = fontName.substring(mcpatcherFont.length());
        fontName = hdFont + suffix;
        ResourceLocation locHD = new ResourceLocation(fontLoc.getResourceDomain(), fontName);
        if (isNonZero(Config.hasResource(Config.getResourceManager(), locHD) ? 1 : 0)) {
            return locHD;
        }
        return fontLoc;
    }

    public static Properties readFontProperties(ResourceLocation fontLoc) {
        String path = fontLoc.getResourcePath();
        Properties props = new Properties();
        String suffixFont = strings[constants[0]];
        if (isZero(path.endsWith(suffixFont) ? 1 : 0)) {
            return props;
        }
        String pathProps = path.substring(constants[0], path.length() - suffixFont.length()) + strings[constants[1]];
        try {
            ResourceLocation locProps = new ResourceLocation(fontLoc.getResourceDomain(), pathProps);
            InputStream in = Config.getResourceStream(Config.getResourceManager(), locProps);
            if (isNull(in)) {
                return props;
            }
            Config.log(strings[constants[2]] + pathProps);
            try {
                props.load(in);
            }
            finally {
                in.close();
            }
            return props;
        }
        catch (FileNotFoundException e) {
            return props;
        }
        catch (IOException exception) {
            exception.printStackTrace();
            return props;
        }
    }

    private static void initConstants() {
        constants = new int[10];
        constants[0] = 0 & -1;
        constants[1] = 1 & -1;
        constants[2] = 2 & -1;
        constants[3] = 3 & -1;
        constants[4] = -1 & -1;
        constants[5] = 4 & -1;
        constants[6] = 5 & -1;
        constants[7] = 4 ^ 2;
        constants[8] = 7 & -1;
        constants[9] = 8 & -1;
    }

    private static boolean isNonZero(int x) {
        return x != 0;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isNonNegative(int x) {
        return x >= 0;
    }

    private static void initStrings() {
        strings = new String[constants[9]];
        strings[constants[0]] = FontUtils.decodeXor("XgAMFA==", "ppbso");
        strings[constants[1]] = FontUtils.decodeXor("XzsHHRoUOQEbDwI=", "qKurj");
        strings[constants[2]] = FontUtils.decryptDes("tHYe52ptKFKqeuqJcCC3fg==", "zQtJr");
        strings[constants[3]] = FontUtils.decryptDes("9y093ifJXuc=", "UgkPD");
        strings[constants[5]] = FontUtils.decryptDes("EIokiPbO9AFrwnDpjb08qW3CVWA7jvf3", "fSawA");
        strings[constants[6]] = FontUtils.decodeXor("UHg=", "jXnhd");
        strings[constants[7]] = FontUtils.decryptDes("XxBU73VjQ+Df/mzl5glUSQ==", "zHeNC");
        strings[constants[8]] = FontUtils.decryptWithDigestKey("T+nsFPg603Ez5dkzxPLI/A==", "xnRTN");
    }

    static {
        FontUtils.initConstants();
        FontUtils.initStrings();
    }
}
