/*
 * Supplies a reflected Field, located however the implementation decides.
 */
package optifine;

import java.lang.reflect.Field;

public interface IFieldLocator
{
    Field getField();
}
