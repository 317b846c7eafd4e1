package optifine;

import net.minecraft.client.resources.I18n;

/**
 * Texts of the en_US lang file, read through the host's I18n table.
 */
public class Lang
{
    /** The text for the key, or the key itself when the lang file does not have it. */
    public static String get(String key)
    {
        return I18n.format(key, new Object[0]);
    }

    public static String getOn()
    {
        return get("options.on");
    }

    public static String getOff()
    {
        return get("options.off");
    }

    public static String getDefault()
    {
        return get("generator.default");
    }
}
