package optifine;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiVideoSettings;

public class GuiScreenOF extends GuiScreen {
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
        super.mouseClicked(mouseX, mouseY, mouseButton);
        // Right mouse button
        if (isEqual(mouseButton, constants[0])) {
            final GuiButton guibutton = getSelectedButton(this.buttonList, mouseX, mouseY);
            if (isNotNull(guibutton) && isNonZero(guibutton.enabled ? 1 : 0)) {
                guibutton.playPressSound(this.mc.getSoundHandler());
                this.actionPerformedRightClick(guibutton);
            }
        }
    }

    protected void actionPerformedRightClick(final GuiButton button) throws IOException {
    }

    public static GuiButton getSelectedButton(final List<GuiButton> buttonList, final int x, final int y) {
        int i = constants[1];
        "".length();
        if (null != null) {
            return null;
        }
        while (!isAtLeast(i, buttonList.size())) {
            final GuiButton guibutton = buttonList.get(i);
            if (isNonZero(guibutton.visible ? 1 : 0)) {
                final int buttonWidth = GuiVideoSettings.getButtonWidth(guibutton);
                final int buttonHeight = GuiVideoSettings.getButtonHeight(guibutton);
                if (isAtLeast(x, guibutton.xPosition) && isAtLeast(y, guibutton.yPosition)
                        && isLess(x, guibutton.xPosition + buttonWidth) && isLess(y, guibutton.yPosition + buttonHeight)) {
                    return guibutton;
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
