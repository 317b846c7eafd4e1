package optifine;

public class IntArray
{
    private int[] array = null;
    private int position;
    private int limit;
    private static int[] constants;

    static
    {
        initConstants();
    }

    public IntArray(int size)
    {
        this.array = new int[size];
        this.position = IntArray.constants[0];
        this.limit = IntArray.constants[0];
    }

    public void clear()
    {
        this.position = IntArray.constants[0];
        this.limit = IntArray.constants[0];
    }

    public void position(int pos)
    {
        this.position = pos;
    }

    public void put(int val)
    {
        this.array[this.position] = val;
        this.position += IntArray.constants[1];

        if (isLessThan(this.limit, this.position))
        {
            this.limit = this.position;
        }
    }

    public int get(int pos)
    {
        return this.array[pos];
    }

    public void put(int pos, int val)
    {
        this.array[pos] = val;

        if (isLessThan(this.limit, pos + IntArray.constants[1]))
        {
            this.limit = pos + IntArray.constants[1];
        }
    }

    public int getPosition()
    {
        return this.position;
    }

    public void put(int[] ints)
    {
        for (int i = IntArray.constants[0]; !isAtLeast(i, ints.length); ++i)
        {
            this.array[this.position] = ints[i];
            this.position += IntArray.constants[1];
        }

        if (isLessThan(this.limit, this.position))
        {
            this.limit = this.position;
        }
    }

    public int getLimit()
    {
        return this.limit;
    }

    public int[] getArray()
    {
        return this.array;
    }

    private static boolean isLessThan(int n, int n2)
    {
        return n < n2;
    }

    private static void initConstants()
    {
        IntArray.constants = new int[2];
        IntArray.constants[0] = 0;
        IntArray.constants[1] = 1;
    }

    private static boolean isAtLeast(int n, int n2)
    {
        return n >= n2;
    }
}
