// Stand-in for the Minecraft 1.8 class net.minecraft.client.Minecraft: window, 20 Hz ticks, LWJGL input, one local world; calls into the client
// (calrazo.Main) where a patched MCP host does. A test can drive it without the endless loop: new Minecraft(dir, w, h), startGame(), runTick(), runGameLoop().
package net.minecraft.client;

import java.io.File;

import calrazo.event.EventManager;
import calrazo.event.impl.BlockPlaceEvent;
import calrazo.event.impl.ClientTickEvent;
import calrazo.event.impl.KeyEvent;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.gui.GuiIngameMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MouseHelper;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

public class Minecraft
{
    private static Minecraft theMinecraft;
    private static int debugFPS;
    public final File mcDataDir;
    public int displayWidth;
    public int displayHeight;
    public WorldClient theWorld;
    public EntityPlayerSP thePlayer;
    public Entity pointedEntity;
    public GameSettings gameSettings;
    public FontRenderer fontRendererObj;
    public GuiScreen currentScreen;
    public GuiIngame ingameGUI;
    public MouseHelper mouseHelper;
    public EntityRenderer entityRenderer;
    public boolean inGameHasFocus;
    /** OptiFine finds the F3 flag as the next boolean field declared after this one (FieldLocatorActionKeyF3). */
    public boolean renderChunksMany = true;
    /** Set when F3 was used together with another key, so that releasing F3 does not toggle the debug screen. */
    private boolean actionKeyF3;
    private final IResourceManager mcResourceManager = new SimpleReloadableResourceManager();
    private final TextureMap textureMapBlocks = new TextureMap();
    public volatile boolean running = true;
    private RenderItem renderItem;
    private final SoundHandler mcSoundHandler = new SoundHandler();
    private TextureManager renderEngine;
    private ServerData currentServerData;
    private long lastTickTime = -1L;
    private float tickAccumulator;
    private int fpsCounter;
    private long debugUpdateTime = getSystemTime();

    public Minecraft(File gameDir, int width, int height)
    {
        theMinecraft = this;
        this.mcDataDir = gameDir;
        this.displayWidth = width;
        this.displayHeight = height;
    }

    public static Minecraft getMinecraft()
    {
        return theMinecraft;
    }

    public static int getDebugFPS()
    {
        return debugFPS;
    }

    public static long getSystemTime()
    {
        return System.nanoTime() / 1000000L;
    }

    public void run()
    {
        try
        {
            this.startGame();

            while (this.running)
            {
                if (Display.isCloseRequested())
                {
                    this.shutdown();
                }

                this.runGameLoop();
            }
        }
        catch (LWJGLException e)
        {
            e.printStackTrace();
        }
        finally
        {
            this.shutdownMinecraftApplet();
        }
    }

    public void startGame() throws LWJGLException
    {
        this.gameSettings = new GameSettings(this, this.mcDataDir);

        if (!Display.isCreated())
        {
            Display.setDisplayMode(new DisplayMode(this.displayWidth, this.displayHeight));
            Display.setResizable(true);
            Display.setTitle("Minecraft 1.8");
            Display.create();
        }

        this.displayWidth = Display.getWidth();
        this.displayHeight = Display.getHeight();
        optifine.Config.openGlVersion = GL11.glGetString(GL11.GL_VERSION);
        optifine.Config.openGlVendor = GL11.glGetString(GL11.GL_VENDOR);
        calrazo.Main.INSTANCE.init();
        this.renderEngine = new TextureManager();
        this.fontRendererObj = new FontRenderer();
        this.mouseHelper = new MouseHelper();
        this.renderItem = new RenderItem();
        this.entityRenderer = new EntityRenderer(this);
        this.ingameGUI = new GuiIngame(this);
        calrazo.Main.INSTANCE.start();
        new optifine.VersionCheckThread().start();
        // The game goes straight into a local world here, unlike Minecraft, which opens the main
        // menu.
        this.loadWorld(new WorldClient());
    }

