// Stand-in for the Minecraft 1.8 class net.minecraft.init.Items: only the leather armour.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;

public class Items
{
    /**
     * Made here, not taken from Minecraft's item registry.
     */
    public static final Item leather_helmet = new ItemArmor(5, 0).setUnlocalizedName("helmetCloth");
    public static final Item leather_chestplate = new ItemArmor(5, 1).setUnlocalizedName("chestplateCloth");
    public static final Item leather_leggings = new ItemArmor(5, 2).setUnlocalizedName("leggingsCloth");
    public static final Item leather_boots = new ItemArmor(5, 3).setUnlocalizedName("bootsCloth");
}
