/*
 * A LinkedHashSet records keys in the order of their first put, which Properties.load uses for
 * each entry; keySet and keys expose that order.
 */
package optifine;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

/** Properties whose keys iterate in the order they were put (the file's order when loaded). */
public class PropertiesOrdered extends Properties
{
    private final Set<Object> keysOrdered = new LinkedHashSet<Object>();

    @Override
    public synchronized Object put(Object key, Object value)
    {
        // Putting an existing key again keeps its original position.
        this.keysOrdered.add(key);
        return super.put(key, value);
    }

    @Override
    public Set<Object> keySet()
    {
        // Only put is tracked, so keys removed from the table by other means are dropped here
        // before the view is returned.
        this.keysOrdered.retainAll(super.keySet());
        return Collections.unmodifiableSet(this.keysOrdered);
    }

    @Override
    public synchronized Enumeration<Object> keys()
    {
        return Collections.enumeration(this.keySet());
    }
}
