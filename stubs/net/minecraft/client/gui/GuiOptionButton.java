// Stand-in for the Minecraft 1.8 class net.minecraft.client.gui.GuiOptionButton: a 150 wide button that may edit one option.
package net.minecraft.client.gui;

import net.minecraft.client.settings.GameSettings;

public class GuiOptionButton extends GuiButton
{
    private final GameSettings.Options enumOptions;

    public GuiOptionButton(int id, int x, int y, String text)
    {
        this(id, x, y, (GameSettings.Options) null, text);
    }

    public GuiOptionButton(int id, int x, int y, GameSettings.Options option, String text)
    {
        super(id, x, y, 150, 20, text);
        this.enumOptions = option;
    }

    public GameSettings.Options returnEnumOptions()
    {
        return this.enumOptions;
    }
}
