// Stand-in for the Minecraft 1.8 class net.minecraft.item.Item: name, maximum damage and icon colour.
package net.minecraft.item;

public class Item
{
    private int maxDamage;
    protected boolean hasSubtypes;
    private String unlocalizedName;

    public Item setMaxDamage(int maxDamageIn)
    {
        this.maxDamage = maxDamageIn;
        return this;
    }

    public int getMaxDamage()
    {
        return this.maxDamage;
    }

    public boolean isDamageable()
    {
        return this.maxDamage > 0 && !this.hasSubtypes;
    }

    public Item setUnlocalizedName(String name)
    {
        this.unlocalizedName = name;
        return this;
    }

    public String getUnlocalizedName()
    {
        return "item." + this.unlocalizedName;
    }

    public int getColorFromItemStack(ItemStack stack, int renderPass)
    {
        return 16777215;
    }
}
