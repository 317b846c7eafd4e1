/*
 * A slider that keeps the GameSettings.Options it adjusts so callers can read it back through
 * IOptionControl.getOption, after the superclass builds the slider for it.
 */
package optifine;

import net.minecraft.client.gui.GuiOptionSlider;
import net.minecraft.client.settings.GameSettings;

public class GuiOptionSliderOF extends GuiOptionSlider implements IOptionControl
{
    private GameSettings.Options option = null;

    public GuiOptionSliderOF(int id, int x, int y, GameSettings.Options option)
    {
        super(id, x, y, option);
        this.option = option;
    }

    @Override
    public GameSettings.Options getOption()
    {
        return this.option;
    }
}
