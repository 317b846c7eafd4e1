package optifine;

import java.lang.reflect.Field;
import java.util.Arrays;

public class Reflector
{
    public static boolean matchesTypes(Class[] wanted, Class[] actual)
    {
        return Arrays.equals(wanted, actual);
    }

    /** The field's value on obj (null for a static field), or null when the field is missing. */
    public static Object getFieldValue(Object obj, ReflectorField refField)
    {
        try
        {
            Field field = refField.getTargetField();
            return field == null ? null : field.get(obj);
        }
        catch (Throwable e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /** Sets the field's value on obj (null for a static field); false when the field is missing. */
    public static boolean setFieldValue(Object obj, ReflectorField refField, Object value)
    {
        try
        {
            Field field = refField.getTargetField();

            if (field == null)
            {
                return false;
            }

            field.set(obj, value);
            return true;
        }
        catch (Throwable e)
        {
            e.printStackTrace();
            return false;
        }
    }
}
