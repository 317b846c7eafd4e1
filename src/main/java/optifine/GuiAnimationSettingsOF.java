/*
 * Builds a settings screen of animation and particle options, one control per entry of a fixed
 * option table laid out in two columns, plus two buttons that switch all animations at once and a
 * button that saves and returns to the parent screen. The static initializer fills the integer
 * table first, then the label table (each label run through one of three decoders), then the
 * option table. Every later index, size and coordinate is read from these tables. initGui builds
 * the controls; actionPerformed applies a click and then resizes the screen; drawScreen draws the
 * title and then the controls.
 */
package optifine;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiOptionButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;

public class GuiAnimationSettingsOF extends GuiScreen {
   protected String title;
   /**
    * Filled once in the static initializer; the order of its entries fixes each option's place in
    * the grid.
    */
   private static GameSettings.Options[] enumOptions;
   /**
    * Filled at class load; an entry can be null, because both cipher decoders return null on any
    * exception.
    */
   private static String[] stringLabels;
   private GuiScreen prevScreen;
   private GameSettings settings;
   /**
    * Must be filled before any other static code runs, since the decoders, the label array size
    * and the option indices all read from it.
    */
   private static int[] intConstants;

   public GuiAnimationSettingsOF(GuiScreen parentScreen, GameSettings gameSettings) {
      this.prevScreen = parentScreen;
      this.settings = gameSettings;
   }

   private static boolean isNonZero(int x) {
      return x != 0;
   }

   @Override
   public void initGui() {
      // The arguments array is empty only if the table entry used for its length is zero.
      this.title = I18n.format(stringLabels[intConstants[1]], new Object[intConstants[1]]);
      this.buttonList.clear();

      for(int i = intConstants[1]; !isGreaterOrEqual(i, this.enumOptions.length); ++i) {
         GameSettings.Options option = this.enumOptions[i];
         // intConstants[3] is 2, so i % 2 picks the column and i / 2 the row; for example, i = 5
         // falls in the right column of the third row.
         int x = this.width / intConstants[3] - intConstants[19] + i % intConstants[3] * intConstants[20];
         // Rows are spaced by intConstants[21] pixels, starting from a fraction of the screen
         // height set by intConstants[7].
         int y = this.height / intConstants[7] + intConstants[21] * (i / intConstants[3]) - intConstants[13];
         // Options that are not float options get a toggle button labelled with their current
         // value text; float options get a slider.
         if (isZero(option.getEnumFloat() ? 1 : 0)) {
            // The button id is the option's ordinal, which actionPerformed relies on to look the
            // option up again.
            this.buttonList.add(new GuiOptionButtonOF(option.returnEnumOrdinal(), x, y, option, this.settings.getKeyBinding(option)));
         } else {
            this.buttonList.add(new GuiOptionSliderOF(option.returnEnumOrdinal(), x, y, option));
         }
      }

      // These two buttons share a row below the grid; actionPerformed matches their ids to switch
      // all animations.
      this.buttonList.add(new GuiButton(intConstants[22], this.width / intConstants[3] - intConstants[19], this.height / intConstants[7] + intConstants[23] + intConstants[12], intConstants[24], intConstants[25], Lang.get(stringLabels[intConstants[2]])));
      this.buttonList.add(new GuiButton(intConstants[26], this.width / intConstants[3] - intConstants[19] + intConstants[27], this.height / intConstants[7] + intConstants[23] + intConstants[12], intConstants[24], intConstants[25], Lang.get(stringLabels[intConstants[3]])));
      // Its id also serves as the upper bound that marks lower ids as option buttons in
      // actionPerformed.
      this.buttonList.add(new GuiOptionButton(intConstants[28], this.width / intConstants[3] + intConstants[6], this.height / intConstants[7] + intConstants[23] + intConstants[12], I18n.format(stringLabels[intConstants[4]], new Object[intConstants[1]])));
   }

