/*
 * Starts a local OptiFineServerStub and a full Minecraft game once for the class, then checks that
 * the player's cape texture and the newer-release notice arrive from that server. setProperties is
 * called before startGame, so whatever it configures is in place when the game first reads it. The
 * waits poll up to 200 × 50 ms = 10 s because the downloads finish on background threads.
 * capeAndVersionRules calls the other two tests itself, so its result does not depend on test
 * order.
 */
package optifine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.IntBuffer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.ThreadDownloadImageData;
import net.minecraft.util.ResourceLocation;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

import server.OptiFineServerStub;

/** O7 and O8: the game's start (in the Xvfb display) creates the player, whose cape comes from the server stand-in, and checks the version. */
public class OptiFineCapeVersionTest
{
    private static OptiFineServerStub server;
    private static Minecraft mc;

    @BeforeClass
    public static void startGame() throws Exception
    {
        // Port 0 lets the server pick a free port.
        server = new OptiFineServerStub(0);
        server.start();
        server.setProperties();
        mc = new Minecraft(new File("."), 854, 480);
        mc.startGame();
    }

    @AfterClass
    public static void stop() throws Exception
    {
        Display.destroy();
        server.close();
    }

    @Test
    public void playerGetsItsPaddedCape() throws Exception
    {
        AbstractClientPlayer player = mc.thePlayer;

        // The cape location stays null until the background download ends, so this loop waits for
        // it.
        for (int i = 0; i < 200 && player.getLocationCape() == null; i++)
        {
            Thread.sleep(50);
        }

        assertEquals(new ResourceLocation("capes/Player"), player.getLocationCape());
        mc.getTextureManager().bindTexture(player.getLocationCape());
        // The cape is expected as a 64×32 texture even when the served image is smaller, as the
        // test name's padding suggests.
        assertEquals(64, GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_WIDTH));
        assertEquals(32, GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_HEIGHT));
        IntBuffer px = BufferUtils.createIntBuffer(64 * 32);
        // BGRA with UNSIGNED_INT_8_8_8_8_REV packs each pixel into one int laid out as ARGB,
        // matching the 0xFF000000 | rgb form checked next.
        GL11.glGetTexImage(GL11.GL_TEXTURE_2D, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, px);
        // Pixel 0 must hold an opaque colour built from the low 24 bits of "Player".hashCode();
        // the pixel at row 20, column 40 must be 0, fully transparent.
        assertEquals(0xFF000000 | "Player".hashCode() & 0xFFFFFF, px.get(0));
        assertEquals(0, px.get(20 * 64 + 40));
    }

    @Test
    public void newerVersionIsNoticed() throws Exception
    {
        for (int i = 0; i < 200 && Config.getNewRelease() == null; i++)
        {
            Thread.sleep(50);
        }

        assertEquals("HD_U_M6", Config.getNewRelease());
    }

    @Test
    public void capeAndVersionRules() throws Exception
    {
        // no cape on the server: the download ends not found and no cape is set
        AbstractClientPlayer nocape = new AbstractClientPlayer(mc.theWorld, "nocape") {};
        ThreadDownloadImageData tex = (ThreadDownloadImageData)mc.getTextureManager().getTexture(new ResourceLocation("capes/nocape"));

        for (int i = 0; i < 200 && tex.imageFound == null; i++)
        {
            Thread.sleep(50);
        }

        // Boolean.FALSE, rather than null, shows that the download finished and found no image.
        assertEquals(Boolean.FALSE, tex.imageFound);
        assertNull(nocape.getLocationCape());

        // a cape downloaded before is set at once
        newerVersionIsNoticed();
        playerGetsItsPaddedCape();
        assertEquals(new ResourceLocation("capes/Player"), new AbstractClientPlayer(mc.theWorld, "Player") {}.getLocationCape());

        // A 65×20 image, one pixel wider than 64, is expected to come back at 128×64.
        BufferedImage big = CapeUtils.parseCape(new BufferedImage(65, 20, BufferedImage.TYPE_INT_ARGB));
        assertEquals(128, big.getWidth());
        assertEquals(64, big.getHeight());

        // the same version is not newer
        Config.setNewRelease(null);
        // With the server reporting HD_U_M5, run() executes on this thread, and the release must
        // stay null; the version is set back afterwards so later checks see HD_U_M6 again.
        server.version = "HD_U_M5";
        new VersionCheckThread().run();
        assertNull(Config.getNewRelease());
        server.version = "HD_U_M6";
    }
}
