// Stand-in for the Minecraft 1.8 class net.minecraft.client.gui.GuiIngame: crosshair, F3 text, then the client's HUD elements.
package net.minecraft.client.gui;

import calrazo.gui.hud.HUDManager;

import net.minecraft.client.Minecraft;

public class GuiIngame extends Gui
{
    private final Minecraft mc;

    public GuiIngame(Minecraft mcIn)
    {
        this.mc = mcIn;
    }

    public void renderGameOverlay(float partialTicks)
    {
        ScaledResolution sr = new ScaledResolution(this.mc);
        int w = sr.getScaledWidth();
        int h = sr.getScaledHeight();

        if (this.mc.gameSettings.hideGUI)
        {
            return;
        }

        // This stub draws only a crosshair of two translucent bars, a short F3 block and the HUD
        // mods. The real overlay also draws the hotbar, health and chat, and takes its crosshair
        // from the icons texture.
        if (this.mc.gameSettings.thirdPersonView == 0)
        {
            drawRect(w / 2 - 4, h / 2, w / 2 + 5, h / 2 + 1, 0xC0FFFFFF);
            drawRect(w / 2, h / 2 - 4, w / 2 + 1, h / 2 + 5, 0xC0FFFFFF);
        }

        if (this.mc.gameSettings.showDebugInfo)
        {
            FontRenderer fr = this.mc.fontRendererObj;
            fr.drawStringWithShadow("Minecraft 1.8 (" + Minecraft.getDebugFPS() + " fps)", 2, 2, 14737632);
            fr.drawStringWithShadow(String.format("XYZ: %.3f / %.3f / %.3f", this.mc.thePlayer.posX, this.mc.thePlayer.posY, this.mc.thePlayer.posZ), 2, 12, 14737632);
            fr.drawStringWithShadow(String.format("Facing: %.1f / %.1f", this.mc.thePlayer.rotationYaw, this.mc.thePlayer.rotationPitch), 2, 22, 14737632);
        }

        HUDManager.getInstance().renderMods();
    }
}
