package wellevia.client;

/** A setting with a fixed list of values: the value is an index into propertyValues (as saved) and userValues (as shown). */
public class Property
{
    private String propertyName;
    private String[] propertyValues;
    private String userName;
    private String[] userValues;
    private int defaultValue;
    private int value;

    public Property(String propertyName, String[] propertyValues, String userName, String[] userValues, int defaultValue)
    {
        this.propertyName = propertyName;
        this.propertyValues = propertyValues;
        this.userName = userName;
        this.userValues = userValues;
        this.defaultValue = defaultValue;
        this.value = defaultValue;
    }

    public int getValue()
    {
        return this.value;
    }

    public String getUserValue()
    {
        return this.userValues[this.value];
    }

    /** Sets the value whose property text is val; an unknown text sets the default value and returns false. */
    public boolean setPropertyValue(String val)
    {
        for (int i = 0; i < this.propertyValues.length; ++i)
        {
            if (this.propertyValues[i].equals(val))
            {
                this.value = i;
                return true;
            }
        }

        this.value = this.defaultValue;
        return false;
    }
}
