/*
 * Shows the current server's name, with its address on the line below, in a fixed 128 by 32 box.
 * The text starts 32 pixels right of the box's left edge, which leaves a 32 by 32 square free for
 * an image.
 */
package calrazo.mods.impl;

import calrazo.gui.hud.ScreenPosition;
import calrazo.mods.ModDraggable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.util.ResourceLocation;

public class ModShowServer extends ModDraggable {



    @Override
    public int getWidth() {
        return 128;
    }

    @Override
    public int getHeight() {
        return 32;
    }

    @Override
    public void render(ScreenPosition screenPosition) {
        ServerData serverData = Minecraft.getMinecraft().getCurrentServerData();
        // There is no server data outside multiplayer, and in that case nothing is drawn.
        if(serverData != null) {
            font.drawString(serverData.serverName, screenPosition.getAbsoluteX() + 32, screenPosition.getAbsoluteY(), -1);
            font.drawString(serverData.serverIP, screenPosition.getAbsoluteX() + 32, screenPosition.getAbsoluteY() + this.font.FONT_HEIGHT, -1);
        }
    }

    /**
     * Binds the texture and draws the whole image, scaled to a 32 by 32 square at x, y.
     */
    private void drawImg(int x, int y, ResourceLocation imgLocation) {
        this.mc.getTextureManager().bindTexture(imgLocation);
        Gui.drawModalRectWithCustomSizedTexture(x, y, 0F, 0F, 32, 32, 32F, 32F);
    }
}