    /** One frame: the ticks that are due at 20 Hz, then the picture, then the frame counter. */
    public void runGameLoop()
    {
        long now = getSystemTime();

        if (this.lastTickTime < 0L)
        {
            this.lastTickTime = now;
        }

        this.tickAccumulator += (float) (now - this.lastTickTime) / 50.0F;
        this.lastTickTime = now;
        int ticks = Math.min((int) this.tickAccumulator, 10);
        this.tickAccumulator -= (int) this.tickAccumulator;

        for (int i = 0; i < ticks; ++i)
        {
            this.runTick();
        }

        this.checkWindowResize();
        this.entityRenderer.updateCameraAndRender(this.tickAccumulator, System.nanoTime());
        Display.update();
        // The frame rate is fixed at 60 here, unlike Minecraft, which syncs to the limit chosen in
        // the video settings.
        Display.sync(60);
        ++this.fpsCounter;

        while (getSystemTime() >= this.debugUpdateTime + 1000L)
        {
            debugFPS = this.fpsCounter;
            this.fpsCounter = 0;
            this.debugUpdateTime += 1000L;
        }
    }

    private void checkWindowResize()
    {
        if (Display.wasResized())
        {
            this.displayWidth = Math.max(1, Display.getWidth());
            this.displayHeight = Math.max(1, Display.getHeight());

            if (this.currentScreen != null)
            {
                ScaledResolution sr = new ScaledResolution(this);
                this.currentScreen.setWorldAndResolution(this, sr.getScaledWidth(), sr.getScaledHeight());
            }
        }
    }

