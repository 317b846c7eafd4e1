/*
 * Two reflection helpers that locate fields without names: by exact type and current value on an
 * object, or by position among same-typed fields declared after a known field. Both make the
 * fields they return accessible.
 */
package optifine;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ReflectorRaw
{
    /** The fields among fields of the given type whose value on obj equals value. */
    public static Field[] getFields(Object obj, Field[] fields, Class type, Object value)
    {
        List<Field> list = new ArrayList<Field>();

        try
        {
            for (int i = 0; i < fields.length; ++i)
            {
                Field field = fields[i];

                // Exact type comparison: a field of type Integer does not match int.class, nor a
                // subclass its superclass.
                if (field.getType() == type)
                {
                    field.setAccessible(true);

                    if (Config.equals(field.get(obj), value))
                    {
                        list.add(field);
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any failure, such as a null obj with an instance field, gives null rather than a
            // partial list.
            return null;
        }

        return list.toArray(new Field[list.size()]);
    }

    /** The index-th field of the given type declared after field in cls, or null. */
    public static Field getFieldAfter(Class cls, Field field, Class fieldType, int index)
    {
        Field[] fields = cls.getDeclaredFields();
        int pos = -1;

        for (int i = 0; i < fields.length; ++i)
        {
            if (fields[i].equals(field))
            {
                pos = i;
                break;
            }
        }

        if (pos < 0)
        {
            // field must be declared by cls itself; an inherited field is not in
            // getDeclaredFields, so the result is null.
            return null;
        }

        int count = 0;

        // With fields a:int (the known one), b:String, c:int, d:int, type int and index 1, c is
        // counted 0 and d is returned.
        for (int i = pos + 1; i < fields.length; ++i)
        {
            if (fields[i].getType() == fieldType)
            {
                if (count == index)
                {
                    fields[i].setAccessible(true);
                    return fields[i];
                }

                ++count;
            }
        }

        return null;
    }
}
