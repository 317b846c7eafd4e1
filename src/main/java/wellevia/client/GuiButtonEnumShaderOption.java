/*
 * Builds a button whose label is a translated option name, a decrypted suffix and the option's
 * current value read from static Shaders config fields, and keeps the option so the label can be
 * rebuilt. The constructor computes the first label from its argument before the field is set.
 * updateButtonText later recomputes it from the stored option, so it reflects config changes made
 * since.
 */
package wellevia.client;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.resources.I18n;

public class GuiButtonEnumShaderOption extends GuiButton {
   private EnumShaderOption enumShaderOption = null;
    private static String[] suffixes;
   private static int[] intConstants;
 
    static {
       initIntConstants();
       initStrings();
    }
 
   private static void initStrings() {
       // intConstants[1] is 1, giving one slot; initIntConstants must run first, as the static
       // block orders it.
       suffixes = new String[intConstants[1]];
       suffixes[intConstants[0]] = desDecrypt("wOKKAhTLXOc=", "gpclW");
    }
 
    private static void initIntConstants() {
       intConstants = new int[19];
       // 0x30 & ~0x30 = 0, used both as the suffix index and as the size of the empty format-args
       // array.
       intConstants[0] = (3 ^ 0x33) & ~(0xBE ^ 0x8E);
       intConstants[1] = " ".length();
       intConstants[2] = 61 + 192 - 226 + 167 ^ 37 + 45 - -61 + 54;
       intConstants[3] = 0x31 ^ 0x37;
       intConstants[4] = "  ".length();
       // 0x47 ^ 0x4F = 8, the DES key length kept from the 16-byte MD5 digest.
       intConstants[5] = 0xE4 ^ 0xA3 ^ (0x4E ^ 1);
       intConstants[6] = 0x1F ^ 0x16;
       intConstants[7] = 0x16 ^ 0x12;
       intConstants[8] = 1 ^ 0xB;
       intConstants[9] = 0xBD ^ 0xB1;
       intConstants[10] = 21 + 75 - -25 + 11 ^ 49 + 114 - 86 + 52;
       intConstants[11] = "   ".length();
       intConstants[12] = 0x24 ^ 0x34;
       intConstants[13] = 0xBF ^ 0xAE;
       intConstants[14] = 129 + 45 - 158 + 114 ^ 83 + 36 - 9 + 34;
       intConstants[15] = 0x95 ^ 0x98;
       intConstants[16] = 8 ^ 6;
       intConstants[17] = 5 ^ 0xA;
       intConstants[18] = 13 + 87 - -64 + 6 ^ 143 + 6 - 108 + 120;
    }
 
   private static String desDecrypt(final String s, final String s2) {
      try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance((String)(-1 >= 1 ? null : "MD5")).digest(s2.getBytes(StandardCharsets.UTF_8)), intConstants[5]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            // intConstants[4] is 2, Cipher.DECRYPT_MODE; on failure the stack trace is printed and
            // null returned, which the label would then show as the text null.
            instance.init(intConstants[4], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   public GuiButtonEnumShaderOption(EnumShaderOption enumShaderOption, int x, int y, int widthIn, int heightIn) {
      // The enum ordinal doubles as the button id, so a null option throws NullPointerException
      // here.
      super(enumShaderOption.ordinal(), x, y, widthIn, heightIn, getButtonText(enumShaderOption));
      this.enumShaderOption = null;
      this.enumShaderOption = enumShaderOption;
   }

   private static String getButtonText(EnumShaderOption enumShaderOption) {
      // An empty args array formats the resource key with no substitutions; the suffix comes
      // between the name and the value in every case.
      String string = String.valueOf(new StringBuilder().append(I18n.format(enumShaderOption.getResourceKey(), new Object[intConstants[0]])).append(suffixes[intConstants[0]]));
      switch (enumShaderOption) {
         case ANTIALIASING:
        // Example: for ANTIALIASING the label is the translated name, the suffix, then
        // GuiShaders.toStringAa of the current antialiasing level.
        return String.valueOf(new StringBuilder().append(string).append(GuiShaders.toStringAa(Shaders.configAntialiasingLevel)));
         case NORMAL_MAP:
        return String.valueOf(new StringBuilder().append(string).append(GuiShaders.toStringOnOff(Shaders.configNormalMap)));
         case SPECULAR_MAP:
        return String.valueOf(new StringBuilder().append(string).append(GuiShaders.toStringOnOff(Shaders.configSpecularMap)));
         case RENDER_RES_MUL:
        return String.valueOf(new StringBuilder().append(string).append(GuiShaders.toStringQuality(Shaders.configRenderResMul)));
         case SHADOW_RES_MUL:
        return String.valueOf(new StringBuilder().append(string).append(GuiShaders.toStringQuality(Shaders.configShadowResMul)));
         case HAND_DEPTH_MUL:
        return String.valueOf(new StringBuilder().append(string).append(GuiShaders.toStringHandDepth(Shaders.configHandDepthMul)));
         case CLOUD_SHADOW:
        return String.valueOf(new StringBuilder().append(string).append(GuiShaders.toStringOnOff(Shaders.configCloudShadow)));
         case OLD_HAND_LIGHT:
        // These two options append the config object's user value directly instead of going
        // through a GuiShaders formatter.
        return String.valueOf(new StringBuilder().append(string).append(Shaders.configOldHandLight.getUserValue()));
         case OLD_LIGHTING:
        return String.valueOf(new StringBuilder().append(string).append(Shaders.configOldLighting.getUserValue()));
         case TWEAK_BLOCK_DAMAGE:
        return String.valueOf(new StringBuilder().append(string).append(GuiShaders.toStringOnOff(Shaders.configTweakBlockDamage)));
         case SHADOW_CLIP_FRUSTRUM:
        return String.valueOf(new StringBuilder().append(string).append(GuiShaders.toStringOnOff(Shaders.configShadowClipFrustrum)));
         default:
        // Any option without its own case takes its value text from Shaders.getEnumShaderOption.
        return String.valueOf(new StringBuilder().append(string).append(Shaders.getEnumShaderOption(enumShaderOption)));
      }
   }

   public void updateButtonText() {
      // Reads the Shaders fields at call time, so call this after changing a setting for the label
      // to match.
      this.displayString = getButtonText(this.enumShaderOption);
   }

   public EnumShaderOption getEnumShaderOption() {
      return this.enumShaderOption;
   }
}
