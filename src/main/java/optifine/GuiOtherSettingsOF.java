/*
 * Builds and runs an options screen that lays out nine game settings as cycle buttons or sliders
 * in two columns, plus a reset button and a done button. A static initializer fills an integer
 * table, then a table of strings decrypted from Base64 (XOR, Blowfish or DES), and builds the
 * option list from them. Clicking a cycle button advances its setting; done saves and returns to
 * the previous screen. Reset saves, then asks for confirmation through a yes/no screen whose
 * answer comes back to confirmClicked.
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
import net.minecraft.client.gui.GuiYesNo;
import net.minecraft.client.gui.GuiYesNoCallback;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;

public class GuiOtherSettingsOF
extends GuiScreen
implements GuiYesNoCallback {
    private GameSettings settings;
    /**
     * Draws tooltips for the buttons in buttonList after the screen is drawn; it is handed this
     * screen at construction.
     */
    private TooltipManager tooltipManager = new TooltipManager(this);
    /**
     * Shared by every instance; it holds the options in display order, and a button's grid cell is
     * derived from its index here.
     */
    private static GameSettings.Options[] enumOptions;
    /**
     * The screen shown again when the done button is pressed.
     */
    private GuiScreen prevScreen;
    protected String title;
    /** Decoded string constants, filled by initStringConstants(). */
    private static String[] stringConstants;
    /** Numeric constants, filled by initIntConstants(). */
    private static int[] intConstants;

    static {
        // The integer table must be filled first, because the string decoders and the option array
        // below all index into it.
        GuiOtherSettingsOF.initIntConstants();
        GuiOtherSettingsOF.initStringConstants();
        // The size expression evaluates to 9, and the indices used below run 0 through 8, so every
        // slot is filled.
        GameSettings.Options[] options = new GameSettings.Options[GuiOtherSettingsOF.intConstants[0]];
        options[GuiOtherSettingsOF.intConstants[1]] = GameSettings.Options.LAGOMETER;
        options[GuiOtherSettingsOF.intConstants[2]] = GameSettings.Options.PROFILER;
        options[GuiOtherSettingsOF.intConstants[3]] = GameSettings.Options.WEATHER;
        options[GuiOtherSettingsOF.intConstants[4]] = GameSettings.Options.TIME;
        options[GuiOtherSettingsOF.intConstants[5]] = GameSettings.Options.USE_FULLSCREEN;
        options[GuiOtherSettingsOF.intConstants[6]] = GameSettings.Options.FULLSCREEN_MODE;
        options[GuiOtherSettingsOF.intConstants[7]] = GameSettings.Options.SHOW_FPS;
        options[GuiOtherSettingsOF.intConstants[8]] = GameSettings.Options.AUTOSAVE_TICKS;
        options[GuiOtherSettingsOF.intConstants[9]] = GameSettings.Options.ANAGLYPH;
        GuiOtherSettingsOF.enumOptions = options;
    }

    public GuiOtherSettingsOF(GuiScreen prevScreen, GameSettings settings) {
        this.prevScreen = prevScreen;
        this.settings = settings;
    }

    @Override
    public void initGui() {
        // intConstants[1] evaluates to 0, so the title is formatted with an empty argument array.
        this.title = I18n.format(stringConstants[intConstants[1]], new Object[intConstants[1]]);
        // Cleared so that repeated initGui calls, such as after a resize, do not stack duplicate
        // buttons.
        this.buttonList.clear();
        int index = intConstants[1];
        "".length();
        if ("  ".length() <= 0) {
            return;
        }
        for (; !isGreaterOrEqual(index, GuiOtherSettingsOF.enumOptions.length); index++) {
            GameSettings.Options option = GuiOtherSettingsOF.enumOptions[index];
            // Index parity picks the column. With width 320, index 3 gives 160 - 155 + 1 * 160 =
            // 165, while even indices sit at x 5.
            int x = this.width / intConstants[3] - intConstants[10] + index % intConstants[3] * intConstants[11];
            // Each pair of options shares a row 21 pixels tall. With height 240, index 3 gives 40
            // + 21 * 1 - 12 = 49.
            int y = this.height / intConstants[7] + intConstants[12] * (index / intConstants[3]) - intConstants[13];
            // Non-float options get a cycle button labelled with the current value; float options
            // get a slider. Either way the button id is the option ordinal, which actionPerformed
            // relies on.
            if (isZero(option.getEnumFloat() ? 1 : 0)) {
                this.buttonList.add(new GuiOptionButtonOF(option.returnEnumOrdinal(), x, y, option, this.settings.getKeyBinding(option)));
                "".length();
                "".length();
                if (-"  ".length() > 0) {
                    return;
                }
            } else {
                this.buttonList.add(new GuiOptionSliderOF(option.returnEnumOrdinal(), x, y, option));
                "".length();
            }
        }
        // This is the reset button, with id 210, placed at height / 6 + 135, one row above the
        // done button.
        this.buttonList.add(new GuiButton(intConstants[14], this.width / intConstants[3] - intConstants[15], this.height / intConstants[7] + intConstants[16] + intConstants[17] - intConstants[18], I18n.format(stringConstants[intConstants[2]], new Object[intConstants[1]])));
        "".length();
        // This is the done button, with id 200, at x = width / 2 - 100 and height / 6 + 179.
        this.buttonList.add(new GuiButton(intConstants[19], this.width / intConstants[3] - intConstants[15], this.height / intConstants[7] + intConstants[16] + intConstants[17], I18n.format(stringConstants[intConstants[3]], new Object[intConstants[1]])));
        "".length();
    }

    @Override
    protected void actionPerformed(GuiButton button) {
        // Disabled buttons are ignored entirely.
        if (isNonZero(button.enabled ? 1 : 0)) {
            // Ids below 200 are option buttons, because their ids are option ordinals. The
            // instanceof check limits cycling to GuiOptionButton instances.
            if (isLess(button.id, intConstants[19]) && isNonZero(button instanceof GuiOptionButton ? 1 : 0)) {
                // Passing 1 advances the option by one step.
                this.settings.setOptionValue(((GuiOptionButton)button).returnEnumOptions(), intConstants[2]);
                // The label is refreshed by mapping the id back to its option, which only works
                // because the id equals the ordinal.
                button.displayString = this.settings.getKeyBinding(GameSettings.Options.getEnumOptions(button.id));
            }
            if (isEqual(button.id, intConstants[19])) {
                // Settings are written before leaving, so changes made on this screen persist.
                this.mc.gameSettings.saveOptions();
                this.mc.displayGuiScreen(this.prevScreen);
            }
            if (isEqual(button.id, intConstants[14])) {
                // Settings are saved before the prompt, so any reset is applied on top of saved
                // values.
                this.mc.gameSettings.saveOptions();
                // This screen is the callback, and 9999 is the prompt id, which confirmClicked
                // does not inspect.
                GuiYesNo guiyesno = new GuiYesNo(this, I18n.format(stringConstants[intConstants[4]], new Object[intConstants[1]]), stringConstants[intConstants[5]], intConstants[20]);
                this.mc.displayGuiScreen(guiyesno);
            }
        }
    }

    @Override
    public void confirmClicked(boolean result, int id) {
        // Only a yes answer resets settings; either answer returns to this screen.
        if (isNonZero(result ? 1 : 0)) {
            this.mc.gameSettings.resetSettings();
        }
        this.mc.displayGuiScreen(this);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        // The title is centred at y 15 in colour 0xFFFFFF.
        this.drawCenteredString(this.fontRendererObj, this.title, this.width / intConstants[3], intConstants[21], intConstants[22]);
        super.drawScreen(mouseX, mouseY, partialTicks);
        // Drawn after super.drawScreen so tooltips overlay the buttons.
        this.tooltipManager.drawTooltips(mouseX, mouseY, this.buttonList);
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    private static boolean isGreaterOrEqual(int n, int n2) {
        return n >= n2;
    }

    private static void initStringConstants() {
        // Five slots, indices 0 to 4, filled in the order used by initGui and actionPerformed:
        // title, two button labels, then the prompt's two lines.
        GuiOtherSettingsOF.stringConstants = new String[GuiOtherSettingsOF.intConstants[6]];
        GuiOtherSettingsOF.stringConstants[GuiOtherSettingsOF.intConstants[1]] = GuiOtherSettingsOF.decodeDes("2UgXF0YyqNkbrAoHuA4mgjdmX1PGTPlo", "yBBXi");
        GuiOtherSettingsOF.stringConstants[GuiOtherSettingsOF.intConstants[2]] = GuiOtherSettingsOF.decodeXor("DABbHTwXDxocP00JARopEUgHFz8GEg==", "cfurL");
        GuiOtherSettingsOF.stringConstants[GuiOtherSettingsOF.intConstants[3]] = GuiOtherSettingsOF.decodeCipher("7PfFRXhlGew3pNQtWW8ASg==", "BEhLc");
        GuiOtherSettingsOF.stringConstants[GuiOtherSettingsOF.intConstants[4]] = GuiOtherSettingsOF.decodeXor("Cw9INBQXGgc+FEoGEjEUFkcUPAIBHQ==", "difYq");
        GuiOtherSettingsOF.stringConstants[GuiOtherSettingsOF.intConstants[5]] = GuiOtherSettingsOF.decodeDes("zbA1QB47kkg=", "YpJKN");
    }

    /** Base64-decodes the input and XORs it with the repeated key. */
    private static String decodeXor(String s, String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = s2.toCharArray();
        int keyIndex = GuiOtherSettingsOF.intConstants[1];
        char[] chars = s.toCharArray();
        int length = chars.length;
        int i = GuiOtherSettingsOF.intConstants[1];
        while (isLess(i, length)) {
            char c = chars[i];
            // The key index wraps modulo the key length. With a 5-character key, the sixth
            // character reuses key character 0.
            stringBuilder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            keyIndex++;
            i++;
            "".length();
            if ("  ".length() <= 0) {
                return null;
            }
        }
        return String.valueOf(stringBuilder);
    }

    /** Decrypts Base64 input with a key derived from the digest of the second argument. */
    private static String decodeCipher(String s, String s2) {
        try {
            // The whole 16-byte MD5 digest of the key string serves as the Blowfish key.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(s2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            // intConstants[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(GuiOtherSettingsOF.intConstants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            // Any failure, such as bad padding or bad Base64, yields null, which then ends up in
            // the string table.
            return null;
        }
    }

    /** Decrypts Base64 input with DES, keyed by the truncated digest of the second argument. */
    private static String decodeDes(String s, String s2) {
        try {
            // The MD5 digest is cut to its first 8 bytes, since intConstants[9] evaluates to 8, to
            // match the DES key length.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(s2.getBytes(StandardCharsets.UTF_8)), GuiOtherSettingsOF.intConstants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(GuiOtherSettingsOF.intConstants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static void initIntConstants() {
        // Each entry is a constant expression; for example, 0xA9 ^ 0xAD gives 4 and " ".length()
        // gives 1.
        GuiOtherSettingsOF.intConstants = new int[23];
        GuiOtherSettingsOF.intConstants[0] = 3 + 116 - 55 + 123 ^ 26 + 151 - 62 + 63;
        // Both XOR chains give 58, and 58 & ~58 is 0, so this slot is zero and serves as the
        // starting index throughout.
        GuiOtherSettingsOF.intConstants[1] = (0xB3 ^ 0x8B ^ "  ".length()) & (118 + 79 - 118 + 88 ^ 121 + 45 - 43 + 34 ^ -" ".length());
        GuiOtherSettingsOF.intConstants[2] = " ".length();
        GuiOtherSettingsOF.intConstants[3] = "  ".length();
        GuiOtherSettingsOF.intConstants[4] = "   ".length();
        GuiOtherSettingsOF.intConstants[5] = 0xA9 ^ 0xAD;
        GuiOtherSettingsOF.intConstants[6] = 0x65 ^ 0x60;
        GuiOtherSettingsOF.intConstants[7] = 0xD ^ 0xB;
        GuiOtherSettingsOF.intConstants[8] = 11 + 88 - 81 + 125 ^ 22 + 133 - 90 + 71;
        GuiOtherSettingsOF.intConstants[9] = 0xF5 ^ 0xA1 ^ (0x13 ^ 0x4F);
        GuiOtherSettingsOF.intConstants[10] = (8 ^ 5) + (8 ^ 0x35) - -(0 ^ 0x2E) + (0xB7 ^ 0x94);
        GuiOtherSettingsOF.intConstants[11] = 34 + 80 - -25 + 1 + (0xE6 ^ 0xB1) - (83 + 214 - 243 + 170) + (103 + 21 - 81 + 114);
        GuiOtherSettingsOF.intConstants[12] = 0x71 ^ 0x64;
        GuiOtherSettingsOF.intConstants[13] = 159 + 61 - 66 + 52 ^ 160 + 40 - 142 + 136;
        GuiOtherSettingsOF.intConstants[14] = (0xA0 ^ 0xBF) + (0xD ^ 0x4C) - -(0xD1 ^ 0xBB) + (0xBF ^ 0xB7);
        GuiOtherSettingsOF.intConstants[15] = 0x24 ^ 0x7D ^ (0x5B ^ 0x66);
        GuiOtherSettingsOF.intConstants[16] = (0x6D ^ 0x18) + (0xFA ^ 0xA6) - (0xE5 ^ 0xBB) + (0x2E ^ 0x1B);
        GuiOtherSettingsOF.intConstants[17] = 0x83 ^ 0x84 ^ (0xB2 ^ 0xBE);
        GuiOtherSettingsOF.intConstants[18] = 0x4B ^ 0x67;
        GuiOtherSettingsOF.intConstants[19] = (0x61 ^ 2) + (0x70 ^ 0x38) - (0xE7 ^ 0xB5) + (0x77 ^ 0x18);
        // -(0x50D1) & 0x77DF evaluates to 9999.
        GuiOtherSettingsOF.intConstants[20] = -(~6 & 0x50D7) & (~0x20 & 0x77FF);
        GuiOtherSettingsOF.intConstants[21] = 0xF ^ 0;
        // -1 masked to 24 bits gives 0xFFFFFF, an RGB colour with every channel at full value.
        GuiOtherSettingsOF.intConstants[22] = -" ".length() & (~0 & 0xFFFFFF);
    }
}
