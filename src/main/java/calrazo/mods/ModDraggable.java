package calrazo.mods;

import java.io.File;

import calrazo.FileManager;
import calrazo.gui.hud.ScreenPosition;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;

/**
 * A HUD element that can be dragged on the HUD config screen. Its position is kept in
 * the client's mods folder (FileManager), as &lt;class name&gt;/pos.json.
 */
public abstract class ModDraggable {

    protected final Minecraft mc;
    protected final FontRenderer font;
    private ScreenPosition pos;

    public ModDraggable() {
        mc = Minecraft.getMinecraft();
        font = mc.fontRendererObj;
        File file = getPositionFile();
        if (file.exists()) {
            pos = FileManager.readFromJson(file, ScreenPosition.class);
        }
    }

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void render(ScreenPosition pos);

    public void renderDummy(ScreenPosition pos) {
        render(pos);
    }

    /** Used when no position was saved before. */
    public void setDefaultPosition(double relativeX, double relativeY) {
        if (pos == null) {
            pos = new ScreenPosition(relativeX, relativeY);
        }
    }

    public ScreenPosition load() {
        if (pos == null) {
            pos = new ScreenPosition(0, 0);
        }
        return pos;
    }

    public void save(ScreenPosition pos) {
        this.pos = pos;
        File file = getPositionFile();
        file.getParentFile().mkdirs();
        FileManager.writeJsonToFile(file, pos);
    }

    private File getPositionFile() {
        return new File(new File(FileManager.getModDirectory(), getClass().getSimpleName()), "pos.json");
    }
}
