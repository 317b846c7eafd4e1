// Stand-in for the Minecraft 1.8 interface net.minecraft.client.resources.IResource.
package net.minecraft.client.resources;

import java.io.InputStream;

public interface IResource
{
    InputStream getInputStream();
}
