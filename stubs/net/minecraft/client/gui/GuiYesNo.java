// Stand-in for the Minecraft 1.8 class net.minecraft.client.gui.GuiYesNo: a question with Yes and No, answered to its GuiYesNoCallback.
package net.minecraft.client.gui;

import net.minecraft.client.resources.I18n;

public class GuiYesNo extends GuiScreen
{
    protected GuiYesNoCallback parentScreen;
    protected String messageLine1;
    private String messageLine2;
    protected int parentButtonClickedId;

    public GuiYesNo(GuiYesNoCallback callback, String line1, String line2, int id)
    {
        this.parentScreen = callback;
        this.messageLine1 = line1;
        this.messageLine2 = line2;
        this.parentButtonClickedId = id;
    }

    public void initGui()
    {
        this.buttonList.add(new GuiOptionButton(0, this.width / 2 - 155, this.height / 6 + 96, I18n.format("gui.yes")));
        this.buttonList.add(new GuiOptionButton(1, this.width / 2 - 155 + 160, this.height / 6 + 96, I18n.format("gui.no")));
    }

    protected void actionPerformed(GuiButton button)
    {
        this.parentScreen.confirmClicked(button.id == 0, this.parentButtonClickedId);
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRendererObj, this.messageLine1, this.width / 2, 70, 16777215);
        // The second line is drawn as one string. The real screen wraps it to the screen width
        // less 50, one row per font height.
        this.drawCenteredString(this.fontRendererObj, this.messageLine2, this.width / 2, 90, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
