package optifine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.util.ResourceLocation;

public class Config
{
    public static String openGlVersion = null;
    public static String openGlVendor = null;
    private static String newRelease = null;

    public static Minecraft getMinecraft()
    {
        return Minecraft.getMinecraft();
    }

    public static GameSettings getGameSettings()
    {
        Minecraft mc = getMinecraft();
        return mc == null ? null : mc.gameSettings;
    }

    public static IResourceManager getResourceManager()
    {
        return getMinecraft().getResourceManager();
    }

    public static boolean hasResource(ResourceLocation location)
    {
        return hasResource(getResourceManager(), location);
    }

    public static boolean hasResource(IResourceManager resourceManager, ResourceLocation location)
    {
        try
        {
            resourceManager.getResource(location).getInputStream().close();
            return true;
        }
        catch (IOException e)
        {
            return false;
        }
    }

    public static InputStream getResourceStream(IResourceManager resourceManager, ResourceLocation location) throws IOException
    {
        return resourceManager.getResource(location).getInputStream();
    }

    public static boolean isCustomFonts()
    {
        GameSettings settings = getGameSettings();
        return settings != null && settings.ofCustomFonts;
    }

    public static int getAvailableProcessors()
    {
        return Runtime.getRuntime().availableProcessors();
    }

    public static void setNewRelease(String version)
    {
        newRelease = version;
    }

    public static String getNewRelease()
    {
        return newRelease;
    }

    public static void log(String message)
    {
        System.out.println("[OptiFine] " + message);
    }

    public static void warn(String message)
    {
        System.out.println("[OptiFine] [WARN] " + message);
    }

    public static void dbg(String message)
    {
        System.out.println("[OptiFine] " + message);
    }

    public static boolean equals(Object o1, Object o2)
    {
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }

    public static String normalize(String s)
    {
        return s == null ? "" : s;
    }

    public static double limit(double value, double min, double max)
    {
        return value < min ? min : (value > max ? max : value);
    }

    public static int parseInt(String s, int defaultValue)
    {
        try
        {
            return s == null ? defaultValue : Integer.parseInt(s.trim());
        }
        catch (NumberFormatException e)
        {
            return defaultValue;
        }
    }

    public static float parseFloat(String s, float defaultValue)
    {
        try
        {
            return s == null ? defaultValue : Float.parseFloat(s.trim());
        }
        catch (NumberFormatException e)
        {
            return defaultValue;
        }
    }

    /** Appends obj to a new array of the same component type as arr. */
    public static Object[] addObjectToArray(Object[] arr, Object obj)
    {
        Object[] result = (Object[])Array.newInstance(arr.getClass().getComponentType(), arr.length + 1);
        System.arraycopy(arr, 0, result, 0, arr.length);
        result[arr.length] = obj;
        return result;
    }

    public static String arrayToString(Object[] arr)
    {
        if (arr == null)
        {
            return "";
        }

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < arr.length; ++i)
        {
            if (i > 0)
            {
                sb.append(", ");
            }

            sb.append(arr[i]);
        }

        return sb.toString();
    }

    /** Splits s at any of the delimiter characters (blank and line breaks when delimiters is null). */
    public static String[] tokenize(String s, String delimiters)
    {
        StringTokenizer tok = delimiters == null ? new StringTokenizer(s) : new StringTokenizer(s, delimiters);
        List<String> list = new ArrayList<String>();

        while (tok.hasMoreTokens())
        {
            list.add(tok.nextToken());
        }

        return list.toArray(new String[list.size()]);
    }

    /** Compares release ids part by part: runs of digits by value, other runs by text; greater than 0 when rel1 is newer. */
    public static int compareRelease(String rel1, String rel2)
    {
        String[] p1 = splitRelease(rel1);
        String[] p2 = splitRelease(rel2);

        for (int i = 0; i < p1.length && i < p2.length; ++i)
        {
            String a = p1[i];
            String b = p2[i];
            int c;

            if (Character.isDigit(a.charAt(0)) && Character.isDigit(b.charAt(0)))
            {
                c = Long.compare(Long.parseLong(a), Long.parseLong(b));
            }
            else
            {
                c = a.compareTo(b);
            }

            if (c != 0)
            {
                return c;
            }
        }

        return p1.length - p2.length;
    }

    private static String[] splitRelease(String rel)
    {
        List<String> parts = new ArrayList<String>();
        StringBuilder sb = new StringBuilder();
        String s = normalize(rel);

        for (int i = 0; i < s.length(); ++i)
        {
            char ch = s.charAt(i);

            if (!Character.isLetterOrDigit(ch) || (sb.length() > 0 && Character.isDigit(ch) != Character.isDigit(sb.charAt(0))))
            {
                if (sb.length() > 0)
                {
                    parts.add(sb.toString());
                    sb.setLength(0);
                }
            }

            if (Character.isLetterOrDigit(ch))
            {
                sb.append(ch);
            }
        }

        if (sb.length() > 0)
        {
            parts.add(sb.toString());
        }

        return parts.toArray(new String[parts.size()]);
    }

    public static String readInputStream(InputStream in) throws IOException
    {
        return new String(readAll(in), "UTF-8");
    }

    public static byte[] readAll(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;

        while ((n = in.read(buf)) >= 0)
        {
            out.write(buf, 0, n);
        }

        in.close();
        return out.toByteArray();
    }
}
