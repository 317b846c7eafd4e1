/*
 * Builds a quality-settings screen that lays out a fixed list of options as a two-column grid of
 * toggle buttons and sliders, plus a done button, and draws tooltips over them. The static
 * initializer fills an integer table first and then decodes two translation keys, because the key
 * array's size and indexes are read from that table. Clicking a toggle steps its option by one and
 * relabels it, while the done button saves all settings and returns to the previous screen. Any
 * handled click other than the one matching the anti-aliasing ordinal re-lays out the screen.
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
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;

public class GuiQualitySettingsOF extends GuiScreen {
    /**
     * Screen that the done button returns to.
     */
    private GuiScreen prevScreen;
    protected String title;
    private GameSettings settings;

    private TooltipManager tooltipManager;

    /**
     * Array order fixes grid placement: entry i goes to column i % 2 and row i / 2, so reordering
     * entries moves controls.
     */
    private static final GameSettings.Options[] enumOptions;
    /**
     * Slot 0 holds the title key and slot 1 the done-button label key; both are passed through
     * I18n.format.
     */
    private static String[] decodedStrings;
    /**
     * Shared lookup of sizes, indexes, ids and layout numbers read by every method below.
     */
    private static int[] constants;

    static {
        // initConstants must run before initStrings, which sizes and indexes its array from the
        // table; the reverse order would throw a NullPointerException.
        initConstants();
        initStrings();
        enumOptions = new GameSettings.Options[] { GameSettings.Options.MIPMAP_LEVELS,
                GameSettings.Options.MIPMAP_TYPE, GameSettings.Options.AF_LEVEL,
                GameSettings.Options.AA_LEVEL, GameSettings.Options.CLEAR_WATER, GameSettings.Options.RANDOM_MOBS,
                GameSettings.Options.BETTER_GRASS, GameSettings.Options.BETTER_SNOW,
                GameSettings.Options.CUSTOM_FONTS, GameSettings.Options.CUSTOM_COLORS,
                GameSettings.Options.SWAMP_COLORS, GameSettings.Options.SMOOTH_BIOMES,
                GameSettings.Options.CONNECTED_TEXTURES, GameSettings.Options.NATURAL_TEXTURES,
                GameSettings.Options.CUSTOM_SKY, GameSettings.Options.CUSTOM_ITEMS,
                GameSettings.Options.DYNAMIC_LIGHTS };
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isAtLeast(int value, int other) {
        return value >= other;
    }

    private static boolean isEqual(int value, int other) {
        return value == other;
    }

    private static boolean isNotEqual(int value, int other) {
        return value != other;
    }

    private static boolean isLess(int value, int other) {
        return value < other;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    public GuiQualitySettingsOF(final GuiScreen prevScreen, final GameSettings settings) {
        // The tooltip manager is bound to this screen and is later handed the button list on each
        // frame.
        this.tooltipManager = new TooltipManager(this);
        this.prevScreen = prevScreen;
        this.settings = settings;
    }

    @Override
    public void initGui() {
        // The argument array has length constants[1], which is 0, so the key is formatted with no
        // arguments.
        this.title = I18n.format(decodedStrings[constants[1]], new Object[constants[1]]);
        // initGui can run again when actionPerformed resets the resolution, so the list is emptied
        // first to avoid duplicate controls.
        this.buttonList.clear();
        int i = constants[1];
        "".length();
        if (" ".length() > "  ".length()) {
            return;
        }
        // Walks every option once; i is both the array index and the grid cell number.
        while (!isAtLeast(i, enumOptions.length)) {
            final GameSettings.Options option = enumOptions[i];
            // Two columns of option controls, one row per pair
            final int x = width / constants[3] - constants[18] + i % constants[3] * constants[19];
            // For width 427, height 240 and i = 3: x = 213 - 155 + 1 * 160 = 218 and y = 40 + 21 *
            // 1 - 12 = 49, giving the right column of the second row.
            final int y = height / constants[7] + constants[20] * (i / constants[3]) - constants[13];
            // Non-float options become a button showing the current value text; float options
            // become a slider.
            if (isZero(option.getEnumFloat() ? 1 : 0)) {
                // The button id comes from returnEnumOrdinal, and actionPerformed maps the id back
                // to the option with getEnumOptions.
                this.buttonList.add(new GuiOptionButtonOF(option.returnEnumOrdinal(), x, y,
                        option, this.settings.getKeyBinding(option)));
                "".length();
                "".length();
                if (-(0xAB ^ 0xBE) >= 0) {
                    return;
                }
            } else {
                this.buttonList.add(new GuiOptionSliderOF(option.returnEnumOrdinal(), x, y,
                        option));
                "".length();
            }
            ++i;
        }
        // Done button with id 200, offset 100 left of centre; at height 240 its y is 40 + 168 + 11
        // = 219.
        this.buttonList.add(new GuiButton(constants[21], width / constants[3] - constants[22],
                height / constants[7] + constants[23] + constants[12],
                I18n.format(decodedStrings[constants[2]], new Object[constants[1]])));
        "".length();
    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.drawDefaultBackground();
        // Title is centred horizontally at y 15 in white (0xFFFFFF).
        this.drawCenteredString(this.fontRendererObj, this.title, width / constants[3], constants[16],
                constants[24]);
        super.drawScreen(mouseX, mouseY, partialTicks);
        // Tooltips are drawn after the buttons so they appear on top of them.
        this.tooltipManager.drawTooltips(mouseX, mouseY, this.buttonList);
    }

    private static void initConstants() {
        (constants = new int[25])[0] = 17;
        GuiQualitySettingsOF.constants[1] = 0;
        GuiQualitySettingsOF.constants[2] = " ".length();
        GuiQualitySettingsOF.constants[3] = "  ".length();
        GuiQualitySettingsOF.constants[4] = "   ".length();
        GuiQualitySettingsOF.constants[5] = 4;
        GuiQualitySettingsOF.constants[6] = 5;
        GuiQualitySettingsOF.constants[7] = 6;
        GuiQualitySettingsOF.constants[8] = 7;
        GuiQualitySettingsOF.constants[9] = 8;
        GuiQualitySettingsOF.constants[10] = 9;
        GuiQualitySettingsOF.constants[11] = 10;
        GuiQualitySettingsOF.constants[12] = 11;
        GuiQualitySettingsOF.constants[13] = 12;
        GuiQualitySettingsOF.constants[14] = 13;
        GuiQualitySettingsOF.constants[15] = 14;
        GuiQualitySettingsOF.constants[16] = 15;
        GuiQualitySettingsOF.constants[17] = 16;
        GuiQualitySettingsOF.constants[18] = 155;
        GuiQualitySettingsOF.constants[19] = 160;
        GuiQualitySettingsOF.constants[20] = 21;
        GuiQualitySettingsOF.constants[21] = 200;
        GuiQualitySettingsOF.constants[22] = 100;
        GuiQualitySettingsOF.constants[23] = 168;
        GuiQualitySettingsOF.constants[24] = 0xFFFFFF;
    }

    @Override
    protected void actionPerformed(final GuiButton button) {
        // Disabled buttons are ignored entirely.
        if (isNonZero(button.enabled ? 1 : 0)) {
            // Only GuiOptionButton instances with an id below the done-button id 200 take this
            // stepping path.
            if (isLess(button.id, constants[21])
                    && isNonZero(button instanceof GuiOptionButton ? 1 : 0)) {
                // Passing 1 advances the option by one step.
                this.settings.setOptionValue(((GuiOptionButton) button).returnEnumOptions(), constants[2]);
                // The label is rebuilt from the updated setting so it shows the new value at once.
                button.displayString = this.settings
                        .getKeyBinding(GameSettings.Options.getEnumOptions(button.id));
            }
            // Settings are saved before switching screens, so leaving by this button keeps the
            // changes.
            if (isEqual(button.id, constants[21])) {
                this.mc.gameSettings.saveOptions();
                this.mc.displayGuiScreen(this.prevScreen);
            }
            // Resetting the resolution re-runs initGui, rebuilding every control with fresh
            // labels.
            if (isNotEqual(button.id, GameSettings.Options.AA_LEVEL.ordinal())) {
                final ScaledResolution scaledresolution = new ScaledResolution(this.mc);
                this.setWorldAndResolution(this.mc, scaledresolution.getScaledWidth(),
                        scaledresolution.getScaledHeight());
            }
        }
    }

    private static void initStrings() {
        // Length constants[3], which is 2: one slot per decoded key.
        GuiQualitySettingsOF.decodedStrings = new String[GuiQualitySettingsOF.constants[3]];
        GuiQualitySettingsOF.decodedStrings[GuiQualitySettingsOF.constants[1]] = decryptBlowfish("0UStWUmBKFe2btDIwX8cCr/7Huyp1rjS", "XVrRh");
        GuiQualitySettingsOF.decodedStrings[GuiQualitySettingsOF.constants[2]] = xorDecode("Azg8YB4LIzA=", "dMUNz");
    }

    // Base64-decodes the input, then XORs each char with the repeating key
    private static String xorDecode(String encoded, final String key) {
        // The Base64 bytes are read back as UTF-8 text, and the XOR below then works per char, not
        // per byte.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] array = key.toCharArray();
        int n = GuiQualitySettingsOF.constants[1];
        final char[] charArray = encoded.toCharArray();
        final int length = charArray.length;
        int i = GuiQualitySettingsOF.constants[1];
        while (!isAtLeast(i, length)) {
            final char c = charArray[i];
            // The key index wraps modulo the key length: with a five-char key, the seventh char (n
            // = 6) uses key char 1.
            builder.append((char) (c ^ array[n % array.length]));
            "".length();
            ++n;
            ++i;
            "".length();
            if ((0x7D ^ 0x6F ^ (0x1D ^ 0x5)) == "  ".length()) {
                return null;
            }
        }
        return String.valueOf(builder);
    }

    // Decrypts a Base64 cipher text with a key derived from the digest of the password
    private static String decryptBlowfish(final String encrypted, final String password) {
        try {
            // The MD5 digest of the password gives a 16-byte Blowfish key.
            final MessageDigest md5 = MessageDigest.getInstance("MD5");
            final SecretKeySpec secretKeySpec = new SecretKeySpec(
                    md5.digest(password.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            // constants[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(GuiQualitySettingsOF.constants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure is printed and yields null, which leaves that slot of decodedStrings
            // null.
            e.printStackTrace();
            return null;
        }
    }
}
