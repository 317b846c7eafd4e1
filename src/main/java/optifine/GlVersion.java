package optifine;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class GlVersion {
    private int major;
    private int minor;
    private int release;
    private String suffix;
    private static int[] constants;
    private static String[] strings;

    // Decodes a Base64 string and XORs each char with the repeated key
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        int keylen = constants[0];
        for (char c : encoded.toCharArray()) {
            char d = key.toCharArray()[keylen % key.toCharArray().length];
            sb.append((char) (c ^ d));
            ++keylen;
        }
        return String.valueOf(sb);
    }

    public int toInt() {
        return isGreater(this.minor, constants[1]) ? this.major * constants[2] + this.minor : (isGreater(this.release, constants[1]) ? this.major * constants[2] + this.minor * constants[3] + constants[1] : this.major * constants[2] + this.minor * constants[3] + this.release);
    }

    private static boolean isGreater(int x, int y) {
        return x > y;
    }

    public int getMajor() {
        return this.major;
    }

    public GlVersion(int major, int minor, int release, String suffix) {
        this.major = major;
        this.minor = minor;
        this.release = release;
        this.suffix = suffix;
    }

    public GlVersion(int major, int minor, int release) {
        this(major, minor, release, null);
    }

    @Override
    public String toString() {
        return isNull(this.suffix) ? String.valueOf(new StringBuilder().append(this.major).append(strings[constants[0]]).append(this.minor).append(strings[constants[4]]).append(this.release)) : String.valueOf(new StringBuilder().append(this.major).append(strings[constants[5]]).append(this.minor).append(strings[constants[6]]).append(this.release).append(this.suffix));
    }

    // Decrypts a Base64 string with a key derived from the digest of the given key
    private static String decryptWithDigestKey(String encryptedBase64, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] digestBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(digestBytes, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[5], keySpec);
            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedBase64.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    public GlVersion(int major, int minor) {
        this(major, minor, constants[0]);
    }

    public int getMinor() {
        return this.minor;
    }

    public int getRelease() {
        return this.release;
    }

    private static void initConstants() {
        constants = new int[8];
        constants[0] = 0 & -1;
        constants[1] = 9 & -1;
        constants[2] = 100 & -1;
        constants[3] = 10 & -1;
        constants[4] = 4 ^ 5;
        constants[5] = 4 ^ 6;
        constants[6] = 1 ^ 2;
        constants[7] = 4 & -1;
    }

    private static void initStrings() {
        strings = new String[constants[7]];
        strings[constants[0]] = GlVersion.decryptWithDigestKey("p9fWBw4wv4g=", "KJnPl");
        strings[constants[4]] = GlVersion.decodeXor("ZQ==", "KwDLw");
        strings[constants[5]] = GlVersion.decodeXor("YA==", "NXxWI");
        strings[constants[6]] = GlVersion.decodeXor("Yw==", "MKWBk");
    }

    static {
        GlVersion.initConstants();
        GlVersion.initStrings();
    }
}
