package optifine;

public class IntegerCache
{
    private static final int CACHE_SIZE;
    private static final Integer[] cache;
    private static int[] constants;

    static
    {
        initConstants();
        CACHE_SIZE = IntegerCache.constants[0];
        cache = makeCache(IntegerCache.constants[0]);
    }

    private static Integer[] makeCache(int size)
    {
        Integer[] values = new Integer[size];

        for (int i = IntegerCache.constants[1]; !isAtLeast(i, values.length); ++i)
        {
            values[i] = new Integer(i);
        }

        return values;
    }

    private static void initConstants()
    {
        IntegerCache.constants = new int[2];
        IntegerCache.constants[0] = 4096;
        IntegerCache.constants[1] = 0;
    }

    private static boolean isLessThan(int n, int n2)
    {
        return n < n2;
    }

    private static boolean isAtLeast(int n, int n2)
    {
        return n >= n2;
    }

    public static Integer valueOf(int value)
    {
        return isNonNegative(value) && isLessThan(value, IntegerCache.constants[0]) ? cache[value] : new Integer(value);
    }

    private static boolean isNonNegative(int n)
    {
        return n >= 0;
    }
}
