package optifine;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.ClientBrandRetriever;

public class VersionCheckThread extends Thread {
   private static int[] intConstants;
   private static String[] stringTable;

   @Override
   public void run() {
      HttpURLConnection connection = null;

      try {
         Config.dbg(stringTable[intConstants[0]]);
         URL url = new URL(stringTable[intConstants[1]]);
         connection = (HttpURLConnection)url.openConnection();
         if (Config.getGameSettings().snooperEnabled) {
            connection.setRequestProperty(stringTable[intConstants[2]], stringTable[intConstants[3]]);
            connection.setRequestProperty(stringTable[intConstants[4]], String.valueOf(ClientBrandRetriever.getClientModName()));
            connection.setRequestProperty(stringTable[intConstants[5]], stringTable[intConstants[6]]);
            connection.setRequestProperty(stringTable[intConstants[7]], stringTable[intConstants[8]]);
            connection.setRequestProperty(stringTable[intConstants[9]], String.valueOf(System.getProperty(stringTable[intConstants[10]])));
            connection.setRequestProperty(stringTable[intConstants[11]], String.valueOf(Config.getAvailableProcessors()));
            connection.setRequestProperty(stringTable[intConstants[12]], String.valueOf(Config.openGlVersion));
            connection.setRequestProperty(stringTable[intConstants[13]], String.valueOf(Config.openGlVendor));
         }

         connection.setDoInput(true);
         connection.setDoOutput(false);
         connection.connect();

         try {
            InputStream inputStream = connection.getInputStream();
            String response = Config.readInputStream(inputStream);
            inputStream.close();
            String[] tokens = Config.tokenize(response, stringTable[intConstants[14]]);
            if (tokens.length >= 1) {
               String version = tokens[0].trim();
               Config.dbg(stringTable[intConstants[15]] + version);
               if (Config.compareRelease(version, stringTable[intConstants[16]]) > 0) {
                  Config.setNewRelease(version);
               }

               return;
            }
         } finally {
            if (connection != null) {
               connection.disconnect();
            }
         }
      } catch (Exception exception) {
         Config.dbg(exception.getClass().getName() + stringTable[intConstants[17]]
            + exception.getMessage());
      }
   }

   private static String decryptDesBase64(String encoded, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(Cipher.DECRYPT_MODE, keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception exception) {
         exception.printStackTrace();
         return null;
      }
   }

   private static String decryptBlowfishBase64(String encoded, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         cipher.init(Cipher.DECRYPT_MODE, keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception exception) {
         exception.printStackTrace();
         return null;
      }
   }

   private static String decodeXorBase64(String encoded, String key) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder stringbuilder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int i = 0;

      for(char c : encoded.toCharArray()) {
         stringbuilder.append((char)(c ^ keyChars[i % keyChars.length]));
         ++i;
      }

      return String.valueOf(stringbuilder);
   }

   private static boolean isGreaterOrEqual(int value, int other) {
      return value >= other;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNonPositive(int value) {
      return value <= 0;
   }

   private static boolean isLessThan(int value, int other) {
      return value < other;
   }

   private static void initIntConstants() {
      intConstants = new int[19];
      intConstants[0] = (22 ^ '\"') & ~('p' ^ 'D');
      intConstants[1] = " ".length();
      intConstants[2] = "  ".length();
      intConstants[3] = "   ".length();
      intConstants[4] = 93 ^ 89;
      intConstants[5] = 129 ^ 132;
      intConstants[6] = 100 ^ 98;
      intConstants[7] = 92 ^ 91;
      intConstants[8] = 135 ^ 143;
      intConstants[9] = 108 ^ 85 ^ 139 ^ 187;
      intConstants[10] = 89 ^ 29 ^ 47 ^ 97;
      intConstants[11] = 38 + 24 - 1 + 97 ^ 20 + 89 - 21 + 61;
      intConstants[12] = 148 ^ 176 ^ 84 ^ 124;
      intConstants[13] = 57 ^ 52;
      intConstants[14] = 101 ^ 107;
      intConstants[15] = 52 ^ 59;
      intConstants[16] = 190 ^ 174;
      intConstants[17] = 56 ^ 41;
      intConstants[18] = 189 ^ 175;
   }

   // Decodes the class's string constants once at class load
   private static void initStringTable() {
      stringTable = new String[intConstants[18]];
      stringTable[intConstants[0]] = decodeXorBase64("ESQmDCI7IiRPLz0+YwEsJWw1CjshJSwB", "RLCoI");
      stringTable[intConstants[1]] = System.getProperty("optifine.versionUrl", decryptBlowfishBase64("KSKvvDK9HIWJyVV8x6FO7UGqlml7+YN8IstvAoI4exBMd4dXBoYjCQ==", "nERqg"));
      stringTable[intConstants[2]] = decodeXorBase64("NFkqOR0JWTs9Ah8dAjY=", "ltmXp");
      stringTable[intConstants[3]] = decryptBlowfishBase64("r2tIlw00suE=", "fpyVQ");
      stringTable[intConstants[4]] = decryptDesBase64("tjES/8uiF5NsaoGl6d8OkQ==", "ntJWr");
      stringTable[intConstants[5]] = decodeXorBase64("AFsfKj8sHzUg", "XvZNV");
      stringTable[intConstants[6]] = decryptBlowfishBase64("l3uojSw7X2A=", "Xzmix");
      stringTable[intConstants[7]] = decryptDesBase64("rvsrU7sHzM7UqaNJxMjv4g==", "ibPdR");
      stringTable[intConstants[8]] = decryptDesBase64("/3gir6yCMuk=", "kLDDU");
      stringTable[intConstants[9]] = decodeXorBase64("IWgtJhoYaDEiHgosCCk=", "yEgGl");
      stringTable[intConstants[10]] = decryptBlowfishBase64("a8cI3bXEym+I+EJGoMdDnw==", "tBMMe");
      stringTable[intConstants[11]] = decryptBlowfishBase64("Vvdu8A5r6xsfMNVz+BmvMg==", "HAgGx");
      stringTable[intConstants[12]] = decryptBlowfishBase64("7iEgowX+f8WbcGzF+fQQU1p2yEDqn28+", "awkbL");
      stringTable[intConstants[13]] = decryptDesBase64("rsn2mpk9twc6nf7uoLcM1w==", "LUrGK");
      stringTable[intConstants[14]] = decryptBlowfishBase64("YfQSYLoI4O4=", "tdBRD");
      stringTable[intConstants[15]] = decodeXorBase64("OxQQPT4CH0IoOBgfBnR3", "mqbNW");
      stringTable[intConstants[16]] = decodeXorBase64("ODIKHiw9Qw==", "pvUKs");
      stringTable[intConstants[17]] = decryptDesBase64("B94jUQSrTaA=", "HQOKc");
   }

   static {
      initIntConstants();
      initStringTable();
   }
}
