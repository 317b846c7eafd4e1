package calrazo.gui.hud;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import calrazo.mods.ModDraggable;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.RenderHelper;

import org.lwjgl.opengl.GL11;

/**
 * Shows every HUD element as its dummy inside a box. An element is dragged with the left mouse
 * button and kept inside the screen; closing the screen saves the positions.
 */
public class HUDConfigScreen extends GuiScreen {

    private final HUDManager hudManager;
    private final Map<ModDraggable, ScreenPosition> positions = new HashMap<ModDraggable, ScreenPosition>();
    private ModDraggable dragged;
    private int prevX;
    private int prevY;

    public HUDConfigScreen(HUDManager hudManager) {
        this.hudManager = hudManager;
        for (ModDraggable renderer : hudManager.getRegisteredRenderers()) {
            positions.put(renderer, renderer.load());
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawRect(0, 0, width, height, 0x66000000);
        for (ModDraggable renderer : hudManager.getRegisteredRenderers()) {
            ScreenPosition pos = positions.get(renderer);
            adjustBounds(renderer, pos);
            int x = pos.getAbsoluteX();
            int y = pos.getAbsoluteY();
            int colour = renderer == dragged ? 0xFFFFFF55 : 0xFF55FFFF;
            drawRect(x - 1, y - 1, x + renderer.getWidth() + 1, y, colour);
            drawRect(x - 1, y + renderer.getHeight(), x + renderer.getWidth() + 1, y + renderer.getHeight() + 1, colour);
            drawRect(x - 1, y, x, y + renderer.getHeight(), colour);
            drawRect(x + renderer.getWidth(), y, x + renderer.getWidth() + 1, y + renderer.getHeight(), colour);
            renderer.renderDummy(pos);
            RenderHelper.disableStandardItemLighting();
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        }
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton == 0) {
            for (ModDraggable renderer : hudManager.getRegisteredRenderers()) {
                ScreenPosition pos = positions.get(renderer);
                if (mouseX >= pos.getAbsoluteX() && mouseX <= pos.getAbsoluteX() + renderer.getWidth()
                        && mouseY >= pos.getAbsoluteY() && mouseY <= pos.getAbsoluteY() + renderer.getHeight()) {
                    dragged = renderer;
                    prevX = mouseX;
                    prevY = mouseY;
                    return;
                }
            }
        }
        super.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void mouseClickMove(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        if (dragged != null) {
            ScreenPosition pos = positions.get(dragged);
            pos.setAbsolute(pos.getAbsoluteX() + mouseX - prevX, pos.getAbsoluteY() + mouseY - prevY);
            adjustBounds(dragged, pos);
            prevX = mouseX;
            prevY = mouseY;
        }
    }

    @Override
    protected void mouseReleased(int mouseX, int mouseY, int state) {
        dragged = null;
        super.mouseReleased(mouseX, mouseY, state);
    }

    /** Keeps the element's box inside the scaled screen. */
    private void adjustBounds(ModDraggable renderer, ScreenPosition pos) {
        int x = Math.max(0, Math.min(pos.getAbsoluteX(), width - renderer.getWidth()));
        int y = Math.max(0, Math.min(pos.getAbsoluteY(), height - renderer.getHeight()));
        if (x != pos.getAbsoluteX() || y != pos.getAbsoluteY()) {
            pos.setAbsolute(x, y);
        }
    }

    @Override
    public void onGuiClosed() {
        for (Map.Entry<ModDraggable, ScreenPosition> entry : positions.entrySet()) {
            entry.getKey().save(entry.getValue());
        }
    }

    @Override
    public boolean doesGuiPauseGame() {
        return false;
    }
}
