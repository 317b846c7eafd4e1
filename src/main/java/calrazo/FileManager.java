/*
 * Holds the shared Gson instance and two directories, a root folder and a mods folder inside it,
 * and converts between JSON files and objects. The directory names are not stored as plain
 * literals. The static block first fills a small int table, then decrypts the names with Blowfish
 * and DES keys derived from MD5 digests, and only then builds the two File objects. init creates
 * both folders on disk, and readFromJson and writeJsonToFile use the same Gson for both
 * directions.
 */
package calrazo;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class FileManager {

    private static Gson gson;
    private static File ROOT_DIR;
    private static File MODS_DIR;
    private static int[] intConstants;  private static boolean isZero(int n) { return n == 0; } private static boolean isNull(Object obj) { return obj == null; }
    private static String[] stringConstants;
    static {
        // This order is required because initStrings reads intConstants for its array size, cipher
        // mode and DES key length, and the File fields below read stringConstants.
        initIntConstants();
        initStrings();
        gson = new Gson();
        ROOT_DIR = new File(stringConstants[intConstants[0]]);
        MODS_DIR = new File(ROOT_DIR, stringConstants[intConstants[1]]);
    }

    /**
     * Joins every line of the file into one string and lets Gson map it to type; dropping the line
     * breaks does no harm to JSON. On an IOException it prints the trace and returns null.
     */
    public static <T> T readFromJson(File file,Class<T> type) {
        try {
            final FileInputStream inputStream = new FileInputStream(file);
            final InputStreamReader reader = new InputStreamReader(inputStream);
            final BufferedReader bufferedReader = new BufferedReader(reader);
            final StringBuilder json = new StringBuilder();
            String line;
            while (!isNull(line = bufferedReader.readLine())) json.append(line);
            bufferedReader.close();
            reader.close();
            inputStream.close();
            // Gson also returns null for an empty file, so a null result can mean empty input or a
            // read error.
            return gson.fromJson(String.valueOf(json), type);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    public static void init(){
        if(isZero(ROOT_DIR.exists() ? 1 : 0))ROOT_DIR.mkdirs();
        if(isZero(MODS_DIR.exists() ? 1 : 0))MODS_DIR.mkdirs();
    }
    /**
     * Overwrites file with the JSON of object, creating the file first if it is absent. The result
     * is true on success and false on IOException, because intConstants[1] is 1 and
     * intConstants[0] is 0.
     */
    public static boolean writeJsonToFile(File file,Object object){
        try {
            if(isZero(file.exists() ? 1 : 0))file.createNewFile();
            final FileOutputStream outputStream = new FileOutputStream(file);
            outputStream.write(gson.toJson(object).getBytes());
            outputStream.flush();
            outputStream.close();
        }catch (IOException e){
            e.printStackTrace();
            return intConstants[0] != 0;
        }
        return intConstants[1] != 0;
    }

    public static File getModDirectory() {
        return MODS_DIR;
    }

    public static Gson getGson() {
        return gson;
    }

    private static void initIntConstants() {
        intConstants = new int[4];
        // Evaluates to 0: 1 ^ (0x9D ^ 0x8A) is 0x16, the right side is 0x16 ^ -1, which is ~0x16,
        // and x & ~x is always 0.
        intConstants[0] = (" ".length() ^ (0x9D ^ 0x8A)) & (0x52 ^ 0x59 ^ (0x6C ^ 0x71) ^ -" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        // Shift binds tighter than XOR, so this is 4 ^ 12, which is 8, the byte length of a DES
        // key.
        intConstants[3] = ("  ".length() << (0x28 ^ 0x29) ^ "   ".length() << "  ".length());
    }

    private static void initStrings() {
        stringConstants = new String[intConstants[2]];
        stringConstants[intConstants[0]] = decryptBlowfish("BkmzWKUqojQ1G+8M+eF2ag==", "dxiHT");
        stringConstants[intConstants[1]] = decryptDes("5dgJhHkEeJ8=", "xxtsq");
    }

    /**
     * The key is the 16-byte MD5 of password in UTF-8. msg is Base64-decoded, decrypted in mode 2
     * (Cipher.DECRYPT_MODE) and read as UTF-8. Any exception prints the trace and yields null.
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

    private static String decryptDes(final String msg, final String password) {
        try {
            // MD5 gives 16 bytes but DES takes 8, so the digest is truncated to intConstants[3].
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)), intConstants[3]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(msg.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
