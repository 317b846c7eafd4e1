// Stand-in for the Minecraft 1.8 class net.minecraft.client.renderer.entity.RenderItem: a plain 16x16 icon in the item's colour.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.Gui;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;

/**
 * Draws a flat bordered rectangle in the item colour, shortened for helmets and boots, instead of
 * Minecraft's item model and effects.
 */
public class RenderItem
{
    public void renderItemAndEffectIntoGUI(ItemStack stack, int xPosition, int yPosition)
    {
        if (stack != null && stack.getItem() != null)
        {
            int color = 0xFF000000 | stack.getItem().getColorFromItemStack(stack, 0);
            int type = stack.getItem() instanceof ItemArmor ? ((ItemArmor) stack.getItem()).armorType : -1;
            int top = type == 3 ? 8 : 2;
            int bottom = type == 0 ? 9 : 14;
            Gui.drawRect(xPosition + 1, yPosition + top - 1, xPosition + 15, yPosition + bottom + 1, 0xFF000000);
            Gui.drawRect(xPosition + 2, yPosition + top, xPosition + 14, yPosition + bottom, color);
        }
    }
}