   @Override
   protected void actionPerformed(GuiButton button) {
      // Clicks on disabled buttons are ignored entirely, including the resize at the end.
      if (isNonZero(button.enabled ? 1 : 0)) {
         if (isLessThan(button.id, intConstants[28]) && isNonZero(button instanceof GuiOptionButton ? 1 : 0)) {
            // intConstants[2] is 1, so the option is advanced by one step, and its label is then
            // refreshed from the same option found by id.
            this.settings.setOptionValue(((GuiOptionButton)button).returnEnumOptions(), intConstants[2]);
            button.displayString = this.settings.getKeyBinding(GameSettings.Options.getEnumOptions(button.id));
         }

         if (isEqual(button.id, intConstants[28])) {
            // Options are saved before the parent screen is shown, so the changes are written even
            // if that screen changes settings.
            this.mc.gameSettings.saveOptions();
            this.mc.displayGuiScreen(this.prevScreen);
         }

         if (isEqual(button.id, intConstants[22])) {
            // intConstants[2] is 1, so this passes true; the other button passes a flag from
            // intConstants[1].
            this.mc.gameSettings.setAllAnimations(intConstants[2] != 0);
         }

         if (isEqual(button.id, intConstants[26])) {
            this.mc.gameSettings.setAllAnimations(intConstants[1] != 0);
         }

         // Runs after every enabled click, so labels and layout follow the current scaled size.
         ScaledResolution resolution = new ScaledResolution(this.mc);
         this.setWorldAndResolution(this.mc, resolution.getScaledWidth(), resolution.getScaledHeight());
      }
   }

   private static boolean isGreaterOrEqual(int x, int y) {
      return x >= y;
   }

