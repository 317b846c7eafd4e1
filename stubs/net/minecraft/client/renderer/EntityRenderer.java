// Stand-in for the Minecraft 1.8 class net.minecraft.client.renderer.EntityRenderer: mouse look (with the client's free-look hook), the pointed entity,
// a plain sky, ground and boxes for entities and placed blocks, then the overlay and the current screen. Not a world renderer.
package net.minecraft.client.renderer;

import calrazo.mods.ModManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.Entity;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.Project;

/**
 * Each frame first turns the player by the mouse, then, with both a world and a player, picks the
 * pointed entity, draws the world and overlay, and last draws any open screen with the mouse
 * scaled to GUI units.
 */
public class EntityRenderer
{
    private final Minecraft mc;
    /** Where the player's look ray meets the ground within reach, or null. */
    public double[] groundHit;

    public EntityRenderer(Minecraft mcIn)
    {
        this.mc = mcIn;
    }

    public void updateCameraAndRender(float partialTicks, long nanoTime)
    {
        if (this.mc.thePlayer != null && (ModManager.perspective != null ? ModManager.perspective.overrideMouse() : this.mc.inGameHasFocus && Display.isActive()))
        {
            this.mc.mouseHelper.mouseXYChange();
            float f = this.mc.gameSettings.mouseSensitivity * 0.6F + 0.2F;
            float f1 = f * f * f * 8.0F;
            float f2 = (float) this.mc.mouseHelper.deltaX * f1;
            float f3 = (float) this.mc.mouseHelper.deltaY * f1;
            this.mc.thePlayer.setAngles(f2, f3 * (this.mc.gameSettings.invertMouse ? -1 : 1));
        }

        GL11.glViewport(0, 0, this.mc.displayWidth, this.mc.displayHeight);
        GL11.glClearColor(0.48F, 0.65F, 1.0F, 1.0F);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);

        if (this.mc.theWorld != null && this.mc.thePlayer != null)
        {
            this.getMouseOver();
            this.renderWorld(partialTicks);
            this.setupOverlayRendering();
            this.mc.ingameGUI.renderGameOverlay(partialTicks);
        }
        else
        {
            GL11.glClearColor(0.17F, 0.11F, 0.07F, 1.0F);
            GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
        }

