/*
 * Serves shader pack resources from a zip archive on disk. The ZipFile is opened lazily by the
 * first hasDirectory or getResourceAsStream call and shared by later calls until close releases it
 * and clears the field, so a later lookup reopens the file. Both lookups strip a prefix with
 * StrUtils.removePrefix before fetching the entry, each taking a different string from the static
 * table. The static initializer builds that string table from the int table, so the int table must
 * be built first.
 */
package wellevia.client;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import optifine.StrUtils;

public class ShaderPackZip implements IShaderPack {
   protected File packFile;
   protected ZipFile packZipFile;
   private static String[] strings;
   private static int[] ints;

   /**
    * Only the file is kept and nothing is opened here, so a missing or unreadable file shows up
    * only at lookup time, where the exception is caught.
    */
   public ShaderPackZip(String name, File file) {
      this.packFile = file;
      this.packZipFile = null;
   }

   @Override
   public boolean hasDirectory(String dirName) {
      try {
         if(isNull(this.packZipFile)) {
            this.packZipFile = new ZipFile(this.packFile);
         }

         // Strips the table string at index 1, while getResourceAsStream strips the one at index
         // ints[0].
         String path = StrUtils.removePrefix(dirName, strings[ints[1]]);
         ZipEntry entry = this.packZipFile.getEntry(path);
         return isNotNull(entry)?(ints[1] != 0):(ints[0] != 0);
      } catch (IOException e) {
         // An archive that cannot be opened gives the same result as a missing entry, not an
         // exception.
         return (ints[0] != 0);
      }
   }

   @Override
   public InputStream getResourceAsStream(String resourceName) {
      try {
         if(isNull(this.packZipFile)) {
            this.packZipFile = new ZipFile(this.packFile);
         }

         String path = StrUtils.removePrefix(resourceName, strings[ints[0]]);
         ZipEntry zipEntry = this.packZipFile.getEntry(path);
         // The stream reads from the shared ZipFile, and ZipFile.close closes its open streams, so
         // a stream must be used up before close is called on this pack.
         return isNull(zipEntry)?null:this.packZipFile.getInputStream(zipEntry);
      } catch (Exception e) {
         return null;
      }
   }

   @Override
   public String getName() {
      return this.packFile.getName();
   }

   @Override
   public void close() {
      if(isNotNull(this.packZipFile)) {
         try {
            this.packZipFile.close();
         } catch (Exception e) {
            ;
         }

         // Cleared even when close throws, so the next lookup opens a fresh ZipFile rather than
         // reusing a closed one.
         this.packZipFile = null;
      }
   }

   /**
    * ints[1] and ints[2] are the lengths of one- and two-space strings, so 1 and 2; ints[2] sizes
    * the string table and, in desDecrypt, selects Cipher mode 2, which is DECRYPT_MODE.
    */
   private static void initInts() {
      ints = new int[4];
      ints[0] = (0x89 ^ 0x97) & ~(0x69 ^ 0x77);
      ints[1] = " ".length();
      ints[2] = "  ".length();
      ints[3] = 0x2f ^ 0x27;
   }

   private static void initStrings() {
      strings = new String[ints[2]];
      strings[ints[0]] = xorDecode("dQ==", "Znlre");
      strings[ints[1]] = desDecrypt("ct03EzZjFb0=", "GNQmP");
   }

   private static boolean isLessThan(int a, int b) {
      return a < b;
   }

   private static boolean isNull(Object object) {
      return object == null;
   }

   private static boolean isNotNull(Object object) {
      return object != null;
   }

   // Base64-decodes the input, then decrypts it with DES using a key derived from a digest of the key string
   private static String desDecrypt(String encoded, String key) {
      try {
         // Arrays.copyOf cuts the MD5 digest to ints[3] bytes; the bare "DES" transformation
         // leaves mode and padding to the provider's defaults.
         SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), ints[3]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(ints[2], secretKeySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception exception) {
         exception.printStackTrace();
         return null;
      }
   }

   // Base64-decodes the input, then XORs each char with the repeating key
   private static String xorDecode(String encoded, String key) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder stringBuilder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = ints[0];
      char[] chars = encoded.toCharArray();
      // The XOR works on the chars of the Base64-decoded UTF-8 text, not on the raw bytes.
      int length = encoded.toCharArray().length;
      int i = ints[0];
      while (ShaderPackZip.isLessThan(i, length)) {
         char c = chars[i];
         // The key repeats by modulo, so a 5-char key reuses the same key char every 5 positions;
         // an empty key makes the modulo throw ArithmeticException.
         stringBuilder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
         ++i;
      }
      return String.valueOf(stringBuilder);
   }

   static {
      ShaderPackZip.initInts();
      ShaderPackZip.initStrings();
   }
}
