/*
 * Runs PureFontTest in a real 800×600 AppGameContainer and checks its first rendered frame. The
 * overriding render lets the program draw, reads the whole framebuffer into px, counts bright
 * pixels in three horizontal bands and calls exit, so start() returns after one frame and the
 * assertions read the captured data.
 */
package org.newdawn.slick.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

/** S1: the program's own init and render draw the reference image and the two AngelCode lines (needs DISPLAY). */
public class PureFontProgramTest
{
    @Test(timeout = 60000)
    public void drawsTheReferenceImageAndTwoLinesOfText() throws Exception
    {
        final int[] bright = new int[3];
        final ByteBuffer px = BufferUtils.createByteBuffer(800 * 600 * 3);
        PureFontTest game = new PureFontTest()
        {
            public void render(GameContainer gc, Graphics g)
            {
                super.render(gc, g);
                // Alignment 1 keeps the rows tightly packed at 800 × 3 = 2400 bytes, which the
                // index arithmetic below relies on.
                GL11.glPixelStorei(GL11.GL_PACK_ALIGNMENT, 1);
                GL11.glReadPixels(0, 0, 800, 600, GL11.GL_RGB, GL11.GL_UNSIGNED_BYTE, px);
                // glReadPixels stores the bottom row first, so 599 - y turns y into a top-down
                // row; only the red byte is tested, with anything above 200 counted as bright, and
                // rows 0–69 go to band 0, 70–129 to band 1 and the rest to band 2.
                for (int y = 0; y < 600; y++)
                    for (int x = 0; x < 800; x++)
                        if ((px.get(((599 - y) * 800 + x) * 3) & 0xFF) > 200)
                            bright[y < 70 ? 0 : y < 130 ? 1 : 2]++;
                gc.exit();
            }
        };
        AppGameContainer container = new AppGameContainer(game, 800, 600, false);
        // Without forced exit, gc.exit() makes start() return here instead of ending the JVM, so
        // the assertions can run.
        container.setForceExit(false);
        container.setAlwaysRender(true);
        container.start();

        // Byte offset of the pixel at row 300, column 400, the middle of the buffer.
        int centre = (300 * 800 + 400) * 3;
        assertEquals("reference image colour", "202830", String.format("%02x%02x%02x", px.get(centre), px.get(centre + 1), px.get(centre + 2)));
        assertTrue("first line drawn", bright[0] > 100);
        assertTrue("second line drawn", bright[1] > 100);
        assertEquals("nothing else drawn", 0, bright[2]);
    }
}
