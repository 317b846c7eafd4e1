/*
 * Orders custom item properties so larger weights come first, then by base path, then by name,
 * giving a fixed order among equal weights.
 */
package optifine;

import java.util.Comparator;

public class CustomItemsComparator implements Comparator
{
    @Override
    public int compare(Object o1, Object o2)
    {
        CustomItemProperties cip1 = (CustomItemProperties)o1;
        CustomItemProperties cip2 = (CustomItemProperties)o2;

        // Subtracting cip1's weight from cip2's puts the larger weight first.
        return cip1.weight != cip2.weight ? cip2.weight - cip1.weight : (!Config.equals(cip1.basePath, cip2.basePath) ? cip1.basePath.compareTo(cip2.basePath) : cip1.name.compareTo(cip2.name));
    }

    private static boolean isZero(final int n)
    {
        return n == 0;
    }

    private static boolean notEqual(final int n, final int n2)
    {
        return n != n2;
    }
}
