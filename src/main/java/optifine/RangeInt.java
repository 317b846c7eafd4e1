package optifine;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class RangeInt {
    private int min;
    private int max;
    private static String[] messages;
    private static int[] intConstants;

    public RangeInt(final int val1, final int val2) {
        this.min = Math.min(val1, val2);
        this.max = Math.max(val1, val2);
    }

    private static boolean isAtMost(final int i, final int j) {
        return i <= j;
    }

    private static boolean isLessThan(final int i, final int j) {
        return i < j;
    }

    private static String decryptWithKey(final String encryptedData, final String key) {
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            final byte[] keyBytes = messageDigest.digest(key.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(RangeInt.intConstants[2], secretKeySpec);
            final byte[] encryptedBytes = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));
            final byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initMessages() {
        (RangeInt.messages = new String[RangeInt.intConstants[2]])[RangeInt.intConstants[0]] = decryptWithKey("31MdwsE/gPc=", "Zfoln");
        RangeInt.messages[RangeInt.intConstants[1]] = decryptWithKey("DdZdHqM/d94=", "pRkhC");
    }

    public int getMin() {
        return this.min;
    }

    public int getMax() {
        return this.max;
    }

    public boolean isInRange(final int val) {
        int satisfies;
        if (isLessThan(val, this.min)) {
            satisfies = RangeInt.intConstants[0];
        }
        else if (isAtMost(val, this.max)) {
            satisfies = RangeInt.intConstants[1];
        }
        else {
            satisfies = RangeInt.intConstants[0];
        }
        return (satisfies & 0x1) != 0x0;
    }

    @Override
    public String toString() {
        return String.valueOf(new StringBuilder(RangeInt.messages[RangeInt.intConstants[0]]).append(this.min).append(RangeInt.messages[RangeInt.intConstants[1]]).append(this.max));
    }

    private static void initIntConstants() {
        (RangeInt.intConstants = new int[3])[0] = (136 + 69 - 49 + 29 ^ 18 + 54 - -16 + 55)
                & (7 + 100 - 77 + 124 ^ 107 + 77 - 138 + 126 ^ -" ".length());
        RangeInt.intConstants[1] = " ".length();
        RangeInt.intConstants[2] = "  ".length();
    }

    static {
        initIntConstants();
        initMessages();
    }
}
