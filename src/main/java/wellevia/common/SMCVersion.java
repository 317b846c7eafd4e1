package wellevia.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SMCVersion {
   public static final int buildNumber;
   public static final int versionNumber;
   private static int[] versionInts;
   private static String[] versionStrings;
   public static final String mcVersion;
   public static final String versionString;

   static {
      initVersionInts();
      initVersionStrings();
      buildNumber = versionInts[0];
      versionNumber = versionInts[1];
      versionString = versionStrings[versionInts[2]];
      mcVersion = versionStrings[versionInts[3]];
   }

   private static String decryptDes(String encryptedText, String password) {
      try {
         SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)), versionInts[5]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(versionInts[4], secretKey);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static void initVersionStrings() {
      versionStrings = new String[versionInts[4]];
      versionStrings[versionInts[2]] = decryptDes("Mz5JOyKKUTU=", "IsNwC");
      versionStrings[versionInts[3]] = xorDecode("WF9h", "iqYbG");
   }

   private static boolean isLessThan(int value, int limit) {
      return value < limit;
   }

   // Base64-decodes the input, then XORs it with the repeating key
   private static String xorDecode(String input, String key) {
      input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder output = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIdx = versionInts[2];
      char[] inputChars = input.toCharArray();
      int inputLen = inputChars.length;
      int inputIdx = versionInts[2];

      while (isLessThan(inputIdx, inputLen)) {
         char inputChar = inputChars[inputIdx];
         output.append((char)(inputChar ^ keyChars[keyIdx % keyChars.length]));
         keyIdx++;
         inputIdx++;
      }

      return String.valueOf(output);
   }

   // Build and version numbers plus indices and cipher parameters
   private static void initVersionInts() {
      versionInts = new int[6];
      versionInts[0] = 119 ^ 91 ^ 34 + 111 - 131 + 113;
      versionInts[1] = ~8833 & 140941;
      versionInts[2] = (28 ^ 33) & ~(140 ^ 177);
      versionInts[3] = " ".length();
      versionInts[4] = "  ".length();
      versionInts[5] = 27 + 25 - 7 + 105 ^ 65 + 90 - 111 + 114;
   }
}
