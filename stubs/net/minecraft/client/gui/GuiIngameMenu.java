// Stand-in for the Minecraft 1.8 class net.minecraft.client.gui.GuiIngameMenu: the pause menu (ESC in game), with the client's Cheats and Servers entries.
package net.minecraft.client.gui;

import java.io.IOException;

import calrazo.ServerListInGame;
import calrazo.gui.hud.CheatScreen;

public class GuiIngameMenu extends GuiScreen
{
    public void initGui()
    {
        int i = -16;
        this.buttonList.add(new GuiButton(4, this.width / 2 - 100, this.height / 4 + 24 + i, "Back to game"));
        this.buttonList.add(new GuiButton(0, this.width / 2 - 100, this.height / 4 + 48 + i, 98, 20, "Options..."));
        this.buttonList.add(new GuiButton(5, this.width / 2 + 2, this.height / 4 + 48 + i, 98, 20, "Cheats"));
        this.buttonList.add(new GuiButton(6, this.width / 2 - 100, this.height / 4 + 72 + i, "Servers"));
        this.buttonList.add(new GuiButton(1, this.width / 2 - 100, this.height / 4 + 120 + i, "Quit Game"));
    }

    protected void actionPerformed(GuiButton button) throws IOException
    {
        switch (button.id)
        {
            case 0:
                // Options opens the video settings directly, where the real pause menu opens the
                // general options screen.
                this.mc.displayGuiScreen(new GuiVideoSettings(this, this.mc.gameSettings));
                break;

            case 1:
                // Quit ends the whole game here, where the real pause menu disconnects from the
                // world and goes back to the title or server screen.
                this.mc.shutdown();
                break;

            case 4:
                this.mc.displayGuiScreen((GuiScreen) null);
                this.mc.setIngameFocus();
                break;

            case 5:
                this.mc.displayGuiScreen(new CheatScreen());
                break;

            case 6:
                this.mc.displayGuiScreen(new ServerListInGame());
                break;
        }
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRendererObj, "Game menu", this.width / 2, 40, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
