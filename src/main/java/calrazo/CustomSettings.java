package calrazo;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;

import org.lwjgl.input.Keyboard;

/** The client's key bindings, added to the game's settings (so options.txt keeps them) on keys the game does not use. */
public class CustomSettings {

    private static final String CATEGORY = "Client";
    private static CustomSettings instance;

    private final KeyBinding hudPos = new KeyBinding("HUD Position", Keyboard.KEY_RSHIFT, CATEGORY);
    public final KeyBinding FLY = new KeyBinding("Fly", Keyboard.KEY_F, CATEGORY);
    public final KeyBinding CREATIVE = new KeyBinding("Creative", Keyboard.KEY_G, CATEGORY);
    private final KeyBinding perspective = new KeyBinding("Free Look", Keyboard.KEY_LMENU, CATEGORY);

    private CustomSettings() {
        GameSettings settings = Minecraft.getMinecraft().gameSettings;
        KeyBinding[] keys = Arrays.copyOf(settings.keyBindings, settings.keyBindings.length + 4);
        keys[keys.length - 4] = hudPos;
        keys[keys.length - 3] = FLY;
        keys[keys.length - 2] = CREATIVE;
        keys[keys.length - 1] = perspective;
        settings.keyBindings = keys;
        settings.loadOptions();
    }

    public static CustomSettings getInstance() {
        if (instance == null) {
            instance = new CustomSettings();
        }
        return instance;
    }

    public KeyBinding getHudPos() {
        return hudPos;
    }

    public KeyBinding getPerspective() {
        return perspective;
    }
}
