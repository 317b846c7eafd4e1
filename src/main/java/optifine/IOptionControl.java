package optifine;

import net.minecraft.client.settings.GameSettings;

/**
 * A control on an options screen that edits one option, so that tooltips can find its texts.
 */
public interface IOptionControl
{
    GameSettings.Options getOption();
}
