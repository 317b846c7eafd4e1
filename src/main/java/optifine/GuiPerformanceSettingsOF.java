/*
 * Builds a performance options screen with seven game options in two columns, a done button, and
 * tooltips drawn over them. The static initializer fills intConstants first and then decodes the
 * two translation keys in labelKeys. Every layout number, array index and the done id 200 comes
 * from intConstants, so that order must hold. initGui gives each option button its option's
 * ordinal as id. actionPerformed uses that id to cycle a setting and refresh its label; the done
 * button saves and returns to prevScreen.
 */
package optifine;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiOptionButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;

public class GuiPerformanceSettingsOF extends GuiScreen {

   /**
    * Entry i goes to column i % 2 and row i / 2, so these seven entries fill four rows and leave
    * the last row half empty.
    */
   private static GameSettings .Options[] enumOptions = new GameSettings.Options[]  {
      GameSettings.Options.SMOOTH_FPS, 
      GameSettings.Options.SMOOTH_WORLD, 
      GameSettings.Options.FAST_RENDER, 
      GameSettings.Options.FAST_MATH, 
      GameSettings.Options.CHUNK_UPDATES, 
      GameSettings.Options.CHUNK_UPDATES_DYNAMIC, 
      GameSettings.Options.LAZY_CHUNK_LOADING
   };
   private GuiScreen prevScreen;
   protected String title;
   private GameSettings settings;
   private TooltipManager tooltipManager = new TooltipManager(this);
   private static String[] labelKeys;
   private static int[] intConstants;


