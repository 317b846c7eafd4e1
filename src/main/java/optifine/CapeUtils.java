/*
 * Fetches a player's cape image from a URL built from a configurable prefix, the player's name and
 * a fixed suffix, and registers it with the texture manager under a resource location derived from
 * the URL's file name. The string parts are decoded once in the static initializer, which must run
 * after the integer table because it sizes and indexes the strings array from it. downloadCape
 * reuses a finished download, or else starts one whose buffer passes the image through parseCape
 * and points the player at the texture when it arrives.
 */
package optifine;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.IImageBuffer;
import net.minecraft.client.renderer.ImageBufferDownload;
import net.minecraft.client.renderer.ThreadDownloadImageData;
import net.minecraft.client.renderer.texture.ITextureObject;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.util.ResourceLocation;

import org.apache.commons.io.FilenameUtils;

public class CapeUtils {
   private static String[] strings;
   private static int[] intConstants;

   static {
      initIntConstants();
      initStrings();
   }

   /**
    * Starts from a 64×32 canvas and doubles both sides together until the image fits, keeping the
    * 2:1 ratio: a 100×40 image gives 128×64, and a 0×0 one keeps 64×32. The source is drawn at the
    * top-left of an ARGB canvas (type 2), leaving the rest transparent.
    */
   public static BufferedImage parseCape(BufferedImage img) {
      int capeWidth = intConstants[3];
      int capeHeight = intConstants[4];
      int width = img.getWidth();

      // Doubles the canvas size until the source image fits
      for(int height = img.getHeight(); !isGreaterOrEqual(capeWidth, width) || !isGreaterOrEqual(capeHeight, height); capeHeight *= intConstants[2]) {
         capeWidth *= intConstants[2];
      }

      BufferedImage capeImage = new BufferedImage(capeWidth, capeHeight, intConstants[2]);
      Graphics graphics = capeImage.getGraphics();
      graphics.drawImage(img, intConstants[0], intConstants[0], null);
      graphics.dispose();
      return capeImage;
   }

   private static boolean isGreaterOrEqual(int i, int i1) {
      return i >= i1;
   }

   /**
    * Base64-decodes the input as UTF-8, then XORs each char with the key's chars in turn, wrapping
    * around the key; an empty key makes the modulo throw ArithmeticException.
    */
   private static String xorDecode(String secret, String key) {
      secret = new String(Base64.getDecoder().decode(secret.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder sb = new StringBuilder();
      char[] keys = key.toCharArray();
      int key2 = intConstants[0];
      char[] chars = secret.toCharArray();
      int length = chars.length;
      int i = intConstants[0];

      while(isLessThan(i, length)) {
         char c = chars[i];
         sb.append((char)(c ^ keys[key2 % keys.length]));
         ++key2;
         ++i;
      }

      return String.valueOf(sb);
   }

   private static boolean isLessThan(int i, int i1) {
      return i < i1;
   }

   private static void initIntConstants() {
      intConstants = new int[7];
      intConstants[0] = 0;
      intConstants[1] = 1;
      intConstants[2] = 2;
      intConstants[3] = 64;
      intConstants[4] = 32;
      intConstants[5] = 3;
      intConstants[6] = 8;
   }

   /**
    * Index 0 is the URL prefix, which the optifine.capeUrl system property overrides; index 1
    * follows the username in the URL, and index 2 prefixes the texture's resource location.
    */
   private static void initStrings() {
      strings = new String[intConstants[5]];
      strings[intConstants[0]] = System.getProperty("optifine.capeUrl", decryptDes("9cutp0eDgdWJgLmwvCM83EPCQE9eYznkc9WtYvwINPg=", "SkNPO"));
      strings[intConstants[1]] = xorDecode("WSU2Pg==", "wUXYY");
      strings[intConstants[2]] = xorDecode("CiUZDhZG", "iDike");
   }

   /**
    * The DES key is the first 8 bytes of the password's MD5 digest, and mode 2 is
    * Cipher.DECRYPT_MODE; any failure prints the trace and yields null.
    */
   private static String decryptDes(String data, String password) {
      try {
         SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)), intConstants[6]), "DES");
         Cipher decipher = Cipher.getInstance("DES");
         decipher.init(intConstants[2], key);
         byte[] decrypted = decipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)));
         return new String(decrypted, StandardCharsets.UTF_8);
      } catch (Exception ex) {
         ex.printStackTrace();
         return null;
      }
   }

   private static boolean isNotNull(Object o) {
      return o != null;
   }

   private static boolean isNonZero(int n) {
      return n != 0;
   }

   private static boolean isZero(int n) {
      return n == 0;
   }

   public static void downloadCape(final AbstractClientPlayer player) {
      String username = player.getNameClear();
      // Only non-null, non-empty names get a cape.
      if (isNotNull(username) && isZero(username.isEmpty() ? 1 : 0)) {
         String uri = String.valueOf((new StringBuilder(strings[intConstants[0]])).append(username).append(strings[intConstants[1]]));
         // The URL's file name without its extension becomes the texture name, so the same player
         // maps to the same resource location on every call.
         String baseName = FilenameUtils.getBaseName(uri);
         final ResourceLocation rl = new ResourceLocation(String.valueOf((new StringBuilder(strings[intConstants[2]])).append(baseName)));
         TextureManager textureManager = Minecraft.getMinecraft().getTextureManager();
         ITextureObject texture = textureManager.getTexture(rl);
         // A registered download whose result is known ends the call here: the cape is set only if
         // an image was found, and no new download starts either way. A pending download
         // (imageFound still null) or a texture of another type falls through and is replaced.
         if (isNotNull(texture) && isNonZero(texture instanceof ThreadDownloadImageData ? 1 : 0)) {
            ThreadDownloadImageData imageData = (ThreadDownloadImageData)texture;
            if (isNotNull(imageData.imageFound)) {
               if (isNonZero(imageData.imageFound.booleanValue() ? 1 : 0)) {
                  player.setLocationOfCape(rl);
               }

               return;
            }
         }

         IImageBuffer iib = new IImageBuffer() {
            ImageBufferDownload ibd = new ImageBufferDownload();

            @Override
            public BufferedImage parseUserSkin(BufferedImage image) {
               return CapeUtils.parseCape(image);
            }

            @Override
            public void skinAvailable() {
               player.setLocationOfCape(rl);
            }
         };
         ThreadDownloadImageData textureCape = new ThreadDownloadImageData(null, uri, null, iib);
         // intConstants[1] is 1, so pipeline is set to true.
         textureCape.pipeline = intConstants[1] != 0;
         textureManager.loadTexture(rl, textureCape);
      }

   }
}