   /**
    * Derives a key from the MD5 digest of the key text, cut to the byte length in intConstants[9],
    * then Base64-decodes and decrypts the text. intConstants[3] is 2, which is
    * Cipher.DECRYPT_MODE. "DES" with no mode or padding uses the provider's defaults. Any failure,
    * such as a bad padding or invalid Base64, prints the stack trace and returns null.
    */
   private static String decryptDes(String encodedText, String key) {
      try {
         MessageDigest digest = MessageDigest.getInstance("MD5");
         byte[] keyHash = digest.digest(key.getBytes(StandardCharsets.UTF_8));
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(keyHash, intConstants[9]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(intConstants[3], keySpec);
         byte[] encrypted = Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8));
         byte[] decrypted = cipher.doFinal(encrypted);
         return new String(decrypted, StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * The array length comes from intConstants[5]; four entries are filled, each with its own
    * decoder and key, so this must run after initIntConstants.
    */
   private static void initStringLabels() {
      stringLabels = new String[intConstants[5]];
      stringLabels[intConstants[1]] = decryptDes("B4Q9Ry6yfuBvt86p6ZqN92ZiYf2QpTmbgzR8OeoPlkc=", "FRwbu");
      stringLabels[intConstants[2]] = decryptBlowfish("Ap+X1QvFdweGwo8ohGRRijnSi09x0Qw9d9khykO4le8=", "DbxiZ");
      stringLabels[intConstants[3]] = xorDecode("Khx2AzQxEzcCN2sbNgUpJA4xAyprGzQACyMc", "EzXlD");
      stringLabels[intConstants[4]] = decryptDes("SQNf3NgslS/3e35n+7k/tg==", "adLYe");
   }

   private static boolean isZero(int x) {
      return x == 0;
   }

   private static boolean isEqual(int x, int y) {
      return x == y;
   }

   /**
    * Same steps as decryptDes, except the whole 16-byte MD5 digest is the Blowfish key.
    */
   private static String decryptBlowfish(String encodedText, String key) {
      try {
         MessageDigest digest = MessageDigest.getInstance("MD5");
         byte[] keyHash = digest.digest(key.getBytes(StandardCharsets.UTF_8));
         SecretKeySpec keySpec = new SecretKeySpec(keyHash, "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         cipher.init(intConstants[3], keySpec);
         byte[] encrypted = Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8));
         byte[] decrypted = cipher.doFinal(encrypted);
         return new String(decrypted, StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawDefaultBackground();
      // Centred at half the width; the colour intConstants[29] is 0xFFFFFF. The title is drawn
      // before super.drawScreen, so the buttons are painted after it.
      this.drawCenteredString(this.fontRendererObj, this.title, this.width / intConstants[3], intConstants[16], intConstants[29]);
      super.drawScreen(mouseX, mouseY, partialTicks);
   }

   static {
      // The integer table comes first because the label decoders and every option index below read
      // from it.
      initIntConstants();
      initStringLabels();
      // Eighteen slots are assigned, at indices taken from intConstants[1] through
      // intConstants[18].
      GameSettings.Options[] options = new GameSettings.Options[intConstants[0]];
      options[intConstants[1]] = GameSettings.Options.ANIMATED_WATER;
      options[intConstants[2]] = GameSettings.Options.ANIMATED_LAVA;
      options[intConstants[3]] = GameSettings.Options.ANIMATED_FIRE;
      options[intConstants[4]] = GameSettings.Options.ANIMATED_PORTAL;
      options[intConstants[5]] = GameSettings.Options.ANIMATED_REDSTONE;
      options[intConstants[6]] = GameSettings.Options.ANIMATED_EXPLOSION;
      options[intConstants[7]] = GameSettings.Options.ANIMATED_FLAME;
      options[intConstants[8]] = GameSettings.Options.ANIMATED_SMOKE;
      options[intConstants[9]] = GameSettings.Options.VOID_PARTICLES;
      options[intConstants[10]] = GameSettings.Options.WATER_PARTICLES;
      options[intConstants[11]] = GameSettings.Options.RAIN_SPLASH;
      options[intConstants[12]] = GameSettings.Options.PORTAL_PARTICLES;
      options[intConstants[13]] = GameSettings.Options.POTION_PARTICLES;
      options[intConstants[14]] = GameSettings.Options.DRIPPING_WATER_LAVA;
      options[intConstants[15]] = GameSettings.Options.ANIMATED_TERRAIN;
      options[intConstants[16]] = GameSettings.Options.ANIMATED_TEXTURES;
      options[intConstants[17]] = GameSettings.Options.FIREWORK_PARTICLES;
      options[intConstants[18]] = GameSettings.Options.PARTICLES;
      enumOptions = options;
   }

   /**
    * Every entry is a constant expression. Entries 2 to 4 are 1, 2 and 3, taken from string
    * lengths, and entry 29 is -1 masked to its low 24 bits.
    */
   private static void initIntConstants() {
      intConstants = new int[30];
      intConstants[0] = 0x97 ^ 0x8d ^ (0x9d ^ 0x95);
      intConstants[1] = (0x54 ^ 2 ^ (0x15 ^ 0x62)) & (26 + 34 - 42 + 112 ^ 87 + 27 - 10 + 59 ^ -" ".length());
      intConstants[2] = " ".length();
      intConstants[3] = "  ".length();
      intConstants[4] = "   ".length();
      intConstants[5] = 0x5a ^ 0x5e;
      intConstants[6] = 0x72 ^ 0x34 ^ (0xc4 ^ 0x87);
      intConstants[7] = 42 + 66 - 66 + 119 ^ 118 + 136 - 181 + 94;
      intConstants[8] = 0x7f ^ 0x78;
      intConstants[9] = 0xce ^ 0xc6;
      intConstants[10] = 0x4c ^ 0x45;
      intConstants[11] = 0x1c ^ 0x16;
      intConstants[12] = 0xb0 ^ 0x82 ^ (0xfc ^ 0xc5);
      intConstants[13] = 0xab ^ 0xa7;
      intConstants[14] = 58 + 159 - 42 + 7 ^ 120 + 185 - 165 + 47;
      intConstants[15] = 0xa3 ^ 0xad;
      intConstants[16] = 0x48 ^ 0x47;
      intConstants[17] = 0x33 ^ 0x52 ^ (0xc0 ^ 0xb1);
      intConstants[18] = 0x6f ^ 0x7e;
      intConstants[19] = 48 + 54 - 62 + 115;
      intConstants[20] = (0x69 ^ 0x63) + (109 + 46 - 111 + 86) - (0x29 ^ 0x32) + (0x51 ^ 0x7e);
      intConstants[21] = 18 + 112 - -20 + 60 ^ 73 + 118 - 190 + 198;
      intConstants[22] = (0x77 ^ 0x2a) + (0x6b ^ 0x46) - (0x58 ^ 0x10) + (2 + 106 - 74 + 110);
      intConstants[23] = 11 + 15 - -111 + 31;
      intConstants[24] = 0xca ^ 0x95 ^ (0xdb ^ 0xc2);
      intConstants[25] = 0x98 ^ 0x8c;
      intConstants[26] = 23 + 25 - -155 + 8;
      intConstants[27] = 0x6d ^ 0x3d;
      intConstants[28] = 29 + 148 - 108 + 131;
      intConstants[29] = -" ".length() & (~0 & 0xffffff);
   }

   // Base64-decodes the text, then XORs each char with the key repeated over its length
   private static String xorDecode(String encodedText, String key) {
      // The decoded bytes are read as UTF-8 before the XOR, so the key is applied to chars, not to
      // raw bytes.
      encodedText = new String(Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      // Both counters start from the same value and advance together, so the key cycles over the
      // text; an empty key makes the modulo throw ArithmeticException.
      int keyIndex = intConstants[1];
      char[] chars = encodedText.toCharArray();
      int length = chars.length;
      int i = intConstants[1];

      while (isLessThan(i, length)) {
         char c = chars[i];
         result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
         ++i;
      }

      return String.valueOf(result);
   }

   private static boolean isLessThan(int x, int y) {
      return x < y;
   }
}
