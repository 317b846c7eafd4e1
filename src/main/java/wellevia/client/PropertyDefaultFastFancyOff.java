package wellevia.client;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import optifine.Config;

public class PropertyDefaultFastFancyOff extends Property {
   public static final String[] PROPERTY_VALUES;
   public static final String[] USER_VALUES;
   private static String[] lookupStrings;
   private static int[] constants;

   public PropertyDefaultFastFancyOff(String propertyName, String userName, int defaultValue) {
      super(propertyName, PROPERTY_VALUES, userName, USER_VALUES, defaultValue);
   }

   @Override
    public boolean setPropertyValue(String value) {
      if(isNonZero(Config.equals(value, lookupStrings[PropertyDefaultFastFancyOff.constants[8]])?1:0)) {
         value = lookupStrings[PropertyDefaultFastFancyOff.constants[9]];
      }

      return super.setPropertyValue(value);
   }

   public boolean isDefault() {
      if(isZero(this.getValue())) {
         return " ".length() != 0;
      } else {
         return "".length() != 0;
      }
   }

   public boolean isFast() {
      if(isEqual(this.getValue(), PropertyDefaultFastFancyOff.constants[2])) {
         return " ".length() != 0;
      } else {
         return "".length() != 0;
      }
   }

   public boolean isOff() {
      if(isEqual(this.getValue(), PropertyDefaultFastFancyOff.constants[4])) {
         return " ".length() != 0;
      } else {
         return "".length() != 0;
      }
   }

   public boolean isFancy() {
      if(isEqual(this.getValue(), PropertyDefaultFastFancyOff.constants[3])) {
         return " ".length() != 0;
      } else {
         return "".length() != 0;
      }
   }

   private static void initStrings() {
      PropertyDefaultFastFancyOff.lookupStrings = new String[PropertyDefaultFastFancyOff.constants[10]];
      PropertyDefaultFastFancyOff.lookupStrings[PropertyDefaultFastFancyOff.constants[1]] = decodeXor("DDIpCBkEIw==", "hWOil");
      PropertyDefaultFastFancyOff.lookupStrings[PropertyDefaultFastFancyOff.constants[2]] = decryptDes("Ncc5pC8v86U=", "UpzKE");
      PropertyDefaultFastFancyOff.lookupStrings[PropertyDefaultFastFancyOff.constants[3]] = decryptDigest("ggIzmvYcFNI=", "jYgoo");
      PropertyDefaultFastFancyOff.lookupStrings[PropertyDefaultFastFancyOff.constants[4]] = decryptDigest("GdO5RPKmjWs=", "rdsRi");
      PropertyDefaultFastFancyOff.lookupStrings[PropertyDefaultFastFancyOff.constants[0]] = decodeXor("NwsiCgwfGg==", "snDky");
      PropertyDefaultFastFancyOff.lookupStrings[PropertyDefaultFastFancyOff.constants[5]] = decodeXor("MjYSOA==", "tWaLe");
      PropertyDefaultFastFancyOff.lookupStrings[PropertyDefaultFastFancyOff.constants[6]] = decryptDigest("KXja0rwttjo=", "VdLsd");
      PropertyDefaultFastFancyOff.lookupStrings[PropertyDefaultFastFancyOff.constants[7]] = decryptDes("B5C5KVBfQbs=", "gPgTs");
      PropertyDefaultFastFancyOff.lookupStrings[PropertyDefaultFastFancyOff.constants[8]] = decodeXor("NwgqNA==", "YgDQB");
      PropertyDefaultFastFancyOff.lookupStrings[PropertyDefaultFastFancyOff.constants[9]] = decodeXor("NRMN", "ZukmJ");
   }

   private static boolean isLessThan(int left, int right) {
      if(left < right) {
         return " ".length() != 0;
      } else {
         return "".length() != 0;
      }
   }

   // Base64-decodes the text, then XORs it with the repeating key
   private static String decodeXor(String encoded, String key) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder builder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = PropertyDefaultFastFancyOff.constants[1];
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int i = PropertyDefaultFastFancyOff.constants[1];
      while(isLessThan(i, length)) {
         char c = chars[i];
         builder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         "".length();
         ++keyIndex;
         ++i;
         "".length();
         if(-" ".length() >= ((0x68 ^ 0x7e) & ~(0x8f ^ 0x99))) {
            return null;
         }
      }

