/*
 * Adds right-click support to screens: after normal click handling, a right click on a visible,
 * enabled button plays its press sound and calls actionPerformedRightClick. That hook does nothing
 * by default and is meant for subclasses. The hit test in getSelectedButton takes button sizes
 * from GuiVideoSettings and returns the first match in list order.
 */
package optifine;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiVideoSettings;

public class GuiScreenOF extends GuiScreen {
    /**
     * Slot 0 holds 1, the right mouse button code; slot 1 holds 0, the start index for the button
     * scan.
     */
    private static int[] constants;

    static {
        initConstants();
    }

    private static boolean isLess(int value, int other) {
        return value < other;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isEqual(int value, int other) {
        return value == other;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isAtLeast(int value, int other) {
        return value >= other;
    }

    @Override
    protected void mouseClicked(final int mouseX, final int mouseY, final int mouseButton) throws IOException {
        // Base handling runs first for every mouse button; the right-click path is added after it.
        super.mouseClicked(mouseX, mouseY, mouseButton);
        // Right mouse button
        if (isEqual(mouseButton, constants[0])) {
            final GuiButton button = getSelectedButton(this.buttonList, mouseX, mouseY);
            // The result is null when no visible button is under the cursor; disabled buttons are
            // skipped.
            if (isNotNull(button) && isNonZero(button.enabled ? 1 : 0)) {
                button.playPressSound(this.mc.getSoundHandler());
                this.actionPerformedRightClick(button);
            }
        }
    }

    /**
     * Override point for right clicks; the default body does nothing.
     */
    protected void actionPerformedRightClick(final GuiButton button) throws IOException {
    }

    /**
     * Returns the first visible button in list order whose rectangle contains the point, or null
     * for an empty list or a miss, so overlapping buttons resolve to the earlier one.
     */
    public static GuiButton getSelectedButton(final List<GuiButton> buttonList, final int x, final int y) {
        int i = constants[1];
        "".length();
        if (null != null) {
            return null;
        }
        while (!isAtLeast(i, buttonList.size())) {
            final GuiButton button = buttonList.get(i);
            if (isNonZero(button.visible ? 1 : 0)) {
                final int buttonWidth = GuiVideoSettings.getButtonWidth(button);
                final int buttonHeight = GuiVideoSettings.getButtonHeight(button);
                // Bounds are half-open: a button at x 10 with width 150 covers x 10 to 159, so x =
                // 160 misses it.
                if (isAtLeast(x, button.xPosition) && isAtLeast(y, button.yPosition)
                        && isLess(x, button.xPosition + buttonWidth) && isLess(y, button.yPosition + buttonHeight)) {
                    return button;
                }
            }
            ++i;
        }
        return null;
    }

    private static void initConstants() {
        (constants = new int[2])[0] = " ".length();
        GuiScreenOF.constants[1] = 0;
    }
}
