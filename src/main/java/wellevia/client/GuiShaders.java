package wellevia.client;

import optifine.Lang;

/** Value texts of the shader settings buttons. */
public class GuiShaders
{
    public static String toStringAa(int level)
    {
        return level > 0 ? "FXAA " + level + "x" : Lang.getOff();
    }

    public static String toStringOnOff(boolean on)
    {
        return on ? Lang.getOn() : Lang.getOff();
    }

    /** A resolution multiplier as "0.5x", "1x", "2x". */
    public static String toStringQuality(float mul)
    {
        String s = Float.toString(mul);
        return (s.endsWith(".0") ? s.substring(0, s.length() - 2) : s) + "x";
    }

    /** The hand depth relative to the default depth 0.125. */
    public static String toStringHandDepth(float mul)
    {
        return toStringQuality(mul / 0.125F);
    }
}
