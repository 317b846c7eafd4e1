package calrazo.mods.impl.modkeystrokes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.GameSettings;

/** The key layouts of the keystrokes element; the size is the bounding box of the keys. */
public enum KeystrokesMode {

    WASDMB_SPRINT_CROUCH;

    private final Key[] keys;
    private final int width;
    private final int height;

    KeystrokesMode() {
        GameSettings gs = Minecraft.getMinecraft().gameSettings;
        keys = new Key[] {
                new Key("W", gs.keyBindForward, 24, 0, 22, 22),
                new Key("A", gs.keyBindLeft, 0, 24, 22, 22),
                new Key("S", gs.keyBindBack, 24, 24, 22, 22),
                new Key("D", gs.keyBindRight, 48, 24, 22, 22),
                new Key("LMB", gs.keyBindAttack, 0, 48, 34, 22),
                new Key("RMB", gs.keyBindUseItem, 36, 48, 34, 22),
                new Key("Sprint", gs.keyBindSprint, 0, 72, 70, 22),
                new Key("Crouch", gs.keyBindSneak, 0, 96, 70, 22) };
        int w = 0;
        int h = 0;
        for (Key key : keys) {
            w = Math.max(w, key.getX() + key.getW());
            h = Math.max(h, key.getY() + key.getH());
        }
        width = w;
        height = h;
    }

    public Key[] getKeys() {
        return keys;
    }

    public int getW() {
        return width;
    }

    public int getH() {
        return height;
    }
}
