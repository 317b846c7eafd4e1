package wellevia.client;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import optifine.Lang;

public class PropertyDefaultTrueFalse extends Property {
   public static final String[] PROPERTY_VALUES;
   public static final String[] USER_VALUES;
   private static String[] lookupStrings;
   private static int[] constants;

   static {
      initConstants();
      initStrings();
      String[] propertyValues = new String[PropertyDefaultTrueFalse.constants[0]];
      propertyValues[PropertyDefaultTrueFalse.constants[1]] = PropertyDefaultTrueFalse.lookupStrings[PropertyDefaultTrueFalse.constants[1]];
      propertyValues[PropertyDefaultTrueFalse.constants[2]] = PropertyDefaultTrueFalse.lookupStrings[PropertyDefaultTrueFalse.constants[2]];
      propertyValues[PropertyDefaultTrueFalse.constants[3]] = PropertyDefaultTrueFalse.lookupStrings[PropertyDefaultTrueFalse.constants[3]];
      PROPERTY_VALUES = propertyValues;
      String[] userValues = new String[PropertyDefaultTrueFalse.constants[0]];
      userValues[PropertyDefaultTrueFalse.constants[1]] = PropertyDefaultTrueFalse.lookupStrings[PropertyDefaultTrueFalse.constants[0]];
      userValues[PropertyDefaultTrueFalse.constants[2]] = PropertyDefaultTrueFalse.lookupStrings[PropertyDefaultTrueFalse.constants[4]];
      userValues[PropertyDefaultTrueFalse.constants[3]] = PropertyDefaultTrueFalse.lookupStrings[PropertyDefaultTrueFalse.constants[5]];
      USER_VALUES = userValues;
   }

   // Decrypts Base64 text with DES, keyed by the first bytes of the key's digest
   private static String decryptDes(String encoded, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), PropertyDefaultTrueFalse.constants[7]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(PropertyDefaultTrueFalse.constants[3], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   // Decrypts Base64 text, keyed by the full digest of the key
   private static String decryptDigest(String encoded, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         cipher.init(PropertyDefaultTrueFalse.constants[3], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   public PropertyDefaultTrueFalse(String propertyName, String userName, int defaultValue) {
      super(propertyName, PROPERTY_VALUES, userName, USER_VALUES, defaultValue);
   }

   public boolean isTrue() {
      if(isEqual(this.getValue(), PropertyDefaultTrueFalse.constants[2])) {
         return " ".length() != 0;
      } else {
         return "".length() != 0;
      }
   }

   @Override
    public String getUserValue() {
      String s;
      if(isNonZero(this.isDefault()?1:0)) {
         s = Lang.getDefault();
         "".length();
         if(null != null) {
            return null;
         }
      } else if(isNonZero(this.isTrue()?1:0)) {
         s = Lang.getOn();
         "".length();
         if("  ".length() < -" ".length()) {
            return null;
         }
      } else if(isNonZero(this.isFalse()?1:0)) {
         s = Lang.getOff();
         "".length();
         if(-" ".length() == "   ".length()) {
            return null;
         }
      } else {
         s = super.getUserValue();
      }

      return s;
   }

   public boolean isDefault() {
      if(isZero(this.getValue())) {
         return " ".length() != 0;
      } else {
         return "".length() != 0;
      }
   }

   public boolean isFalse() {
      if(isEqual(this.getValue(), PropertyDefaultTrueFalse.constants[3])) {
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

   private static boolean isNonZero(int value) {
      if(value != 0) {
         return " ".length() != 0;
      } else {
         return "".length() != 0;
      }
   }

   private static boolean isEqual(int left, int right) {
      if(left == right) {
         return " ".length() != 0;
      } else {
         return "".length() != 0;
      }
   }

   private static void initStrings() {
      PropertyDefaultTrueFalse.lookupStrings = new String[PropertyDefaultTrueFalse.constants[6]];
      PropertyDefaultTrueFalse.lookupStrings[PropertyDefaultTrueFalse.constants[1]] = decryptDigest("uhC8IjMv2tA=", "HMrGV");
      PropertyDefaultTrueFalse.lookupStrings[PropertyDefaultTrueFalse.constants[2]] = decryptDigest("3M0H1icLKeM=", "WIfzK");
      PropertyDefaultTrueFalse.lookupStrings[PropertyDefaultTrueFalse.constants[3]] = decryptDigest("9BqwUHp46yg=", "Mslxf");
      PropertyDefaultTrueFalse.lookupStrings[PropertyDefaultTrueFalse.constants[0]] = decryptDigest("CjFVTNvLejw=", "EZFfX");
      PropertyDefaultTrueFalse.lookupStrings[PropertyDefaultTrueFalse.constants[4]] = decryptDes("AgU6ri0VGlU=", "kgJSN");
      PropertyDefaultTrueFalse.lookupStrings[PropertyDefaultTrueFalse.constants[5]] = decryptDigest("TZy++D1RrLs=", "nOUZg");
   }

   private static void initConstants() {
      PropertyDefaultTrueFalse.constants = new int[8];
      PropertyDefaultTrueFalse.constants[0] = "   ".length();
      PropertyDefaultTrueFalse.constants[1] = (1 ^ 0x3F ^ (0x85 ^ 0x9E)) & (114 + 164 - 235 + 126 ^ 12 + 81 - 41 + 88 ^ -" ".length());
      PropertyDefaultTrueFalse.constants[2] = " ".length();
      PropertyDefaultTrueFalse.constants[3] = "  ".length();
      PropertyDefaultTrueFalse.constants[4] = 0xA ^ 0x6E ^ (0xEA ^ 0x8A);
      PropertyDefaultTrueFalse.constants[5] = 0x5C ^ 0x59;
      PropertyDefaultTrueFalse.constants[6] = 0x24 ^ 0x22;
      PropertyDefaultTrueFalse.constants[7] = 83 + 62 - 120 + 146 ^ 93 + 130 - 172 + 112;
   }
}
