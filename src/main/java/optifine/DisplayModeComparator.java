/*
 * Sorts LWJGL display modes in ascending order, comparing one field at a time and moving to the
 * next only on a tie, so modes matching in all four fields compare as equal.
 */
package optifine;

import java.util.Comparator;

import org.lwjgl.opengl.DisplayMode;

public class DisplayModeComparator implements Comparator
{
    private static boolean isDifferent(int first, final int second) {
        return first != second;
    }
    
    /**
     * Orders display modes by width, then height, then bits per pixel, then frequency.
     */
    @Override
    public int compare(final Object object1, final Object object2) {
        // The raw Comparator accepts any Object, so passing anything other than a DisplayMode
        // throws ClassCastException here.
        final DisplayMode mode1 = (DisplayMode)object1;
        final DisplayMode mode2 = (DisplayMode)object2;
        if (isDifferent(mode1.getWidth(), mode2.getWidth())) {
            // The sign of the difference gives the order, e.g. widths 1280 and 1920 return -640,
            // placing 1280 first.
            return mode1.getWidth() - mode2.getWidth();
        }
        if (isDifferent(mode1.getHeight(), mode2.getHeight())) {
            return mode1.getHeight() - mode2.getHeight();
        }
        if (isDifferent(mode1.getBitsPerPixel(), mode2.getBitsPerPixel())) {
            return mode1.getBitsPerPixel() - mode2.getBitsPerPixel();
        }
        if (isDifferent(mode1.getFrequency(), mode2.getFrequency())) {
            return mode1.getFrequency() - mode2.getFrequency();
        }
        return 0;
    }
}
