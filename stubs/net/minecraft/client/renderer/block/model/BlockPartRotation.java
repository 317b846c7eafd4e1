// Stand-in for the Minecraft 1.8 class net.minecraft.client.renderer.block.model.BlockPartRotation (only the type is used).
package net.minecraft.client.renderer.block.model;

public class BlockPartRotation
{
}
