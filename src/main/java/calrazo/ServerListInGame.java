/*
 * A multiplayer server list that can be shown while a world is loaded. It has no parent screen.
 * Both joining paths leave the current world through disconnect before the superclass acts.
 */
package calrazo;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMultiplayer;

public class ServerListInGame extends GuiMultiplayer {

    private static int[] intConstants;

    public ServerListInGame() {
        super(null);
    }

    @Override
    public void connectToSelected() {
        this.disconnect();
        super.connectToSelected();
    }

    private void disconnect() {
        // Does nothing when no world is loaded. Otherwise it sends the quit packet, unloads the
        // world, closes the screen and clears parentScreen.
        if (isNotNull(mc.theWorld)) {
            mc.theWorld.sendQuittingDisconnectingPacket();
            mc.loadWorld(null);
            mc.displayGuiScreen(null);
            parentScreen = null;
        }
    }

    @Override
    protected void actionPerformed(GuiButton button) throws IOException {
        // True only for button id 1 or 4 (0x6D ^ 0x69), so only those two buttons disconnect
        // first.
        if (!isNotEqual(button.id, intConstants[0]) || isEqual(button.id, intConstants[1])) disconnect();
        super.actionPerformed(button);
    }

    private static void initIntConstants() {
        intConstants = new int[2];
        intConstants[0] = " ".length();
        intConstants[1] = 0x6D ^ 0x69;
    }

    private static boolean isNotNull(Object obj) { return obj != null; } private static boolean isNotEqual(int n, int n2) { return n != n2; } private static boolean isEqual(int n, int n2) { return n == n2; }
    static {
        // Runs at class load, before any instance exists, so intConstants is set before
        // actionPerformed reads it.
        initIntConstants();
    }
}
