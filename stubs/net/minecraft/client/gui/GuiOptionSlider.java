// Stand-in for the Minecraft 1.8 class net.minecraft.client.gui.GuiOptionSlider: a 150 wide slider for a float option, set by clicking and dragging.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.GameSettings;

public class GuiOptionSlider extends GuiButton
{
    private float sliderValue;
    public boolean dragging;
    private final GameSettings.Options options;

    public GuiOptionSlider(int id, int x, int y, GameSettings.Options option)
    {
        super(id, x, y, 150, 20, "");
        this.options = option;
        GameSettings settings = Minecraft.getMinecraft().gameSettings;
        this.sliderValue = option.normalizeValue(settings.getOptionFloatValue(option));
        this.displayString = settings.getKeyBinding(option);
    }

    /** Follows the mouse while dragged and draws the knob (called from drawButton). */
    protected void mouseDragged(Minecraft mc, int mouseX, int mouseY)
    {
        if (this.visible)
        {
            if (this.dragging)
            {
                this.setValueAt(mc, mouseX);
            }

            int x = this.xPosition + (int) (this.sliderValue * (float) (this.width - 8));
            drawRect(x, this.yPosition, x + 8, this.yPosition + this.height, 0xFFC6C6C6);
        }
    }

    public boolean mousePressed(Minecraft mc, int mouseX, int mouseY)
    {
        if (super.mousePressed(mc, mouseX, mouseY))
        {
            this.setValueAt(mc, mouseX);
            this.dragging = true;
            return true;
        }

        return false;
    }

    public void mouseReleased(int mouseX, int mouseY)
    {
        this.dragging = false;
    }

    private void setValueAt(Minecraft mc, int mouseX)
    {
        // The real slider clamps this fraction to 0..1 before denormalizing. Here it is passed on
        // as is, so dragging past either end hands denormalizeValue a value below 0 or above 1.
        float f = this.options.denormalizeValue((float) (mouseX - (this.xPosition + 4)) / (float) (this.width - 8));
        mc.gameSettings.setOptionFloatValue(this.options, f);
        this.sliderValue = this.options.normalizeValue(f);
        this.displayString = mc.gameSettings.getKeyBinding(this.options);
    }
}
