// Stand-in for the Minecraft 1.8 interface net.minecraft.client.gui.GuiYesNoCallback: the answer of a GuiYesNo.
package net.minecraft.client.gui;

public interface GuiYesNoCallback
{
    void confirmClicked(boolean result, int id);
}
