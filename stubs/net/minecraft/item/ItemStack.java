// Stand-in for the Minecraft 1.8 class net.minecraft.item.ItemStack.
package net.minecraft.item;

public final class ItemStack
{
    public int stackSize;
    private Item item;
    private int itemDamage;

    public ItemStack(Item itemIn)
    {
        this(itemIn, 1, 0);
    }

    public ItemStack(Item itemIn, int amount, int meta)
    {
        this.item = itemIn;
        this.stackSize = amount;
        this.itemDamage = meta;
    }

    public Item getItem()
    {
        return this.item;
    }

    public boolean isItemStackDamageable()
    {
        return this.item != null && this.item.isDamageable();
    }

    public int getItemDamage()
    {
        return this.itemDamage;
    }

    public void setItemDamage(int meta)
    {
        // Negative values are kept here; Minecraft's ItemStack sets them to 0.
        this.itemDamage = meta;
    }

    public int getMaxDamage()
    {
        return this.item.getMaxDamage();
    }
}
