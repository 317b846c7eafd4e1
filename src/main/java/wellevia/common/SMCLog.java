package wellevia.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class SMCLog {
   private static final String PREFIX;
   private static int[] intConstants;
   private static String[] prefixes;
   private static final Logger LOGGER;

   // Decodes the per-level message prefixes
   private static void initPrefixes() {
      prefixes = new String[intConstants[9]];
      prefixes[intConstants[0]] = xorDecode("DxwCLyUxPRkTYQ==", "TOjNA");
      prefixes[intConstants[1]] = decryptDes("JCpb0WdrPsP4Ay8yip3N2A==", "qtUpE");
      prefixes[intConstants[2]] = decryptDes("q1beHwo+nLMAyLo40AxrRA==", "PrKTT");
      prefixes[intConstants[3]] = decryptDes("pkbIPgsNeQAhF/TKgM8GRg==", "txxiD");
      prefixes[intConstants[4]] = xorDecode("PTEnCywDEDw3aA==", "fbOjH");
      prefixes[intConstants[5]] = decryptBlowfish("vcDwmgIPANsP99useOx2sg==", "AJMtp");
      prefixes[intConstants[6]] = decryptBlowfish("Z1oJskcHlzZhlK4Crbgg3A==", "kOSEk");
      prefixes[intConstants[7]] = xorDecode("IxI/EhQdMyQuUA==", "xAWsp");
      prefixes[intConstants[8]] = decryptBlowfish("osKuDa6Mm8xIFrjSMQxfGw==", "Umtiy");
   }

   public static void fine(String logMessage) {
      LOGGER.debug(String.valueOf(new StringBuilder(prefixes[intConstants[4]]).append(logMessage)));
   }

   // Base64-decodes the input, then XORs it with the repeating key
   private static String xorDecode(String input, String key) {
      input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder output = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIdx = intConstants[0];
      char[] inputChars = input.toCharArray();
      int inputLen = inputChars.length;
      int inputIdx = intConstants[0];

      while (isLessThan(inputIdx, inputLen)) {
         char inputChar = inputChars[inputIdx];
         output.append((char)(inputChar ^ keyChars[keyIdx % keyChars.length]));
         keyIdx++;
         inputIdx++;
      }

      return String.valueOf(output);
   }

   public static void info(String logMessage) {
      LOGGER.info(String.valueOf(new StringBuilder(prefixes[intConstants[3]]).append(logMessage)));
   }

   public static void warning(String logMessage, Object... args) {
      String formattedMessage = String.format(logMessage, args);
      LOGGER.warn(String.valueOf(new StringBuilder(prefixes[intConstants[6]]).append(formattedMessage)));
   }

   public static void warning(String logMessage) {
      LOGGER.warn(String.valueOf(new StringBuilder(prefixes[intConstants[2]]).append(logMessage)));
   }

   // Table of small integer constants used as indices and cipher parameters
   private static void initIntConstants() {
      intConstants = new int[10];
      intConstants[0] = ((191 ^ 132) & ~(165 ^ 158) ^ (55 ^ 113)) & (50 ^ 126 ^ (15 ^ 5) ^ -" ".length());
      intConstants[1] = " ".length();
      intConstants[2] = "  ".length();
      intConstants[3] = "   ".length();
      intConstants[4] = 113 ^ 117;
      intConstants[5] = 2 ^ 7;
      intConstants[6] = 127 ^ 81 ^ (100 ^ 76);
      intConstants[7] = 71 ^ 64;
      intConstants[8] = 113 ^ 121;
      intConstants[9] = 89 + 99 - 136 + 92 ^ 83 + 132 - 151 + 89;
   }

   public static void severe(String logMessage, Object... args) {
      String formattedMessage = String.format(logMessage, args);
      LOGGER.error(String.valueOf(new StringBuilder(prefixes[intConstants[5]]).append(formattedMessage)));
   }

   public static void severe(String logMessage) {
      LOGGER.error(String.valueOf(new StringBuilder(prefixes[intConstants[1]]).append(logMessage)));
   }

   public static void info(String logMessage, Object... args) {
      String formattedMessage = String.format(logMessage, args);
      LOGGER.info(String.valueOf(new StringBuilder(prefixes[intConstants[7]]).append(formattedMessage)));
   }

   private static boolean isLessThan(int value, int limit) {
      return value < limit;
   }

   public static void fine(String logMessage, Object... args) {
      String formattedMessage = String.format(logMessage, args);
      LOGGER.debug(String.valueOf(new StringBuilder(prefixes[intConstants[8]]).append(formattedMessage)));
   }

   static {
      initIntConstants();
      initPrefixes();
      PREFIX = prefixes[intConstants[0]];
      LOGGER = LogManager.getLogger();
   }

   private static String decryptDes(String input, String key) {
      try {
         SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(intConstants[2], secretKey);
         return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static String decryptBlowfish(String encryptedText, String password) {
      try {
         SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)), "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         cipher.init(intConstants[2], secretKey);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }
}
