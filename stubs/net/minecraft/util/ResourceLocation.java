// Stand-in for the Minecraft 1.8 class net.minecraft.util.ResourceLocation: "domain:path", domain "minecraft" by default.
package net.minecraft.util;

public class ResourceLocation
{
    protected final String resourceDomain;
    protected final String resourcePath;

    public ResourceLocation(String resourceName)
    {
        int i = resourceName.indexOf(':');
        this.resourceDomain = i > 0 ? resourceName.substring(0, i).toLowerCase() : "minecraft";
        this.resourcePath = i >= 0 ? resourceName.substring(i + 1) : resourceName;
    }

    /**
     * Here a null domain throws and a null path is kept; Minecraft uses the minecraft domain and
     * rejects a null path.
     */
    public ResourceLocation(String resourceDomainIn, String resourcePathIn)
    {
        this.resourceDomain = resourceDomainIn.toLowerCase();
        this.resourcePath = resourcePathIn;
    }

    public String getResourcePath()
    {
        return this.resourcePath;
    }

    public String getResourceDomain()
    {
        return this.resourceDomain;
    }

    public String toString()
    {
        return this.resourceDomain + ':' + this.resourcePath;
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof ResourceLocation))
        {
            return false;
        }
        ResourceLocation r = (ResourceLocation) o;
        return this.resourceDomain.equals(r.resourceDomain) && this.resourcePath.equals(r.resourcePath);
    }

    public int hashCode()
    {
        return 31 * this.resourceDomain.hashCode() + this.resourcePath.hashCode();
    }
}
