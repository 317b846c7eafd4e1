// Stand-in for the Minecraft 1.8 class net.minecraft.client.resources.SimpleReloadableResourceManager: one pack, the classpath's assets/<domain>/<path>.
package net.minecraft.client.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.util.ResourceLocation;

public class SimpleReloadableResourceManager implements IResourceManager
{
    public IResource getResource(ResourceLocation location) throws IOException
    {
        // Reads from the class path only, unlike Minecraft, which searches the resource packs
        // loaded for each domain.
        final InputStream in = SimpleReloadableResourceManager.class.getResourceAsStream("/assets/" + location.getResourceDomain() + "/" + location.getResourcePath());

        if (in == null)
        {
            throw new FileNotFoundException(location.toString());
        }

        return new IResource()
        {
            public InputStream getInputStream()
            {
                return in;
            }
        };
    }
}
