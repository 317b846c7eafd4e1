// Stand-in for the Minecraft 1.8 class net.minecraft.client.gui.GuiScreenServerList: the Direct Connect screen. The typed address
// goes into the server data; Done (or Enter) answers the parent with confirmClicked(true, 0), Cancel with false.
package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraft.client.multiplayer.ServerData;

public class GuiScreenServerList extends GuiScreen
{
    private final GuiScreen lastScreen;
    private final ServerData serverData;

    public GuiScreenServerList(GuiScreen lastScreen, ServerData serverData)
    {
        this.lastScreen = lastScreen;
        this.serverData = serverData;
    }

    public void initGui()
    {
        this.buttonList.add(new GuiButton(0, this.width / 2 - 100, this.height / 4 + 96 + 12, "Select Server"));
        this.buttonList.add(new GuiButton(1, this.width / 2 - 100, this.height / 4 + 120 + 12, "Cancel"));
    }

    /**
     * Select is always enabled here, and an empty address answers false, which returns to the
     * parent. The real screen keeps Select disabled until an address is typed.
     */
    protected void actionPerformed(GuiButton button) throws IOException
    {
        ((GuiYesNoCallback) this.lastScreen).confirmClicked(button.id == 0 && !this.serverData.serverIP.isEmpty(), 0);
    }

    protected void keyTyped(char typedChar, int keyCode) throws IOException
    {
        String ip = this.serverData.serverIP;

        if (keyCode == 28 || keyCode == 156)
        {
            this.actionPerformed(this.buttonList.get(0));
        }
        else if (keyCode == 14)
        {
            // Typing only appends or removes at the end, with no cursor, selection or paste, where
            // the real screen uses a text field.
            this.serverData.serverIP = ip.isEmpty() ? ip : ip.substring(0, ip.length() - 1);
        }
        else if (keyCode == 1)
        {
            this.actionPerformed(this.buttonList.get(1));
        }
        else if (typedChar >= ' ' && typedChar != 127)
        {
            this.serverData.serverIP = ip + typedChar;
        }
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRendererObj, "Direct Connect", this.width / 2, 20, 16777215);
        this.drawString(this.fontRendererObj, "Server Address", this.width / 2 - 100, 100, 10526880);
        drawRect(this.width / 2 - 101, 115, this.width / 2 + 101, 137, 0xFFA0A0A0);
        drawRect(this.width / 2 - 100, 116, this.width / 2 + 100, 136, 0xFF000000);
        this.fontRendererObj.drawString(this.serverData.serverIP + "_", this.width / 2 - 96, 122, 14737632);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
