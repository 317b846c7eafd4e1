/*
 * Wraps an ArrayList that may hold nulls and keeps a running count of its non-null entries,
 * updated by each add, set, remove and clear. compact() reads that count to decide whether to move
 * the non-null entries to the front and trim the trailing slots, so the count must stay accurate.
 * Entries are always changed through these methods, never directly on the inner list.
 */
package optifine;

import java.util.ArrayList;

public class CompactArrayList
{
    private ArrayList list = null;
    /**
     * Number of non-null entries in list. It is kept equal to that number by every mutator below.
     */
    private int countValid = 0;
    /**
     * The list must grow beyond this size before compact() will shrink it.
     */
    private int initialCapacity = 0;
    private float loadFactor = 1.0F;
    private static int[] constants;

    static
    {
        initConstants();
    }

    public CompactArrayList()
    {
        // Default starting capacity is 10 and default load factor is 0.75.
        this(10, 0.75F);
    }

    public CompactArrayList(int initialCapacity)
    {
        this(initialCapacity, 0.75F);
    }

    public CompactArrayList(int initialCapacity, float loadFactor)
    {
        this.list = new ArrayList(initialCapacity);
        this.initialCapacity = initialCapacity;
        this.loadFactor = loadFactor;
    }

    public boolean add(Object element)
    {
        // Nulls are stored like any other element but are not counted.
        if (isNotNull(element))
        {
            ++this.countValid;
        }

        return this.list.add(element);
    }

    public void add(int index, Object element)
    {
        if (isNotNull(element))
        {
            ++this.countValid;
        }

        this.list.add(index, element);
    }

    public Object set(int index, Object element)
    {
        Object previous = this.list.set(index, element);

        // The count changes only when the new and old values differ by identity: null replaced by
        // an object adds one, and an object replaced by null takes one away.
        if (isNotSame(element, previous))
        {
            if (isNull(previous))
            {
                ++this.countValid;
            }

            if (isNull(element))
            {
                --this.countValid;
            }
        }

        return previous;
    }

    public Object get(int index)
    {
        return this.list.get(index);
    }

    public Object remove(int index)
    {
        Object removed = this.list.remove(index);

        if (isNotNull(removed))
        {
            --this.countValid;
        }

        return removed;
    }

    public int size()
    {
        return this.list.size();
    }

    public int getCountValid()
    {
        return this.countValid;
    }

    public boolean isEmpty()
    {
        return this.list.isEmpty();
    }

    public void clear()
    {
        this.list.clear();
        this.countValid = 0;
    }

    public boolean contains(Object element)
    {
        return this.list.contains(element);
    }

    /**
     * Moves non-null entries to the front and drops the trailing ones when the
     * share of non-null entries is at or below the load factor.
     */
    public void compact()
    {
        // Clears only when both the count and the size are zero or less. When the count is zero
        // but the list holds nulls, it still goes on to compaction.
        if (!isNotPositive(this.countValid) || !isNotPositive(this.list.size()))
        {
            if (isGreater(this.list.size(), this.initialCapacity))
            {
                // Example: initialCapacity 10, loadFactor 0.75, size 12 with 6 non-null gives a
                // ratio of 0.5. That is at or below 0.75, so the list is compacted to 6 entries.
                float validRatio = (float)this.countValid * 1.0F / (float)this.list.size();

                // compareFloats returns 1 for NaN, so a NaN load factor never triggers compaction.
                if (isNotPositive(compareFloats(validRatio, this.loadFactor)))
                {
                    int targetIndex = 0;

                    for (int sourceIndex = 0; !isAtLeast(sourceIndex, this.list.size()); ++sourceIndex)
                    {
                        Object element = this.list.get(sourceIndex);

                        if (isNotNull(element))
                        {
                            // An entry already in its final slot is not rewritten.
                            if (isNotEqual(sourceIndex, targetIndex))
                            {
                                this.list.set(targetIndex, element);
                            }

                            ++targetIndex;
                        }
                    }

                    // Removes from the tail down to targetIndex, so each remove takes the last
                    // element and nothing shifts. The count needs no change because only nulls or
                    // duplicates left behind by the moves are dropped.
                    for (int removeIndex = this.list.size() - 1; !isLess(removeIndex, targetIndex); --removeIndex)
                    {
                        this.list.remove(removeIndex);
                    }
                }
            }
        }
        else
        {
            this.clear();
        }
    }

    private static boolean isSame(Object first, Object second)
    {
        return first == second;
    }

    private static boolean isNull(Object value)
    {
        return value == null;
    }

    private static boolean isNotNull(Object value)
    {
        return value != null;
    }

    private static boolean isNotSame(Object first, Object second)
    {
        return !isSame(first, second);
    }

    private static boolean isNotEqual(int first, int second)
    {
        return !isEqual(first, second);
    }

    private static boolean isEqual(int first, int second)
    {
        return first == second;
    }

    private static boolean isLess(int first, int second)
    {
        return first < second;
    }

    private static boolean isNotPositive(int value)
    {
        return !isPositive(value);
    }

    private static boolean isGreater(int first, int second)
    {
        return first > second;
    }

    private static boolean isAtLeast(int first, int second)
    {
        return !isLess(first, second);
    }

    private static int compareFloats(float first, float second)
    {
        // Returns -1, 0 or 1. Any comparison involving NaN falls through to 1.
        return first < second ? -1 : (first == second ? 0 : 1);
    }

    private static boolean isPositive(int value)
    {
        return value > 0;
    }

    private static void initConstants()
    {
        int[] values = new int[3];
        values[0] = 10;
        values[1] = 0;
        values[2] = 1;
        constants = values;
    }
}
