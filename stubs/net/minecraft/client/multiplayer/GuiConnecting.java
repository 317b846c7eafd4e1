// Stand-in for the Minecraft 1.8 class net.minecraft.client.multiplayer.GuiConnecting. No network: it leaves the current world,
// sets the server as the current server data and, on the next tick, "joins" it with a new local world.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

public class GuiConnecting extends GuiScreen
{
    public GuiConnecting(GuiScreen parent, Minecraft mcIn, ServerData serverDataIn)
    {
        this.mc = mcIn;
        mcIn.loadWorld((WorldClient) null);
        mcIn.setServerData(serverDataIn);
    }

    public void updateScreen()
    {
        this.mc.loadWorld(new WorldClient());
        this.mc.displayGuiScreen((GuiScreen) null);
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRendererObj, "Connecting to the server...", this.width / 2, this.height / 2 - 50, 16777215);
    }
}
