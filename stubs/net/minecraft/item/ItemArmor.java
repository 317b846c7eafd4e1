// Stand-in for the Minecraft 1.8 class net.minecraft.item.ItemArmor: armour type 0 = helmet ... 3 = boots; leather only.
package net.minecraft.item;

public class ItemArmor extends Item
{
    private static final int[] maxDamageArray = new int[] {11, 16, 15, 13};
    public final int armorType;

    public ItemArmor(int durabilityFactor, int armorType)
    {
        this.armorType = armorType;
        this.setMaxDamage(maxDamageArray[armorType] * durabilityFactor);
    }

    public int getColorFromItemStack(ItemStack stack, int renderPass)
    {
        return 10511680;
    }
}
