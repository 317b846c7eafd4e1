package wellevia.client;

/** A boolean option: its values are "true" and "false". */
public class ShaderOptionSwitch extends ShaderOption
{
    public ShaderOptionSwitch(String name, String description, String value, String path)
    {
        super(name, description, value, new String[] {"true", "false"}, value, path);
    }
}
