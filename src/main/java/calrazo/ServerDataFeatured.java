/*
 * A ServerData entry for featured servers. Its icon location is built once at class load from a
 * Blowfish-decrypted string. The static block fills the int table first because initStrings reads
 * it for the array size and the cipher mode.
 */
package calrazo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.util.ResourceLocation;

public class ServerDataFeatured extends ServerData {
    public static final ResourceLocation FEATURED_ICON;
    private static int[] intConstants;
    private static String[] stringConstants;
    static {
        initIntConstants();
        initStrings();
        FEATURED_ICON = new ResourceLocation(stringConstants[intConstants[0]]);
    }
    public ServerDataFeatured(String name,String ip) {
        // intConstants[0] is 0, so the superclass always gets false for its boolean argument.
        super(name, ip, intConstants[0] != 0);
    }

    private static void initStrings() {
        stringConstants = new String[intConstants[1]];
        stringConstants[intConstants[0]] = decryptBlowfish("RQIU20cMbq9qDYmoHs9OjfCuEztHyXcm2+pFk1eHVxA=", "TRXLF");
    }

    private static void initIntConstants() {
        intConstants = new int[3];
        // 0x40 ^ 0x6B and 0x59 ^ 0x72 are both 0x2B, so the result is 0.
        intConstants[0] = (((0x40 ^ 0x6B) & ~(0x59 ^ 0x72)));
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
    }

    /**
     * Decrypts Base64 input in mode 2 with an MD5-derived Blowfish key, and prints the trace and
     * returns null on any exception.
     */
    private static String decryptBlowfish(final String msg, final String password) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(msg.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
