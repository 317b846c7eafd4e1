/*
 * Chooses a replacement texture per entity, caching one RandomMobsProperties or null per vanilla
 * texture in mapProperties so resources are probed once per texture. makeProperties maps the
 * texture into mcpatcher/mob, prefers a rules file named after it, and otherwise gathers the
 * numbered textures that exist; either result must pass isValid. getTextureLocation then lets the
 * cached properties pick a texture for the given entity.
 */
package optifine;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.EntityLiving;
import net.minecraft.util.ResourceLocation;

/**
 * Random mob textures: for a vanilla entity texture textures/entity/X.png, the rules file mcpatcher/mob/X.properties
 * or else the numbered textures mcpatcher/mob/X2.png, X3.png, ... (X.png itself is number 1).
 */
public class RandomMobs
{
    private static final String PREFIX_TEXTURES_ENTITY = "textures/entity/";
    private static final String PREFIX_MCPATCHER_MOB = "mcpatcher/mob/";
    /**
     * Null values are stored too, meaning no random textures for that key.
     */
    private static final Map<ResourceLocation, RandomMobsProperties> mapProperties = new HashMap<ResourceLocation, RandomMobsProperties>();

    /** The texture that the entity gets instead of loc (loc when random mobs are off or nothing applies). */
    public static ResourceLocation getTextureLocation(ResourceLocation loc, EntityLiving entity)
    {
        GameSettings settings = Config.getGameSettings();

        // With no settings available, random textures stay enabled.
        if (settings != null && !settings.ofRandomMobs)
        {
            return loc;
        }

        // containsKey rather than a null check, since a cached null means already looked up.
        if (!mapProperties.containsKey(loc))
        {
            mapProperties.put(loc, makeProperties(loc));
        }

        RandomMobsProperties props = mapProperties.get(loc);
        return props == null ? loc : props.getTextureLocation(loc, entity);
    }

    private static RandomMobsProperties makeProperties(ResourceLocation loc)
    {
        // Textures outside textures/entity/ never get random replacements.
        ResourceLocation locMcp = getMcpatcherLocation(loc);

        if (locMcp == null)
        {
            return null;
        }

        String path = locMcp.getResourcePath();
        int dot = path.lastIndexOf('.');
        // For example mcpatcher/mob/pig/pig.png gives mcpatcher/mob/pig/pig.properties; a path
        // with no dot just gets ".properties" appended.
        ResourceLocation locProps = new ResourceLocation(locMcp.getResourceDomain(), (dot < 0 ? path : path.substring(0, dot)) + ".properties");

        if (Config.hasResource(locProps))
        {
            try
            {
                InputStream in = Config.getResourceStream(Config.getResourceManager(), locProps);
                Properties props = new PropertiesOrdered();
                props.load(in);
                in.close();
                RandomMobsProperties rmp = new RandomMobsProperties(props, locProps.getResourcePath(), loc);
                // An invalid rules file yields null, and numbered textures are not tried for it.
                return rmp.isValid(locProps.getResourcePath()) ? rmp : null;
            }
            catch (IOException e)
            {
                Config.warn("Error reading: " + locProps.getResourcePath() + ", " + e);
                return null;
            }
        }

        // The vanilla texture counts as number 1, so numbering starts at 2.
        List<ResourceLocation> list = new ArrayList<ResourceLocation>();
        list.add(loc);

        for (int i = 2; ; ++i)
        {
            ResourceLocation locIndexed = getLocationIndexed(locMcp, i);

            // Stops at the first missing number: with X2 and X4 present but no X3, only X2 is
            // used.
            if (locIndexed == null || !Config.hasResource(locIndexed))
            {
                break;
            }

            list.add(locIndexed);
        }

        // Just the vanilla texture means nothing to choose from.
        if (list.size() <= 1)
        {
            return null;
        }

        RandomMobsProperties rmp = new RandomMobsProperties(path, list.toArray(new ResourceLocation[list.size()]));
        return rmp.isValid(path) ? rmp : null;
    }

    /** textures/entity/X maps to mcpatcher/mob/X; null for other paths. */
    public static ResourceLocation getMcpatcherLocation(ResourceLocation loc)
    {
        String path = loc.getResourcePath();

        if (!path.startsWith(PREFIX_TEXTURES_ENTITY))
        {
            return null;
        }

        // textures/entity/pig/pig.png maps to mcpatcher/mob/pig/pig.png in the same domain.
        return new ResourceLocation(loc.getResourceDomain(), PREFIX_MCPATCHER_MOB + path.substring(PREFIX_TEXTURES_ENTITY.length()));
    }

    /** X.png with index 2 gives X2.png; null when the path has no extension. */
    public static ResourceLocation getLocationIndexed(ResourceLocation loc, int index)
    {
        String path = loc.getResourcePath();
        int pos = path.lastIndexOf('.');

        // A dot before the last slash belongs to a directory, so "a.b/c" has no extension.
        if (pos < 0 || pos < path.lastIndexOf('/'))
        {
            return null;
        }

        // pig.png with index 3 gives pig3.png.
        return new ResourceLocation(loc.getResourceDomain(), path.substring(0, pos) + index + path.substring(pos));
    }
}
