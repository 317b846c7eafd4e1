/*
 * Builds a detail settings screen. initGui lays out the fourteen options in enumOptions as a
 * two-column grid of cycling buttons or sliders, plus a done button. drawScreen paints the title,
 * the controls and their tooltips. actionPerformed steps a clicked option, or saves and returns to
 * the previous screen. The title and done label come from stringConstants, which the static block
 * fills after intConstants, since the layout and decryption both read intConstants. Each option
 * control's id is its option's ordinal, and actionPerformed uses that id to look the option up
 * again.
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
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;

public class GuiDetailSettingsOF extends GuiScreen
{
    private GuiScreen prevScreen;
    protected String title;
    private GameSettings settings;
    private TooltipManager tooltipManager = new TooltipManager(this);
    /**
     * The order sets each option's grid cell: index i goes to column i % 2 and row i / 2, so these
     * fourteen entries fill seven rows.
     */
    private static GameSettings.Options[] enumOptions = new GameSettings.Options[] {GameSettings.Options.CLOUDS, GameSettings.Options.CLOUD_HEIGHT, GameSettings.Options.TREES, GameSettings.Options.RAIN, GameSettings.Options.SKY, GameSettings.Options.STARS, GameSettings.Options.SUN_MOON, GameSettings.Options.SHOW_CAPES, GameSettings.Options.TRANSLUCENT_BLOCKS, GameSettings.Options.HELD_ITEM_TOOLTIPS, GameSettings.Options.DROPPED_ITEMS, GameSettings.Options.ENTITY_SHADOWS, GameSettings.Options.VIGNETTE, GameSettings.Options.DYNAMIC_FOV};
    private static String[] stringConstants;
    private static int[] intConstants;

    /**
     * initIntConstants must run first, because initStringConstants and decrypt both index
     * intConstants, which would still be null otherwise.
     */
    static
    {
        initIntConstants();
        initStringConstants();
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        // The title is centred at half the width, at y 15, in colour 16777215 (0xFFFFFF).
        this.drawCenteredString(this.fontRendererObj, this.title, this.width / intConstants[3], intConstants[21], intConstants[22]);
        super.drawScreen(mouseX, mouseY, partialTicks);
        // Tooltips are drawn after the controls so they appear on top of them.
        this.tooltipManager.drawTooltips(mouseX, mouseY, this.buttonList);
    }

    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
    @Override
    public void initGui()
    {
        this.title = I18n.format(stringConstants[intConstants[1]]);
        // Clearing the list stops repeated initGui calls from stacking duplicate controls.
        this.buttonList.clear();

        for (int i = intConstants[1]; !this.isGreaterOrEqual(i, enumOptions.length); ++i)
        {
            GameSettings.Options option = enumOptions[i];
            // x is width/2 - 155 for even i and width/2 + 5 for odd i, so a width of 400 gives 45
            // and 205.
            int x = this.width / intConstants[3] - 155 + i % intConstants[3] * 160;
            // intConstants[17] evaluates to 21, so rows are 21 pixels apart, starting at height/6
            // - 12. With a height of 240, i = 5 lands at 40 + 42 - 12 = 70.
            int y = this.height / intConstants[7] + intConstants[17] * (i / intConstants[3]) - 12;

            // Non-float options become cycling buttons labelled with their current value. Float
            // options become sliders.
            if (this.isZero(option.getEnumFloat() ? 1 : 0))
            {
                this.buttonList.add(new GuiOptionButtonOF(option.returnEnumOrdinal(), x, y, option, this.settings.getKeyBinding(option)));
            }
            else
            {
                this.buttonList.add(new GuiOptionSliderOF(option.returnEnumOrdinal(), x, y, option));
            }
        }

        // The done button has id 200 and sits at x = width/2 - 100, y = height/6 + 179, below all
        // seven rows.
        this.buttonList.add(new GuiButton(intConstants[18], this.width / intConstants[3] - intConstants[19], this.height / intConstants[7] + intConstants[20] + intConstants[12], I18n.format(stringConstants[intConstants[2]])));
    }

    public GuiDetailSettingsOF(GuiScreen prevScreen, GameSettings settings)
    {
        this.prevScreen = prevScreen;
        this.settings = settings;
    }

    /**
     * Fired when a control is clicked. This is the equivalent of
     * ActionListener.actionPerformed(ActionEvent e).
     */
    @Override
    protected void actionPerformed(GuiButton button)
    {
        // Clicks on disabled controls are ignored.
        if (this.isNonZero(button.enabled ? 1 : 0))
        {
            // Ids below 200 belong to option controls, and only GuiOptionButton instances are
            // stepped here.
            if (this.isLessThan(button.id, intConstants[18]) && button instanceof GuiOptionButton)
            {
                // The option advances by 1, then its label is rebuilt from the option found
                // through the button id, which must be the enum ordinal.
                this.settings.setOptionValue(((GuiOptionButton)button).returnEnumOptions(), intConstants[2]);
                button.displayString = this.settings.getKeyBinding(GameSettings.Options.getEnumOptions(button.id));
            }

            if (this.isEqual(button.id, intConstants[18]))
            {
                // Options are written out before leaving, so changes persist when the previous
                // screen returns.
                this.mc.gameSettings.saveOptions();
                this.mc.displayGuiScreen(this.prevScreen);
            }
        }
    }

    private static void initStringConstants()
    {
        // The array has two slots: index 0 holds the title key and index 1 holds the done button
        // label.
        stringConstants = new String[intConstants[3]];
        stringConstants[intConstants[1]] = decrypt("DubXAfPpSYykfbQVY/fGQjKAwEjgGp4O", "TSkIr");
        stringConstants[intConstants[2]] = decrypt("uArnw8eDctEgMCA8lyfV9A==", "EcNho");
    }

    private static String decrypt(String encrypted, String key)
    {
        try
        {
            // The DES key is the first 8 bytes of the MD5 digest of the UTF-8 key string, because
            // DES takes an 8-byte key.
            SecretKeySpec secretkeyspec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(intConstants[3], secretkeyspec);
            // The input is Base64-decoded, decrypted, and read back as UTF-8 text.
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            // Any failure leaves null in that string slot.
            exception.printStackTrace();
            return null;
        }
    }

    private static void initIntConstants()
    {
        intConstants = new int[23];
        intConstants[0] = 14;
        // This evaluates to 0, since 0xff80 shares none of the bits (0x38) that ~0xffc7 leaves set
        // in the low 16 bits.
        intConstants[1] = '\uff80' & ~'\uffc7';
        intConstants[2] = " ".length();
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
        intConstants[5] = 4;
        intConstants[6] = 5;
        intConstants[7] = 6;
        intConstants[8] = 7;
        intConstants[9] = 8;
        intConstants[10] = 9;
        intConstants[11] = 10;
        intConstants[12] = 11;
        intConstants[13] = 12;
        intConstants[14] = 111 + 10 - 105 + 121 ^ 89 + 97 - 117 + 63;
        intConstants[15] = 49 + 23 - -63 + 20;
        intConstants[16] = 12 + 92 - 48 + 104;
        // This XOR chain gives 21: 7^72 = 79, 79^254 = 177, and 177^164 = 21.
        intConstants[17] = 7 ^ 72 ^ 254 ^ 164;
        intConstants[18] = 200;
        intConstants[19] = 100;
        intConstants[20] = 168;
        intConstants[21] = 15;
        intConstants[22] = 16777215;
    }

    /**
     * isZero and isNonZero take the 1/0 int forms that callers build from booleans with ternaries.
     */
    private static boolean isZero(int value)
    {
        return value == 0;
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }

    private static boolean isGreaterOrEqual(int left, int right)
    {
        return left >= right;
    }

    private static boolean isLessThan(int left, int right)
    {
        return left < right;
    }

    private static boolean isEqual(int left, int right)
    {
        return left == right;
    }
}
