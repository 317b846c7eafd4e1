package optifine;

public class StrUtils
{
    public static String removePrefix(String str, String prefix)
    {
        if (str != null && prefix != null && str.startsWith(prefix))
        {
            return str.substring(prefix.length());
        }

        return str;
    }

    /** The part of str from start to the next end after it, both included; null when not found. */
    public static String getSegment(String str, String start, String end)
    {
        if (str == null || start == null || end == null)
        {
            return null;
        }

        int pos1 = str.indexOf(start);

        if (pos1 < 0)
        {
            return null;
        }

        int pos2 = str.indexOf(end, pos1 + start.length());
        return pos2 < 0 ? null : str.substring(pos1, pos2 + end.length());
    }
}