      return String.valueOf(builder);
   }

   private static boolean isEqual(int left, int right) {
      if(left == right) {
         return " ".length() != 0;
      } else {
         return "".length() != 0;
      }
   }

   private static void initConstants() {
      PropertyDefaultFastFancyOff.constants = new int[11];
      PropertyDefaultFastFancyOff.constants[0] = 101 + 9 - 12 + 75 ^ 123 + 114 - 217 + 149;
      PropertyDefaultFastFancyOff.constants[1] = (0x4C ^ 0x62 ^ (0x52 ^ 0x21)) & (0xF4 ^ 0x94 ^ (0x8E ^ 0xB3) ^ -" ".length());
      PropertyDefaultFastFancyOff.constants[2] = " ".length();
      PropertyDefaultFastFancyOff.constants[3] = "  ".length();
      PropertyDefaultFastFancyOff.constants[4] = "   ".length();
      PropertyDefaultFastFancyOff.constants[5] = 0xD ^ 8;
      PropertyDefaultFastFancyOff.constants[6] = 0xE8 ^ 0xBB ^ (0xEC ^ 0xB9);
      PropertyDefaultFastFancyOff.constants[7] = 0x2B ^ 0x2C;
      PropertyDefaultFastFancyOff.constants[8] = 0x3C ^ 0x34;
      PropertyDefaultFastFancyOff.constants[9] = 0x7C ^ 0x75;
      PropertyDefaultFastFancyOff.constants[10] = 0xF4 ^ 0x99 ^ (0xFE ^ 0x99);
   }

   // Decrypts Base64 text with DES, keyed by the first bytes of the key's digest
   private static String decryptDes(String encoded, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), PropertyDefaultFastFancyOff.constants[8]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(PropertyDefaultFastFancyOff.constants[3], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   static {
      initConstants();
      initStrings();
      String[] propertyValues = new String[PropertyDefaultFastFancyOff.constants[0]];
      propertyValues[PropertyDefaultFastFancyOff.constants[1]] = PropertyDefaultFastFancyOff.lookupStrings[PropertyDefaultFastFancyOff.constants[1]];
      propertyValues[PropertyDefaultFastFancyOff.constants[2]] = PropertyDefaultFastFancyOff.lookupStrings[PropertyDefaultFastFancyOff.constants[2]];
      propertyValues[PropertyDefaultFastFancyOff.constants[3]] = PropertyDefaultFastFancyOff.lookupStrings[PropertyDefaultFastFancyOff.constants[3]];
      propertyValues[PropertyDefaultFastFancyOff.constants[4]] = PropertyDefaultFastFancyOff.lookupStrings[PropertyDefaultFastFancyOff.constants[4]];
      PROPERTY_VALUES = propertyValues;
      String[] userValues = new String[PropertyDefaultFastFancyOff.constants[0]];
      userValues[PropertyDefaultFastFancyOff.constants[1]] = PropertyDefaultFastFancyOff.lookupStrings[PropertyDefaultFastFancyOff.constants[0]];
      userValues[PropertyDefaultFastFancyOff.constants[2]] = PropertyDefaultFastFancyOff.lookupStrings[PropertyDefaultFastFancyOff.constants[5]];
      userValues[PropertyDefaultFastFancyOff.constants[3]] = PropertyDefaultFastFancyOff.lookupStrings[PropertyDefaultFastFancyOff.constants[6]];
      userValues[PropertyDefaultFastFancyOff.constants[4]] = PropertyDefaultFastFancyOff.lookupStrings[PropertyDefaultFastFancyOff.constants[7]];
      USER_VALUES = userValues;
   }

   private static boolean isNonZero(int value) {
      if(value != 0) {
         return " ".length() != 0;
      } else {
         return "".length() != 0;
      }
   }

   private static boolean isZero(int value) {
      if(value == 0) {
         return " ".length() != 0;
      } else {
         return "".length() != 0;
      }
   }

   // Decrypts Base64 text, keyed by the full digest of the key
   private static String decryptDigest(String encoded, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         cipher.init(PropertyDefaultFastFancyOff.constants[3], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }
}
