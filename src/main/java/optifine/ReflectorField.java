/*
 * Wraps a field that an IFieldLocator finds by name, by type and index, or from a given Field, and
 * caches the lookup the first time it runs, which is in the constructor. A found field is made
 * accessible. getValue and setValue pass the field to Reflector with a null object for static
 * access, or with the given object for an instance.
 */
package optifine;

import java.lang.reflect.Field;

public class ReflectorField
{
    private IFieldLocator fieldLocator = null;
    /**
     * intConstants[0] is zero, so the lookup has not yet run; the static block sets intConstants
     * before this instance initializer.
     */
    private boolean checked = intConstants[0] != 0;
    private Field targetField = null;
    
    private static int[] intConstants;

    static {
    	initIntConstants();
    }
    
    public ReflectorField(ReflectorClass reflectorClass, String targetFieldName)
    {
        this(new FieldLocatorName(reflectorClass, targetFieldName));
    }

    public ReflectorField(ReflectorClass reflectorClass, Class targetFieldType)
    {
        // Passes index zero on to FieldLocatorType.
        this(reflectorClass, targetFieldType, intConstants[0]);
    }

    public ReflectorField(ReflectorClass reflectorClass, Class targetFieldType, int targetFieldIndex)
    {
        this(new FieldLocatorType(reflectorClass, targetFieldType, targetFieldIndex));
    }

    public ReflectorField(IFieldLocator fieldLocator)
    {
        this.fieldLocator = fieldLocator;
        this.getTargetField();
    }

    public ReflectorField(Field field)
    {
        this(new FieldLocatorFixed(field));
    }

    public Field getTargetField()
    {
        if (isNonZero(this.checked ? 1 : 0))
        {
            return this.targetField;
        }
        else
        {
            // Set before asking the locator, so a null result is cached and the locator is never
            // asked again.
            this.checked = intConstants[1] != 0;
            this.targetField = this.fieldLocator.getField();

            if (isNotNull(this.targetField))
            {
                this.targetField.setAccessible(intConstants[1] != 0);
            }

            return this.targetField;
        }
    }

    public boolean exists()
    {
        return isNotNull(this.getTargetField()) ? (intConstants[1] != 0) : (intConstants[0] != 0);
    }

    public Object getValue()
    {
        // The null object means the field is read statically.
        return Reflector.getFieldValue(null, this);
    }

    public void setValue(Object value)
    {
        Reflector.setFieldValue(null, this, value);
    }

    public void setValue(Object obj, Object value)
    {
        Reflector.setFieldValue(obj, this, value);
    }

    private static boolean isNonZero(int value)
    {
		return value != 0;
	}

	private static boolean isNotNull(Object obj)
    {
		return obj != null;
	}

	private static void initIntConstants()
    {
       intConstants = new int[2];
       // The left side is 133 ^ 177, which is 52, and the right side is 0x34 ^ -1, the complement
       // of 52, so the result is zero.
       intConstants[0] = (120 + 22 - 118 + 109 ^ 85 + 54 - -34 + 4) & (0x67 ^ 0x75 ^ (0x57 ^ 0x71) ^ -" ".length());
       intConstants[1] = " ".length();
    }
}
