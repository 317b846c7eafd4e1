/*
 * Wraps a Field supplied up front and returns it unchanged, null included, on every call.
 */
package optifine;

import java.lang.reflect.Field;

public class FieldLocatorFixed implements IFieldLocator
{
    private Field field = null;

    public FieldLocatorFixed(Field field)
    {
        this.field = field;
    }

    @Override
    public Field getField()
    {
        return this.field;
    }
}
