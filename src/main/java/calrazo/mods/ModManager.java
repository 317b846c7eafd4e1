package calrazo.mods;

import calrazo.event.EventManager;
import calrazo.gui.hud.HUDManager;
import calrazo.mods.impl.ModArmorStatus;
import calrazo.mods.impl.ModCPS;
import calrazo.mods.impl.ModFPS;
import calrazo.mods.impl.ModKeystrokes;
import calrazo.mods.impl.ModPerspective;
import calrazo.mods.impl.ModShowServer;
import calrazo.mods.impl.ModTargetViewer;

/** Creates the HUD mods and registers them with the HUD manager (and the free-look mod for events). */
public class ModManager {

    /** The free-look mod; the game's camera and mouse code ask it. */
    public static ModPerspective perspective;

    public static void register(HUDManager hudManager) {
        perspective = new ModPerspective();
        hudManager.register(
                place(new ModFPS(), 0.005, 0.01),
                place(new ModCPS(), 0.005, 0.06),
                place(perspective, 0.005, 0.11),
                place(new ModKeystrokes(), 0.005, 0.17),
                place(new ModShowServer(), 0.36, 0.01),
                place(new ModTargetViewer(), 0.74, 0.01),
                place(new ModArmorStatus(), 0.83, 0.68));
        EventManager.register(perspective);
    }

    private static ModDraggable place(ModDraggable mod, double relativeX, double relativeY) {
        mod.setDefaultPosition(relativeX, relativeY);
        return mod;
    }
}
