package calrazo.mods.impl.modkeystrokes;

import net.minecraft.client.settings.KeyBinding;

/** One box of the keystrokes element: a name, the game's key binding and a rectangle relative to the element. */
public class Key {

    private final String name;
    private final KeyBinding keyBinding;
    private final int x;
    private final int y;
    private final int w;
    private final int h;

    public Key(String name, KeyBinding keyBinding, int x, int y, int w, int h) {
        this.name = name;
        this.keyBinding = keyBinding;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    public String getName() {
        return name;
    }

    public boolean isDown() {
        return keyBinding.isKeyDown();
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getW() {
        return w;
    }

    public int getH() {
        return h;
    }
}
