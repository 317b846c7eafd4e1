// Stand-in for the Minecraft 1.8 class net.minecraft.client.gui.inventory.GuiInventory: drawEntityOnScreen draws a plain box of the entity's shape, feet at (x, y).
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.Gui;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

public class GuiInventory
{
    public static void drawEntityOnScreen(int posX, int posY, int scale, float mouseX, float mouseY, EntityLivingBase ent)
    {
        int w = (int) (ent.width * scale / 2.0F);
        int h = (int) (ent.height * scale);
        int color = ent instanceof EntityPlayer ? 0xFF3366CC : 0xFFF09AA6;
        Gui.drawRect(posX - w - 1, posY - h - 1, posX + w + 1, posY + 1, 0xFF000000);
        Gui.drawRect(posX - w, posY - h, posX + w, posY, color);
    }
}
