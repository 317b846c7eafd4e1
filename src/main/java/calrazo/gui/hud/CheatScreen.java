package calrazo.gui.hud;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiIngameMenu;
import net.minecraft.client.gui.GuiScreen;

public class CheatScreen extends GuiScreen {
    GuiButton superSpeed;
    ArrayList<GuiButton> guiButtons = new ArrayList();
    int yOffset = -16;
    GuiButton back;
    private static String[] labels;

    static {
        CheatScreen.initLabels();
    }

    public CheatScreen() {
        this.superSpeed = new GuiButton(0, this.width / 2 - 100, this.height / 4 + 24 + this.yOffset, labels[0]);
        this.back = new GuiButton(1, this.width / 2 - 100, this.height / 4 + 48 + this.yOffset, 98, 20, labels[1]);
    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        super.drawDefaultBackground();
        final float savedZLevel = this.zLevel;
        this.zLevel = 200;
        this.drawRect(0, 0, this.width - 1, this.height - 1, 128);
        this.zLevel = savedZLevel;
        for (final GuiButton button : this.buttonList) {
            button.drawButton(this.mc, mouseX, mouseY);
        }
    }

    // Base64-decodes the text, then XORs each char with the repeating key.
    private static String decryptXor(String msg, final String key) {
        msg = new String(Base64.getDecoder().decode(msg.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder decrypted = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (final char c : msg.toCharArray()) {
            decrypted.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }
        return decrypted.toString();
    }

    private static void initLabels() {
        labels = new String[4];
        CheatScreen.labels[0] = decryptXor("NTYbKzNGEBsrJAI=", "fCkNA");
        CheatScreen.labels[1] = decryptXor("ByYUBQ==", "EGwnj");
        CheatScreen.labels[2] = decryptXor("JicXBDVVARcEIhFoRy4J", "uRgaG");
        CheatScreen.labels[3] = decryptXor("Gj8HDj9pGQcOKC1wVyQLDw==", "IJwkM");
    }

    @Override
    public void initGui() {
        super.initGui();
        this.superSpeed.xPosition = this.back.xPosition = this.width / 2 - 100;
        this.superSpeed.yPosition = this.height / 4 + 24 + this.yOffset;
        this.back.yPosition = this.height / 4 + 48 + this.yOffset;
        this.buttonList.add(this.superSpeed);
        this.buttonList.add(this.back);
        this.superSpeed.enabled = (1 != 0);
        this.back.enabled = (1 != 0);
    }

    // Returns 1 if first > second, 0 if equal, otherwise -1.
    private static int compareFloats(final float first, final float second) {
        return (first > second) ? 1 : ((first == second) ? 0 : -1);
    }

    @Override
    protected void actionPerformed(final GuiButton button) throws IOException {
        switch (button.id) {
            case 0: {
                if (compareFloats(Minecraft.getMinecraft().thePlayer.capabilities.getWalkSpeed(), 0.1f) == 0) {
                    Minecraft.getMinecraft().thePlayer.capabilities.setPlayerWalkSpeed(1.0f);
                    this.superSpeed.displayString = labels[2];
                    break;
                }
                Minecraft.getMinecraft().thePlayer.capabilities.setPlayerWalkSpeed(0.1f);
                this.superSpeed.displayString = labels[3];
                break;
            }
            case 1: {
                this.mc.displayGuiScreen(new GuiIngameMenu());
                break;
            }
            default: {
                break;
            }
        }
    }
}
