package optifine;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.settings.GameSettings;

/**
 * Draws the tooltip of the option control under the mouse once the mouse has rested on it for a moment. The lines
 * are the lang file's texts for the option's key plus ".tooltip.1", ".tooltip.2", ... up to the first missing one.
 */
public class TooltipManager
{
    private static final long TOOLTIP_DELAY_MS = 700L;
    private GuiScreen guiScreen;
    private int lastMouseX = 0;
    private int lastMouseY = 0;
    private long mouseStillTime = 0L;

    public TooltipManager(GuiScreen guiScreen)
    {
        this.guiScreen = guiScreen;
    }

    public void drawTooltips(int x, int y, List<GuiButton> buttonList)
    {
        if (x != this.lastMouseX || y != this.lastMouseY)
        {
            this.lastMouseX = x;
            this.lastMouseY = y;
            this.mouseStillTime = System.currentTimeMillis();
            return;
        }

        if (System.currentTimeMillis() < this.mouseStillTime + TOOLTIP_DELAY_MS)
        {
            return;
        }

        GuiButton button = GuiScreenOF.getSelectedButton(buttonList, x, y);

        if (!(button instanceof IOptionControl))
        {
            return;
        }

        String[] lines = getTooltipLines(((IOptionControl)button).getOption());

        if (lines.length == 0)
        {
            return;
        }

        FontRenderer font = this.guiScreen.mc.fontRendererObj;
        int width = 0;

        for (String line : lines)
        {
            width = Math.max(width, font.getStringWidth(line));
        }

        int height = lines.length * 10;
        int x1 = Math.max(5, Math.min(x + 5, this.guiScreen.width - width - 5));
        int y1 = Math.max(5, Math.min(y + 15, this.guiScreen.height - height - 5));
        Gui.drawRect(x1 - 3, y1 - 3, x1 + width + 3, y1 + height + 1, 0xE0000000);

        for (int i = 0; i < lines.length; ++i)
        {
            font.drawStringWithShadow(lines[i], (float)x1, (float)(y1 + i * 10), 0xDDDDDD);
        }
    }

    /** The tooltip lines of the option from the lang file, none when it has no ".tooltip.1". */
    public static String[] getTooltipLines(GameSettings.Options option)
    {
        List<String> lines = new ArrayList<String>();

        for (int i = 1; ; ++i)
        {
            String key = option.getEnumString() + ".tooltip." + i;
            String line = Lang.get(key);

            if (line.equals(key))
            {
                break;
            }

            lines.add(line);
        }

        return lines.toArray(new String[lines.size()]);
    }
}
