package optifine;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.BiomeGenBase;

public class RandomMobsProperties {
   public String basePath;
   private static String[] lookupStrings;
   public RandomMobsRule[] rules;
   public ResourceLocation[] resourceLocations;
   // Numeric constants used as indexes, defaults and cipher parameters
   private static int[] intConstants;
   public String name;

   static {
      initIntConstants();
      initStrings();
   }

   private static boolean isNegative(int value) {
      return value < 0;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private RangeListInt parseMinMaxHeight(Properties properties, int ruleIndex) {
      String minHeightStr = properties.getProperty(String.valueOf(new StringBuilder(lookupStrings[intConstants[6]]).append(ruleIndex)));
      String maxHeightStr = properties.getProperty(String.valueOf(new StringBuilder(lookupStrings[intConstants[7]]).append(ruleIndex)));
      if(isNull(minHeightStr) && isNull(maxHeightStr)) {
         return null;
      } else {
         int minHeight = intConstants[0];
         if(isNotNull(minHeightStr)) {
            minHeight = Config.parseInt(minHeightStr, intConstants[8]);
            if(isNegative(minHeight)) {
               Config.warn(String.valueOf(new StringBuilder(lookupStrings[intConstants[9]]).append(minHeightStr)));
               return null;
            }
         }

         int maxHeight = intConstants[10];
         if(isNotNull(maxHeightStr)) {
            maxHeight = Config.parseInt(maxHeightStr, intConstants[8]);
            if(isNegative(maxHeight)) {
               Config.warn(String.valueOf(new StringBuilder(lookupStrings[intConstants[11]]).append(maxHeightStr)));
               return null;
            }
         }

         if(isLessThan(maxHeight, minHeight)) {
            Config.warn(String.valueOf(new StringBuilder(lookupStrings[intConstants[12]]).append(minHeightStr).append(lookupStrings[intConstants[13]]).append(maxHeightStr)));
            return null;
         } else {
            RangeListInt heights = new RangeListInt();
            heights.addRange(new RangeInt(minHeight, maxHeight));
            return heights;
         }
      }
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   public boolean isValid(String path) {
      if(isNull(this.resourceLocations) && isNull(this.rules)) {
         Config.warn(String.valueOf(new StringBuilder(lookupStrings[intConstants[14]]).append(path)));
         return intConstants[0] != 0;
      } else {
         if(isNotNull(this.rules)) {
            for(int i = intConstants[0]; !isAtLeast(i, this.rules.length); ++i) {
               RandomMobsRule rule = this.rules[i];
               if(isZero(rule.isValid(path) ? 1 : 0)) {
                  return intConstants[0] != 0;
               }
            }
         }

         if(isNotNull(this.resourceLocations)) {
            for(int i = intConstants[0]; !isAtLeast(i, this.resourceLocations.length); ++i) {
               ResourceLocation location = this.resourceLocations[i];
               if(isZero(Config.hasResource(location) ? 1 : 0)) {
                  Config.warn(String.valueOf(new StringBuilder(lookupStrings[intConstants[15]]).append(location.getResourcePath())));
                  return intConstants[0] != 0;
               }
            }
         }

         return intConstants[1] != 0;
      }
   }

   public RandomMobsProperties(String path, ResourceLocation[] locations) {
      this.basePath = null;
      this.resourceLocations = null;
      this.rules = null;
      this.name = null;
      ConnectedParser parser = new ConnectedParser(lookupStrings[intConstants[0]]);
      this.name = parser.parseName(path);
      this.basePath = parser.parseBasePath(path);
      this.resourceLocations = locations;
   }

   private static String decryptDigestKey(String encoded, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         cipher.init(intConstants[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   public RandomMobsProperties(Properties properties, String path, ResourceLocation baseLocation) {
      this.basePath = null;
      this.resourceLocations = null;
      this.rules = null;
      this.name = null;
      ConnectedParser parser = new ConnectedParser(lookupStrings[intConstants[1]]);
      this.name = parser.parseName(path);
      this.basePath = parser.parseBasePath(path);
      this.rules = this.parseRules(properties, baseLocation, parser);
   }

   private static String decryptDes(String encoded, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[9]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(intConstants[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static void initStrings() {
      lookupStrings = new String[intConstants[16]];
      lookupStrings[intConstants[0]] = decryptDes("cP6g2EDdgqo/32xZLf8h5Q==", "KXyxv");
      lookupStrings[intConstants[1]] = decryptDigestKey("z6xvTSFuMlvlGG1hQ2P+UA==", "OzsvZ");
      lookupStrings[intConstants[2]] = decryptDes("D+rWWw0DS3w=", "cVXvI");
      lookupStrings[intConstants[3]] = decryptDes("7bZl9Z5TFxOtJG8hZazz0g==", "SCYjA");
      lookupStrings[intConstants[4]] = xorDecode("EAMnGxcBRA==", "rjHvr");
      lookupStrings[intConstants[5]] = decryptDes("5U3JktkWip9x/XayEEt+qA==", "XAXDs");
      lookupStrings[intConstants[6]] = xorDecode("GSYDIwAdKAUfSw==", "tOmke");
      lookupStrings[intConstants[7]] = decryptDigestKey("ptVBB2UYvMhssPLztNKwkQ==", "XIunU");
      lookupStrings[intConstants[9]] = xorDecode("OicMExUaLVofEB0BHxseGz1AUg==", "sIzry");
      lookupStrings[intConstants[11]] = xorDecode("GDgkOwc4MnI3CikeNzMMOSJoeg==", "QVRZk");
      lookupStrings[intConstants[12]] = decryptDigestKey("ST/cBCaaZJON4N9S3MQtTt48uaoB/qmuCEj8jFJof98=", "aXZuJ");
      lookupStrings[intConstants[13]] = decryptDes("V0QMAkI1v5U=", "IBDNk");
      lookupStrings[intConstants[14]] = decryptDigestKey("wYThHy100yj2WHRN9McgudJUv5HypLUe", "NQPCd");
      lookupStrings[intConstants[15]] = decryptDes("e26fk5e4reflckAHYc02sXb8m3NHPA6b", "DvFJb");
   }

   private RandomMobsRule[] parseRules(Properties properties, ResourceLocation baseLocation, ConnectedParser parser) {
      List ruleList = new ArrayList<>();
      int count = properties.size();

      for(int i = intConstants[0]; !isAtLeast(i, count); ++i) {
         // Rule keys are numbered starting from 1
         int ruleIndex = i + intConstants[1];
         String valuesStr = properties.getProperty(String.valueOf(new StringBuilder(lookupStrings[intConstants[2]]).append(ruleIndex)));
         if(isNotNull(valuesStr)) {
            int[] values = parser.parseIntList(valuesStr);
            int[] extraValues = parser.parseIntList(properties.getProperty(String.valueOf(new StringBuilder(lookupStrings[intConstants[3]]).append(ruleIndex))));
            BiomeGenBase[] biomes = parser.parseBiomes(properties.getProperty(String.valueOf(new StringBuilder(lookupStrings[intConstants[4]]).append(ruleIndex))));
            RangeListInt heights = parser.parseRangeListInt(properties.getProperty(String.valueOf(new StringBuilder(lookupStrings[intConstants[5]]).append(ruleIndex))));
            if(isNull(heights)) {
               heights = this.parseMinMaxHeight(properties, ruleIndex);
            }

            RandomMobsRule rule = new RandomMobsRule(baseLocation, values, extraValues, biomes, heights);
            ruleList.add(rule);
         }
      }

      return (RandomMobsRule[])ruleList.toArray(new RandomMobsRule[ruleList.size()]);
   }

   private static boolean isAtLeast(int value, int bound) {
      return value >= bound;
   }

   public ResourceLocation getTextureLocation(ResourceLocation defaultLocation, EntityLiving entity) {
      if(isNotNull(this.rules)) {
         for(int i = intConstants[0]; !isAtLeast(i, this.rules.length); ++i) {
            RandomMobsRule rule = this.rules[i];
            if(isNonZero(rule.matches(entity) ? 1 : 0)) {
               return rule.getTextureLocation(defaultLocation, entity.randomMobsId);
            }
         }
      }

      if(isNotNull(this.resourceLocations)) {
         int randomId = entity.randomMobsId;
         int index = randomId % this.resourceLocations.length;
         return this.resourceLocations[index];
      } else {
         return defaultLocation;
      }
   }

   private static boolean isLessThan(int value, int bound) {
      return value < bound;
   }

   private static void initIntConstants() {
      intConstants = new int[17];
      intConstants[0] = 0;
      intConstants[1] = 1;
      intConstants[2] = 2;
      intConstants[3] = 3;
      intConstants[4] = 168 ^ 172;
      intConstants[5] = 5;
      intConstants[6] = 6;
      intConstants[7] = 71 ^ 64;
      intConstants[8] = -1;
      intConstants[9] = 8;
      intConstants[10] = 256;
      intConstants[11] = 9;
      intConstants[12] = 10;
      intConstants[13] = 11;
      intConstants[14] = 12;
      intConstants[15] = 13;
      intConstants[16] = 14;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   // Base64-decodes the input and XORs it with the repeating key
   private static String xorDecode(String encoded, String key) {
      String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = intConstants[0];
      char[] chars = decoded.toCharArray();
      int length = chars.length;
      int i = intConstants[0];

      while(isLessThan(i, length)) {
         char c = chars[i];
         result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
         ++i;
      }

      return String.valueOf(result);
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }
}
