package calrazo.gui.hud;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;

/**
 * Where a HUD element sits, kept as a fraction of the scaled screen so that it survives a change of
 * window size. Saved as JSON.
 */
public class ScreenPosition {

    private double x;
    private double y;

    public ScreenPosition(double relativeX, double relativeY) {
        this.x = relativeX;
        this.y = relativeY;
    }

    public int getAbsoluteX() {
        return (int) Math.round(x * new ScaledResolution(Minecraft.getMinecraft()).getScaledWidth());
    }

    public int getAbsoluteY() {
        return (int) Math.round(y * new ScaledResolution(Minecraft.getMinecraft()).getScaledHeight());
    }

    public void setAbsolute(int absoluteX, int absoluteY) {
        ScaledResolution sr = new ScaledResolution(Minecraft.getMinecraft());
        this.x = (double) absoluteX / sr.getScaledWidth();
        this.y = (double) absoluteY / sr.getScaledHeight();
    }
}
