// Stand-in for the Minecraft 1.8 class net.minecraft.client.gui.GuiMultiplayer: the server list. A click selects an entry,
// a double click, Enter or Join (id 1, enabled while an entry is selected) joins it, Direct Connect (id 4) asks for an
// address. The client's featured entries (ServerDataFeatured) are drawn with their FEATURED_ICON. No pinging.
package net.minecraft.client.gui;

import java.io.IOException;

import calrazo.ServerDataFeatured;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.GuiConnecting;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.ServerList;

public class GuiMultiplayer extends GuiScreen implements GuiYesNoCallback
{
    protected GuiScreen parentScreen;
    private ServerList savedServerList;
    private int selectedIndex = -1;
    private long lastClickTime;
    private boolean directConnect;
    private ServerData selectedServer;
    private GuiButton btnSelectServer;

    public GuiMultiplayer(GuiScreen parentScreen)
    {
        this.parentScreen = parentScreen;
    }

    public void initGui()
    {
        if (this.savedServerList == null)
        {
            this.savedServerList = new ServerList(this.mc);
        }

        // This stub has only Join, Direct Connect and Cancel. The real screen also has Add, Edit,
        // Delete and Refresh, puts Cancel in a second row, and its selectServer also switches Edit
        // and Delete.
        this.buttonList.add(this.btnSelectServer = new GuiButton(1, this.width / 2 - 154, this.height - 52, 100, 20, "Join Server"));
        this.selectServer(this.selectedIndex);
        this.buttonList.add(new GuiButton(4, this.width / 2 - 50, this.height - 52, 100, 20, "Direct Connect"));
        this.buttonList.add(new GuiButton(0, this.width / 2 + 54, this.height - 52, 100, 20, "Cancel"));
    }

    protected void actionPerformed(GuiButton button) throws IOException
    {
        if (button.id == 1)
        {
            this.connectToSelected();
        }
        else if (button.id == 4)
        {
            this.directConnect = true;
            this.mc.displayGuiScreen(new GuiScreenServerList(this, this.selectedServer = new ServerData("Minecraft Server", "", false)));
        }
        else if (button.id == 0)
        {
            this.mc.displayGuiScreen(this.parentScreen);
        }
    }

    public void confirmClicked(boolean result, int id)
    {
        if (this.directConnect)
        {
            this.directConnect = false;

            if (result)
            {
                this.connectToServer(this.selectedServer);
            }
            else
            {
                this.mc.displayGuiScreen(this);
            }
        }
    }

    public void connectToSelected()
    {
        if (this.selectedIndex >= 0 && this.selectedIndex < this.savedServerList.countServers())
        {
            this.connectToServer(this.savedServerList.getServerData(this.selectedIndex));
        }
    }

    private void connectToServer(ServerData server)
    {
        this.mc.displayGuiScreen(new GuiConnecting(this, this.mc, server));
    }

    public void selectServer(int index)
    {
        this.selectedIndex = index;
        this.btnSelectServer.enabled = index >= 0;
    }

    protected void keyTyped(char typedChar, int keyCode) throws IOException
    {
        if (keyCode == 28 || keyCode == 156)
        {
            this.connectToSelected();
        }
        else
        {
            super.keyTyped(typedChar, keyCode);
        }
    }

    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException
    {
        int i = mouseY - 36;

        if (mouseButton == 0 && mouseX >= this.width / 2 - 110 && mouseX < this.width / 2 + 110 && i >= 0 && i / 36 < this.savedServerList.countServers())
        {
            boolean doubleClick = i / 36 == this.selectedIndex && Minecraft.getSystemTime() - this.lastClickTime < 250L;
            this.selectServer(i / 36);
            this.lastClickTime = Minecraft.getSystemTime();

            if (doubleClick)
            {
                this.connectToSelected();
            }

            return;
        }

        super.mouseClicked(mouseX, mouseY, mouseButton);
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRendererObj, "Play Multiplayer", this.width / 2, 20, 16777215);

        // Rows sit at fixed 36 pixel steps from y 36 with no scrolling and no ping. The real list
        // scrolls and shows each entry's ping, player count and message of the day.
        for (int i = 0; i < this.savedServerList.countServers(); ++i)
        {
            ServerData server = this.savedServerList.getServerData(i);
            int x = this.width / 2 - 110;
            int y = 36 + i * 36;

            if (i == this.selectedIndex)
            {
                drawRect(x - 2, y - 2, x + 220, y + 34, 0xFF808080);
                drawRect(x - 1, y - 1, x + 219, y + 33, 0xFF000000);
            }

            if (server instanceof ServerDataFeatured)
            {
                this.mc.getTextureManager().bindTexture(ServerDataFeatured.FEATURED_ICON);
                drawModalRectWithCustomSizedTexture(x, y, 0.0F, 0.0F, 32, 32, 32.0F, 32.0F);
            }
            else
            {
                drawRect(x, y, x + 32, y + 32, 0xFF404040);
            }

            this.fontRendererObj.drawString(server.serverName, x + 35, y + 1, 16777215);
            this.fontRendererObj.drawString(server.serverIP, x + 35, y + 12, 8421504);
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
