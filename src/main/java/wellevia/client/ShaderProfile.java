/*
 * Holds a named set of option-name-to-value pairs in insertion order; getOptions lists the names
 * and getValue looks up each value, giving null for an unknown option.
 */
package wellevia.client;

import java.util.LinkedHashMap;
import java.util.Map;

/** A named set of option values (option name to value). */
public class ShaderProfile
{
    private String name;
    private Map<String, String> mapOptionValues = new LinkedHashMap<String, String>();

    public ShaderProfile(String name)
    {
        this.name = name;
    }

    public void addOptionValue(String option, String value)
    {
        // Adding an option a second time replaces its value but keeps its first position.
        this.mapOptionValues.put(option, value);
    }

    public String[] getOptions()
    {
        return this.mapOptionValues.keySet().toArray(new String[this.mapOptionValues.size()]);
    }

    public String getValue(String option)
    {
        return this.mapOptionValues.get(option);
    }
}