   private static boolean isAtOrAbove(int value, int limit) {
      return value >= limit;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   static {
      // Must run first, because both decoders and the labelKeys size read intConstants.
      initIntConstants();
      initLabelKeys();
   }

   public GuiPerformanceSettingsOF(GuiScreen prevScreen, GameSettings settings) {
      this.prevScreen = prevScreen;
      this.settings = settings;
   }

   // Base64-decodes the input, then XORs it with the repeating key
   private static String xorDecode(String encoded, String key) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      // intConstants[1] is 0 ((3^34)=33 masked by ~33), so key and char positions start together
      // and the key wraps by modulo.
      int keyIndex = intConstants[1];
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int index = intConstants[1];

      while(isBelow(index, length)) {
         char current = chars[index];
         result.append((char)(current ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
         ++index;
      }

      return String.valueOf(result);
   }

   private static boolean isBelow(int value, int limit) {
      return value < limit;
   }

   // Decrypts Base64 input with a key derived from the hashed passphrase
   private static String decryptBlowfish(String encoded, String passphrase) {
      try {
         // The key is the 16-byte MD5 digest of the passphrase, and the cipher uses the provider's
         // default mode and padding.
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(passphrase.getBytes(StandardCharsets.UTF_8)), "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         // Mode 2 is Cipher.DECRYPT_MODE.
         cipher.init(intConstants[3], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         // Any failure leaves null in the label slot.
         return null;
      }
   }

   private static void initLabelKeys() {
      // Slot 0 holds the title key and slot 1 the done label key.
      labelKeys = new String[intConstants[3]];
      labelKeys[intConstants[1]] = xorDecode("LhV2ABs1GjcBGG8DPR0NLgE1DgUiFgwGHy0W", "AsXok");
      labelKeys[intConstants[2]] = decryptBlowfish("MOpsgFZA/hG1QhUYSRjHXQ==", "mJexQ");
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static void initIntConstants() {
      intConstants = new int[18];
      intConstants[0] = 1 ^ 6;
      intConstants[1] = (3 ^ 34) & ~(129 ^ 160);
      intConstants[2] = 1;
      intConstants[3] = 2;
      intConstants[4] = 3;
      intConstants[5] = 170 ^ 131 ^ 48 ^ 29;
      intConstants[6] = 38 ^ 109 ^ 237 ^ 163;
      intConstants[7] = 190 ^ 184;
      intConstants[8] = (151 ^ 199) + (189 ^ 159) - (13 ^ 61) + (31 ^ 70);
      intConstants[9] = 134 + 2 - 8 + 32;
      intConstants[10] = 124 ^ 32 ^ 80 ^ 25;
      intConstants[11] = 115 + 34 - 130 + 126 ^ 66 + 28 - -28 + 35;
      intConstants[12] = 150 + 41 - 189 + 198;
      intConstants[13] = 98 ^ 6;
      intConstants[14] = 161 + 158 - 214 + 63;
      intConstants[15] = 12 + 57 - -2 + 71 ^ 56 + 61 - 1 + 17;
      intConstants[16] = 84 ^ 91;
      intConstants[17] = -1 & (~0 & 16777215);
   }

   private static boolean isEqual(int first, int second) {
      return first == second;
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawDefaultBackground();
      // The title is centred at y 15 in colour 16777215 (0xFFFFFF).
      this.drawCenteredString(this.fontRendererObj, this.title, this.width / intConstants[3], intConstants[16], intConstants[17]);
      super.drawScreen(mouseX, mouseY, partialTicks);
      // Tooltips are drawn after super.drawScreen so they sit above the buttons.
      this.tooltipManager.drawTooltips(mouseX, mouseY, this.buttonList);
   }

   @Override
   public void initGui() {
      // The list is cleared so that a resize, which calls this again, does not duplicate buttons.
      this.title = I18n.format(labelKeys[intConstants[1]], new Object[intConstants[1]]);
      this.buttonList.clear();
      int index = intConstants[1];

      while(!isAtOrAbove(index, enumOptions.length)) {
         GameSettings.Options option = enumOptions[index];
         // Even indexes sit at width/2 - 155 and odd ones 160 further, so index 3 lands at width/2
         // + 5.
         int x = this.width / intConstants[3] - intConstants[8] + index % intConstants[3] * intConstants[9];
         // Rows start at height/6 - 12 and step 21 pixels, so index 3 (row 1) lands at height/6 +
         // 9.
         int y = this.height / intConstants[7] + intConstants[10] * (index / intConstants[3]) - intConstants[11];
         // Options without a float value get a cycling button; float options get a slider.
         if (isZero(option.getEnumFloat() ? 1 : 0)) {
            this.buttonList.add(new GuiOptionButtonOF(option.returnEnumOrdinal(), x, y, option, this.settings.getKeyBinding(option)));
         } else {
            this.buttonList.add(new GuiOptionSliderOF(option.returnEnumOrdinal(), x, y, option));
         }

         ++index;
      }

      // The done button has id 200 and sits at width/2 - 100, height/6 + 179, below the last row
      // at height/6 + 51.
      this.buttonList.add(new GuiButton(intConstants[12], this.width / intConstants[3] - intConstants[13], this.height / intConstants[7] + intConstants[14] + intConstants[15], I18n.format(labelKeys[intConstants[2]], new Object[intConstants[1]])));
   }

   @Override
   protected void actionPerformed(GuiButton button) {
      if (isNonZero(button.enabled ? 1 : 0)) {
         // Ids below 200 are option ordinals; each click steps a GuiOptionButton by one value.
         if (isBelow(button.id, intConstants[12]) && isNonZero(button instanceof GuiOptionButton ? 1 : 0)) {
            this.settings.setOptionValue(((GuiOptionButton)button).returnEnumOptions(), intConstants[2]);
            // The label is rebuilt from button.id, which works only because initGui set the id to
            // the ordinal.
            button.displayString = this.settings.getKeyBinding(GameSettings.Options.getEnumOptions(button.id));
         }

         // Options are saved before the screen switches, so changes made here persist.
         if (isEqual(button.id, intConstants[12])) {
            this.mc.gameSettings.saveOptions();
            this.mc.displayGuiScreen(this.prevScreen);
         }
      }

   }
}