        if (this.mc.currentScreen != null)
        {
            this.setupOverlayRendering();
            ScaledResolution sr = new ScaledResolution(this.mc);
            int x = Mouse.getX() * sr.getScaledWidth() / this.mc.displayWidth;
            int y = sr.getScaledHeight() - Mouse.getY() * sr.getScaledHeight() / this.mc.displayHeight - 1;
            this.mc.currentScreen.drawScreen(x, y, partialTicks);
        }
    }

    /** Points Minecraft.pointedEntity at the nearest entity on the player's look ray within 3 blocks, closer than the ground. */
    public void getMouseOver()
    {
        Entity player = this.mc.thePlayer;
        double yaw = -player.rotationYaw * 0.017453292D - Math.PI;
        double pitch = -player.rotationPitch * 0.017453292D;
        double dx = Math.sin(yaw) * -Math.cos(pitch);
        double dy = Math.sin(pitch);
        double dz = Math.cos(yaw) * -Math.cos(pitch);
        double ex = player.posX;
        double ey = player.posY + player.getEyeHeight();
        double ez = player.posZ;
        double reach = this.mc.thePlayer.capabilities.isCreativeMode ? 5.0D : 4.5D;
        // Unlike Minecraft, which ray-traces blocks, this stub takes the plane y = 0 as the only
        // ground: looking 45 degrees down from an eye 1.62 above it gives dy of about -0.71 and a
        // hit 2.29 blocks along the ray.
        double ground = dy < 0.0D ? -ey / dy : Double.MAX_VALUE;
        this.groundHit = ground <= reach ? new double[] {ex + dx * ground, 0.0D, ez + dz * ground} : null;
        Entity pointed = null;
        double best = Math.min(3.0D, ground);

        for (Entity e : this.mc.theWorld.loadedEntityList)
        {
            if (e == player)
            {
                continue;
            }

            double b = 0.1D + e.width / 2.0D;
            double[] min = {e.posX - b, e.posY - 0.1D, e.posZ - b};
            double[] max = {e.posX + b, e.posY + e.height + 0.1D, e.posZ + b};
            double[] o = {ex, ey, ez};
            double[] d = {dx, dy, dz};
            double tmin = 0.0D;
            double tmax = best;

            for (int i = 0; i < 3 && tmin <= tmax; ++i)
            {
                if (Math.abs(d[i]) < 1.0E-9D)
                {
                    if (o[i] < min[i] || o[i] > max[i])
                    {
                        tmin = Double.MAX_VALUE;
                    }
                }
                else
                {
                    double t1 = (min[i] - o[i]) / d[i];
                    double t2 = (max[i] - o[i]) / d[i];
                    tmin = Math.max(tmin, Math.min(t1, t2));
                    tmax = Math.min(tmax, Math.max(t1, t2));
                }
            }

            if (tmin <= tmax)
            {
                best = tmin;
                pointed = e;
            }
        }

        this.mc.pointedEntity = pointed;
    }

    private void renderWorld(float partialTicks)
    {
        Entity e = this.mc.thePlayer;
        double x = e.prevPosX + (e.posX - e.prevPosX) * partialTicks;
        double y = e.prevPosY + (e.posY - e.prevPosY) * partialTicks + e.getEyeHeight();
        double z = e.prevPosZ + (e.posZ - e.prevPosZ) * partialTicks;
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        // Field of view and far plane are fixed at 70 degrees and 256 blocks, where Minecraft
        // takes them from the game settings.
        Project.gluPerspective(70.0F, (float) this.mc.displayWidth / (float) this.mc.displayHeight, 0.05F, 256.0F);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        this.orientCamera(partialTicks);
        GL11.glTranslated(-x, -y, -z);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glColor3f(0.36F, 0.6F, 0.25F);
        GL11.glVertex3d(x - 128, 0, z - 128);
        GL11.glVertex3d(x - 128, 0, z + 128);
        GL11.glVertex3d(x + 128, 0, z + 128);
        GL11.glVertex3d(x + 128, 0, z - 128);
        GL11.glEnd();

        for (int[] b : this.mc.theWorld.placedBlocks)
        {
            drawBox(b[0], b[1], b[2], b[0] + 1, b[1] + 1, b[2] + 1, 0.5F, 0.5F, 0.5F);
        }

        for (Entity entity : this.mc.theWorld.loadedEntityList)
        {
            if (entity != e || this.mc.gameSettings.thirdPersonView > 0)
            {
                double ix = entity.prevPosX + (entity.posX - entity.prevPosX) * partialTicks;
                double iy = entity.prevPosY + (entity.posY - entity.prevPosY) * partialTicks;
                double iz = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * partialTicks;
                double w = entity.width / 2.0D;
                // Colour comes from the name alone, pink for an entity named Pig and blue for any
                // other, in place of Minecraft's entity models.
                boolean pig = entity.getName().equals("Pig");
                drawBox(ix - w, iy, iz - w, ix + w, iy + entity.height, iz + w, pig ? 0.95F : 0.2F, pig ? 0.6F : 0.4F, pig ? 0.65F : 0.8F);
            }
        }

        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /** First person: the player's rotation; third person: 4 blocks behind (view 2: in front), turned by the free-look camera. */
    private void orientCamera(float partialTicks)
    {
        Entity e = this.mc.thePlayer;
        float yaw = e.prevRotationYaw + (e.rotationYaw - e.prevRotationYaw) * partialTicks;
        float pitch = e.prevRotationPitch + (e.rotationPitch - e.prevRotationPitch) * partialTicks;

        if (this.mc.gameSettings.thirdPersonView > 0)
        {
            if (ModManager.perspective != null)
            {
                yaw = ModManager.perspective.getCameraYaw();
                pitch = ModManager.perspective.getCameraPitch();
            }

            // The camera sits a fixed 4 blocks back, without Minecraft's check that pulls it in
            // front of blocks behind the player.
            GL11.glTranslatef(0.0F, 0.0F, -4.0F);

            if (this.mc.gameSettings.thirdPersonView == 2)
            {
                yaw += 180.0F;
                pitch = -pitch;
            }
        }

        GL11.glRotatef(pitch, 1.0F, 0.0F, 0.0F);
        GL11.glRotatef(yaw + 180.0F, 0.0F, 1.0F, 0.0F);
    }

    private static void drawBox(double x0, double y0, double z0, double x1, double y1, double z1, float r, float g, float b)
    {
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glColor3f(r, g, b);
        GL11.glVertex3d(x0, y1, z0);
        GL11.glVertex3d(x0, y1, z1);
        GL11.glVertex3d(x1, y1, z1);
        GL11.glVertex3d(x1, y1, z0);
        GL11.glColor3f(r * 0.8F, g * 0.8F, b * 0.8F);
        GL11.glVertex3d(x0, y0, z0);
        GL11.glVertex3d(x0, y1, z0);
        GL11.glVertex3d(x1, y1, z0);
        GL11.glVertex3d(x1, y0, z0);
        GL11.glVertex3d(x0, y0, z1);
        GL11.glVertex3d(x1, y0, z1);
        GL11.glVertex3d(x1, y1, z1);
        GL11.glVertex3d(x0, y1, z1);
        GL11.glColor3f(r * 0.6F, g * 0.6F, b * 0.6F);
        GL11.glVertex3d(x0, y0, z0);
        GL11.glVertex3d(x0, y0, z1);
        GL11.glVertex3d(x0, y1, z1);
        GL11.glVertex3d(x0, y1, z0);
        GL11.glVertex3d(x1, y0, z0);
        GL11.glVertex3d(x1, y1, z0);
        GL11.glVertex3d(x1, y1, z1);
        GL11.glVertex3d(x1, y0, z1);
        GL11.glEnd();
    }

    public void setupOverlayRendering()
    {
        ScaledResolution sr = new ScaledResolution(this.mc);
        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0.0D, sr.getScaledWidth_double(), sr.getScaledHeight_double(), 0.0D, 1000.0D, 3000.0D);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0.0F, 0.0F, -2000.0F);
    }
}
