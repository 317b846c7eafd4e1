// Stand-in for the Minecraft 1.8 class net.minecraft.client.renderer.block.model.ItemCameraTransforms.
package net.minecraft.client.renderer.block.model;

public class ItemCameraTransforms
{
    public static final ItemCameraTransforms DEFAULT = new ItemCameraTransforms();
}
