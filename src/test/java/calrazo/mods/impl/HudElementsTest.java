package calrazo.mods.impl;

import static calrazo.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

/** C6-C10: the HUD elements draw the game's values in game: FPS, clicks, keys held, armour worn, the entity looked at. */
public class HudElementsTest {

    @Test
    public void hudElementsDrawTheirValues() throws Exception {
        start();
        assertTrue(until(() -> Minecraft.getDebugFPS() > 0));
        String hud = frame();
        assertEquals(hud, "" + Minecraft.getDebugFPS(), textAt(hud, ModFPS.class).replaceAll("\\D", ""));

        EntityLivingBase target = (EntityLivingBase) mc.pointedEntity;
        assertTrue(hud, hud.contains(target.getName() + "|") && hud.matches("(?s).*\n" + (int) target.getHealth() + "\\D[^\n]*\\|.*"));

        for (ItemStack armour : mc.thePlayer.inventory.armorInventory) {
            double left = 100.0 * (armour.getMaxDamage() - armour.getItemDamage()) / armour.getMaxDamage();
            assertTrue(hud, hud.contains(String.format("%.2f%%", left)));
        }

        assertTrue(hud, hud.contains("W|" + Color.WHITE.getRGB()));
        x("keydown", "w");
        assertTrue("a held key is drawn black on white", until(() -> frame().contains("W|" + Color.BLACK.getRGB())));
        x("keyup", "w");

        for (int i = 0; i < 3; i++) {
            x("mousedown", "1");
            frames(2);
            x("mouseup", "1");
            frames(2);
        }
        hud = frame();
        assertEquals(hud, "3", textAt(hud, ModCPS.class).replaceAll("\\D", ""));
    }
}
