// Stand-in for the Minecraft 1.8 class net.minecraft.entity.player.InventoryPlayer: armour slots 0 = boots ... 3 = helmet.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;

public class InventoryPlayer
{
    public ItemStack[] mainInventory = new ItemStack[36];
    public ItemStack[] armorInventory = new ItemStack[4];
    public EntityPlayer player;

    public InventoryPlayer(EntityPlayer playerIn)
    {
        this.player = playerIn;
    }
}
