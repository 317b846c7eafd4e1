/*
 * Integer averaging helper whose one constant, zero, is set up in the static initializer.
 */
package optifine;

public class MathUtils
{
    // [0] is 0, used as the empty-array result, initial sum and loop start index
    private static int[] intConstants;

    private static boolean isAtLeast(final int n, final int n2)
    {
        return n >= n2;
    }

    private static boolean isNotPositive(final int n)
    {
        return n <= 0;
    }

    /**
     * Sums in an int and divides by the length, truncating toward zero. For example, {1, 2, 4}
     * gives 7 / 3 = 2. An empty array returns 0 before the division, and a null array throws on
     * length.
     */
    public static int getAverage(final int[] array)
    {
        if (isNotPositive(array.length))
        {
            return MathUtils.intConstants[0];
        }
        int sum = MathUtils.intConstants[0];
        for (int i = MathUtils.intConstants[0]; !isAtLeast(i, array.length); ++i)
        {
            sum += array[i];
        }
        return sum / array.length;
    }

    private static void initConstants()
    {
        (MathUtils.intConstants = new int[" ".length()])[0] = ((0x25 ^ 0x30) & ~(0x37 ^ 0x22));
    }

    static
    {
        initConstants();
    }
}
