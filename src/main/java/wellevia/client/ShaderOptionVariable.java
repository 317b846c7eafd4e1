package wellevia.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import optifine.Config;

/** An option with a list of allowed values. */
public class ShaderOptionVariable extends ShaderOption
{
    public ShaderOptionVariable(String name, String description, String value, String[] values, String path)
    {
        super(name, description, value, values, value, path);
    }

    /** The values listed in a segment such as "[0.5 1.0 2.0]", with the current value added when it is not listed. */
    public static String[] parseValues(String value, String valuesSegment)
    {
        List<String> list = new ArrayList<String>();

        if (valuesSegment != null)
        {
            String s = valuesSegment.trim();

            if (s.startsWith("[") && s.endsWith("]"))
            {
                s = s.substring(1, s.length() - 1);
            }

            list.addAll(Arrays.asList(Config.tokenize(s, " ,\t")));
        }

        if (value != null && !list.contains(value))
        {
            list.add(0, value);
        }

        return list.toArray(new String[list.size()]);
    }
}
