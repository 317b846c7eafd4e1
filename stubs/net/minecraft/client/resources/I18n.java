// Stand-in for the Minecraft 1.8 class net.minecraft.client.resources.I18n: texts of the en_US lang file (assets/minecraft/lang/en_US.lang on the class path).
package net.minecraft.client.resources;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

public class I18n
{
    private static Map<String, String> properties;

    /** The text for the key formatted with the arguments, or the key itself when the lang file does not have it. */
    public static String format(String translateKey, Object... parameters)
    {
        String s = getProperties().get(translateKey);

        if (s == null)
        {
            return translateKey;
        }

        try
        {
            return parameters.length == 0 ? s : String.format(s, parameters);
        }
        catch (IllegalFormatException e)
        {
            return "Format error: " + s;
        }
    }

    private static synchronized Map<String, String> getProperties()
    {
        if (properties == null)
        {
            properties = new HashMap<String, String>();

            try
            {
                InputStream in = I18n.class.getResourceAsStream("/assets/minecraft/lang/en_US.lang");
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                String line;

                while ((line = reader.readLine()) != null)
                {
                    int i = line.indexOf('=');

                    if (!line.startsWith("#") && i > 0)
                    {
                        properties.put(line.substring(0, i), line.substring(i + 1));
                    }
                }

                reader.close();
            }
            catch (Exception e)
            {
                System.out.println("Failed to read the lang file: " + e);
            }
        }

        return properties;
    }
}
