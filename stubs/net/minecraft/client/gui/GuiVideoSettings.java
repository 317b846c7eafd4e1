// Stand-in for the Minecraft 1.8 class net.minecraft.client.gui.GuiVideoSettings as an OptiFine host has it: opens the
// Animation, Details, Other, Performance and Quality screens of optifine with (this, gameSettings); Done saves and returns.
package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;

import optifine.GuiAnimationSettingsOF;
import optifine.GuiDetailSettingsOF;
import optifine.GuiOtherSettingsOF;
import optifine.GuiPerformanceSettingsOF;
import optifine.GuiQualitySettingsOF;

public class GuiVideoSettings extends GuiScreen
{
    private static final String[] BUTTON_KEYS = new String[] {"of.options.animations", "of.options.details", "of.options.other", "of.options.performance", "of.options.quality"};
    private GuiScreen parentGuiScreen;
    private GameSettings guiGameSettings;

    public GuiVideoSettings(GuiScreen parentScreenIn, GameSettings gameSettingsIn)
    {
        this.parentGuiScreen = parentScreenIn;
        this.guiGameSettings = gameSettingsIn;
    }

    public void initGui()
    {
        this.buttonList.clear();

        // Only the five submenu buttons are made. The real screen also lists the video options
        // themselves, such as render distance and graphics, above them.
        for (int i = 0; i < BUTTON_KEYS.length; ++i)
        {
            this.buttonList.add(new GuiOptionButton(201 + i, this.width / 2 - 155 + i % 2 * 160, this.height / 6 + 21 * (i / 2) - 12, I18n.format(BUTTON_KEYS[i])));
        }

        this.buttonList.add(new GuiButton(200, this.width / 2 - 100, this.height / 6 + 168, I18n.format("gui.done")));
    }

    protected void actionPerformed(GuiButton button) throws IOException
    {
        switch (button.id)
        {
            case 200:
                this.mc.gameSettings.saveOptions();
                this.mc.displayGuiScreen(this.parentGuiScreen);
                break;

            case 201:
                this.mc.displayGuiScreen(new GuiAnimationSettingsOF(this, this.guiGameSettings));
                break;

            case 202:
                this.mc.displayGuiScreen(new GuiDetailSettingsOF(this, this.guiGameSettings));
                break;

            case 203:
                this.mc.displayGuiScreen(new GuiOtherSettingsOF(this, this.guiGameSettings));
                break;

            case 204:
                this.mc.displayGuiScreen(new GuiPerformanceSettingsOF(this, this.guiGameSettings));
                break;

            case 205:
                this.mc.displayGuiScreen(new GuiQualitySettingsOF(this, this.guiGameSettings));
                break;
        }
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRendererObj, I18n.format("options.videoTitle"), this.width / 2, 15, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /** The width of a button, which GuiButton keeps protected (OptiFine's GuiScreenOF reads it here). */
    public static int getButtonWidth(GuiButton button)
    {
        return button.width;
    }

    public static int getButtonHeight(GuiButton button)
    {
        return button.height;
    }
}
