package calrazo.gui.hud;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import calrazo.mods.ModDraggable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderHelper;

import org.lwjgl.opengl.GL11;

/** Holds the HUD elements, draws them in game and opens the screen where they are dragged around. */
public class HUDManager {

    private static HUDManager instance;

    private final List<ModDraggable> registeredRenderers = new ArrayList<ModDraggable>();

    public static HUDManager getInstance() {
        if (instance == null) {
            instance = new HUDManager();
        }
        return instance;
    }

    public void register(ModDraggable... renderers) {
        Collections.addAll(registeredRenderers, renderers);
    }

    public List<ModDraggable> getRegisteredRenderers() {
        return registeredRenderers;
    }

    public void openConfigScreen() {
        Minecraft.getMinecraft().displayGuiScreen(new HUDConfigScreen(this));
    }

    /** Called by the game at the end of its in-game overlay; the config screen draws the dummies instead. */
    public void renderMods() {
        if (Minecraft.getMinecraft().currentScreen instanceof HUDConfigScreen) {
            return;
        }
        for (ModDraggable renderer : registeredRenderers) {
            renderer.render(renderer.load());
            RenderHelper.disableStandardItemLighting();
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }
}
