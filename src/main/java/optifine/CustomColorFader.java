/*
 * Eases a color toward the latest requested target over time. The first call adopts the target
 * outright. Each later call moves the stored color part of the way, scaled by the milliseconds
 * since the previous step, so repeated per-frame calls fade rather than jump.
 */
package optifine;

import net.minecraft.util.Vec3;

public class CustomColorFader
{
    private Vec3 color = null;
    private long timeUpdate = System.currentTimeMillis();

    private static int compareDoubles(double a, double b)
    {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    private static boolean isNegative(int i)
    {
        return i < 0;
    }

    private static boolean isNull(final Object o)
    {
        return o == null;
    }

    private static int compareLongs(long a, long b)
    {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    private static boolean isZero(final int n)
    {
        return n == 0;
    }

    public Vec3 getColor(double parRed, double parGreen, double parBlue)
    {
        if (isNull(this.color))
        {
            this.color = new Vec3(parRed, parGreen, parBlue);
            return this.color;
        }
        else
        {
            long now = System.currentTimeMillis();
            long elapsed = now - this.timeUpdate;

            // With no time passed the step would be zero, so the stored color is returned
            // unchanged.
            if (isZero(compareLongs(elapsed, 0L)))
            {
                return this.color;
            }
            else
            {
                // The clock resets before the closeness test, so time spent already near the
                // target is not counted later.
                this.timeUpdate = now;

                // All three channels within 0.004 of the target count as arrived, and the color is
                // kept rather than snapped onto the target.
                if (isNegative(compareDoubles(Math.abs(parRed - this.color.xCoord), 0.004D)) && isNegative(compareDoubles(Math.abs(parGreen - this.color.yCoord), 0.004D)) && isNegative(compareDoubles(Math.abs(parBlue - this.color.zCoord), 0.004D)))
                {
                    return this.color;
                }
                else
                {
                    // Move towards the target by a fraction proportional to the elapsed seconds
                    double step = elapsed * 0.001D;
                    // For example, 250 ms gives 0.25, so red moving from 0.0 toward 1.0 becomes
                    // 0.25; a gap of a second or more reaches the target exactly.
                    step = Config.limit(step, 0.0D, 1.0D);
                    double deltaRed = parRed - this.color.xCoord;
                    double deltaGreen = parGreen - this.color.yCoord;
                    double deltaBlue = parBlue - this.color.zCoord;
                    parRed = this.color.xCoord + deltaRed * step;
                    parGreen = this.color.yCoord + deltaGreen * step;
                    parBlue = this.color.zCoord + deltaBlue * step;
                    this.color = new Vec3(parRed, parGreen, parBlue);
                    return this.color;
                }
            }
        }
    }
}