    public void runTick()
    {
        if (this.currentScreen != null)
        {
            try
            {
                this.currentScreen.handleInput();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            if (this.currentScreen != null)
            {
                this.currentScreen.updateScreen();
            }
        }

        if (this.theWorld == null)
        {
            if (this.currentScreen == null)
            {
                // No screen and no world: in place of the main menu, the single-player world starts again.
                this.setServerData((ServerData) null);
                this.loadWorld(new WorldClient());
            }
        }
        else if (this.currentScreen == null || this.currentScreen.allowUserInput)
        {
            while (Mouse.next())
            {
                int i = Mouse.getEventButton();
                KeyBinding.setKeyBindState(i - 100, Mouse.getEventButtonState());

                if (Mouse.getEventButtonState())
                {
                    KeyBinding.onTick(i - 100);
                }

                if (this.currentScreen == null)
                {
                    if (!this.inGameHasFocus && Mouse.getEventButtonState())
                    {
                        this.setIngameFocus();
                    }
                }
                else
                {
                    try
                    {
                        this.currentScreen.handleMouseInput();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }

            while (Keyboard.next())
            {
                int k = Keyboard.getEventKey() == 0 ? Keyboard.getEventCharacter() + 256 : Keyboard.getEventKey();
                KeyBinding.setKeyBindState(k, Keyboard.getEventKeyState());

                if (Keyboard.getEventKeyState())
                {
                    KeyBinding.onTick(k);
                }

                EventManager.post(new KeyEvent(k));

                if (Keyboard.getEventKeyState())
                {
                    if (this.currentScreen != null)
                    {
                        try
                        {
                            this.currentScreen.handleKeyboardInput();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else if (k == Keyboard.KEY_ESCAPE)
                    {
                        this.displayInGameMenu();
                    }
                    else if (k == Keyboard.KEY_F1)
                    {
                        this.gameSettings.hideGUI = !this.gameSettings.hideGUI;
                    }
                    else if (k == Keyboard.KEY_F3)
                    {
                        // The debug screen toggles when F3 is pressed, and actionKeyF3 is never
                        // set here, unlike Minecraft, which toggles it when F3 is released.
                        this.gameSettings.showDebugInfo = !this.gameSettings.showDebugInfo;
                    }
                }
            }

            while (this.gameSettings.keyBindTogglePerspective.isPressed())
            {
                ++this.gameSettings.thirdPersonView;

                if (this.gameSettings.thirdPersonView > 2)
                {
                    this.gameSettings.thirdPersonView = 0;
                }
            }

            // Attack presses are consumed and do nothing here, unlike Minecraft, which attacks the
            // pointed entity or starts breaking a block.
            while (this.gameSettings.keyBindAttack.isPressed())
            {
            }

            while (this.gameSettings.keyBindUseItem.isPressed())
            {
                this.rightClickMouse();
            }
        }

        if (this.theWorld != null)
        {
            this.theWorld.updateEntities();
        }

        EventManager.post(new ClientTickEvent());
    }

    /** Places a block where the player looks at the ground within reach, and tells the client. */
    public void rightClickMouse()
    {
        if (this.pointedEntity == null && this.entityRenderer.groundHit != null)
        {
            double[] hit = this.entityRenderer.groundHit;
            // Only the x and z of the ground hit are used, always at height 0, unlike Minecraft,
            // which places the held item against the face of the targeted block.
            this.theWorld.setBlock((int) Math.floor(hit[0]), 0, (int) Math.floor(hit[2]));
            EventManager.post(new BlockPlaceEvent());
        }
    }

    public void displayInGameMenu()
    {
        if (this.currentScreen == null)
        {
            this.displayGuiScreen(new GuiIngameMenu());
        }
    }

    public void displayGuiScreen(GuiScreen guiScreenIn)
    {
        if (this.currentScreen != null)
        {
            this.currentScreen.onGuiClosed();
        }

        this.currentScreen = guiScreenIn;

        if (guiScreenIn != null)
        {
            this.setIngameNotInFocus();
            ScaledResolution sr = new ScaledResolution(this);
            guiScreenIn.setWorldAndResolution(this, sr.getScaledWidth(), sr.getScaledHeight());
        }
        else if (this.theWorld != null)
        {
            this.setIngameFocus();
        }
    }

    public void setIngameFocus()
    {
        if (!this.inGameHasFocus)
        {
            this.inGameHasFocus = true;
            this.mouseHelper.grabMouseCursor();
            this.displayGuiScreen((GuiScreen) null);
        }
    }

    public void setIngameNotInFocus()
    {
        if (this.inGameHasFocus)
        {
            KeyBinding.unPressAllKeys();
            this.inGameHasFocus = false;
            this.mouseHelper.ungrabMouseCursor();
        }
    }

    /** null leaves the world; a world gets a new local player at the origin (in leather armour), looking at the world's pig. */
    public void loadWorld(WorldClient worldClientIn)
    {
        this.theWorld = worldClientIn;
        this.pointedEntity = null;

        if (worldClientIn == null)
        {
            this.thePlayer = null;
            return;
        }

        this.thePlayer = new EntityPlayerSP(this, worldClientIn);
        this.thePlayer.setLocationAndAngles(0.0D, 0.0D, 0.0D, 0.0F, 25.0F);
        ItemStack[] armor = this.thePlayer.inventory.armorInventory;
        armor[3] = new ItemStack(Items.leather_helmet);
        armor[2] = new ItemStack(Items.leather_chestplate, 1, 12);
        armor[1] = new ItemStack(Items.leather_leggings);
        armor[0] = new ItemStack(Items.leather_boots, 1, 26);
        worldClientIn.spawnEntityInWorld(this.thePlayer);

        if (this.currentScreen == null)
        {
            this.setIngameFocus();
        }
    }

    public ServerData getCurrentServerData()
    {
        return this.currentServerData;
    }

    public void setServerData(ServerData serverDataIn)
    {
        this.currentServerData = serverDataIn;
    }

    public RenderItem getRenderItem()
    {
        return this.renderItem;
    }

    public SoundHandler getSoundHandler()
    {
        return this.mcSoundHandler;
    }

    public IResourceManager getResourceManager()
    {
        return this.mcResourceManager;
    }

    public TextureMap getTextureMapBlocks()
    {
        return this.textureMapBlocks;
    }

    public TextureManager getTextureManager()
    {
        return this.renderEngine;
    }

    public java.net.Proxy getProxy()
    {
        // This stub always returns NO_PROXY, unlike Minecraft, which returns the proxy it was
        // started with.
        return java.net.Proxy.NO_PROXY;
    }

    public void shutdown()
    {
        this.running = false;
    }

    public void shutdownMinecraftApplet()
    {
        calrazo.Main.INSTANCE.shutdown();

        if (Display.isCreated())
        {
            Display.destroy();
        }
    }
}
