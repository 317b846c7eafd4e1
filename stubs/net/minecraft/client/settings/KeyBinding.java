// Stand-in for the Minecraft 1.8 class net.minecraft.client.settings.KeyBinding: key codes (LWJGL keys, mouse buttons as code-100) fed by Minecraft.runTick.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyBinding implements Comparable<KeyBinding>
{
    private static final List<KeyBinding> keybindArray = new ArrayList<KeyBinding>();
    private static final Map<Integer, KeyBinding> hash = new HashMap<Integer, KeyBinding>();
    private final String keyDescription;
    private final int keyCodeDefault;
    private final String keyCategory;
    private int keyCode;
    private boolean pressed;
    private int pressTime;

    public static void onTick(int keyCode)
    {
        if (keyCode != 0)
        {
            KeyBinding keybinding = hash.get(keyCode);

            if (keybinding != null)
            {
                ++keybinding.pressTime;
            }
        }
    }

    public static void setKeyBindState(int keyCode, boolean pressed)
    {
        if (keyCode != 0)
        {
            KeyBinding keybinding = hash.get(keyCode);

            if (keybinding != null)
            {
                keybinding.pressed = pressed;
            }
        }
    }

    public static void unPressAllKeys()
    {
        for (KeyBinding keybinding : keybindArray)
        {
            keybinding.unpressKey();
        }
    }

    public static void resetKeyBindingArrayAndHash()
    {
        hash.clear();

        for (KeyBinding keybinding : keybindArray)
        {
            hash.put(keybinding.keyCode, keybinding);
        }
    }

    public KeyBinding(String description, int keyCode, String category)
    {
        this.keyDescription = description;
        this.keyCode = keyCode;
        this.keyCodeDefault = keyCode;
        this.keyCategory = category;
        // Minecraft's constructor also adds the category to a static set of categories; this stub
        // keeps none.
        keybindArray.add(this);
        hash.put(keyCode, this);
    }

    public boolean isKeyDown()
    {
        return this.pressed;
    }

    public String getKeyCategory()
    {
        return this.keyCategory;
    }

    public boolean isPressed()
    {
        if (this.pressTime == 0)
        {
            return false;
        }
        --this.pressTime;
        return true;
    }

    private void unpressKey()
    {
        this.pressTime = 0;
        this.pressed = false;
    }

    public String getKeyDescription()
    {
        return this.keyDescription;
    }

    public int getKeyCodeDefault()
    {
        return this.keyCodeDefault;
    }

    public int getKeyCode()
    {
        return this.keyCode;
    }

    public void setKeyCode(int keyCode)
    {
        this.keyCode = keyCode;
    }

    public int compareTo(KeyBinding p)
    {
        // Compares the raw lang keys, whereas Minecraft compares their translated texts, so the
        // sort order can differ.
        int i = this.keyCategory.compareTo(p.keyCategory);
        return i != 0 ? i : this.keyDescription.compareTo(p.keyDescription);
    }
}
