// Stand-in for the Minecraft 1.8 interface net.minecraft.client.resources.IResourceManager.
package net.minecraft.client.resources;

import java.io.IOException;

import net.minecraft.util.ResourceLocation;

public interface IResourceManager
{
    /** The resource; FileNotFoundException when no pack has it. */
    IResource getResource(ResourceLocation location) throws IOException;
}
