// Stand-in for the Minecraft 1.8 class net.minecraft.client.settings.GameSettings: key bindings and options, read from and saved to options.txt in the game directory.
package net.minecraft.client.settings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;

import org.lwjgl.input.Keyboard;

public class GameSettings
{
    public float mouseSensitivity = 0.5F;
    public boolean invertMouse;
    public int guiScale;
    public boolean hideGUI;
    public boolean showDebugInfo;
    public int thirdPersonView;
    public boolean snooperEnabled = true;
    /** Values of the video options (GameSettings.Options names each field); set to their defaults by resetSettings. */
    public boolean ofAnimatedWater, ofAnimatedLava, ofAnimatedFire, ofAnimatedPortal, ofAnimatedRedstone, ofAnimatedExplosion, ofAnimatedFlame, ofAnimatedSmoke;
    public boolean ofVoidParticles, ofWaterParticles, ofRainSplash, ofPortalParticles, ofPotionParticles, ofDrippingWaterLava, ofAnimatedTerrain, ofAnimatedTextures, ofFireworkParticles;
    public int particleSetting;
    public int ofClouds, ofTrees, ofRain, ofTranslucentBlocks, ofDroppedItems, ofVignette;
    public float ofCloudsHeight;
    public boolean ofSky, ofStars, ofSunMoon, ofShowCapes, heldItemTooltips, entityShadows, ofDynamicFov;
    public boolean ofLagometer, ofProfiler, ofWeather, fullScreen, ofShowFps, anaglyph;
    public int ofTime, ofFullscreenMode, ofAutoSaveTicks;
    public boolean ofSmoothFps, ofSmoothWorld, ofFastRender, ofFastMath, ofChunkUpdatesDynamic, ofLazyChunkLoading;
    public int ofChunkUpdates;
    public int mipmapLevels, ofMipmapType, ofAfLevel, ofAaLevel, ofBetterGrass, ofConnectedTextures, ofDynamicLights;
    public boolean ofClearWater, ofRandomMobs, ofBetterSnow, ofCustomFonts, ofCustomColors, ofSwampColors, ofSmoothBiomes, ofNaturalTextures, ofCustomSky, ofCustomItems;
    public KeyBinding keyBindForward = new KeyBinding("key.forward", Keyboard.KEY_W, "key.categories.movement");
    public KeyBinding keyBindLeft = new KeyBinding("key.left", Keyboard.KEY_A, "key.categories.movement");
    public KeyBinding keyBindBack = new KeyBinding("key.back", Keyboard.KEY_S, "key.categories.movement");
    public KeyBinding keyBindRight = new KeyBinding("key.right", Keyboard.KEY_D, "key.categories.movement");
    public KeyBinding keyBindJump = new KeyBinding("key.jump", Keyboard.KEY_SPACE, "key.categories.movement");
    public KeyBinding keyBindSneak = new KeyBinding("key.sneak", Keyboard.KEY_LSHIFT, "key.categories.movement");
    public KeyBinding keyBindSprint = new KeyBinding("key.sprint", Keyboard.KEY_LCONTROL, "key.categories.movement");
    public KeyBinding keyBindAttack = new KeyBinding("key.attack", -100, "key.categories.gameplay");
    public KeyBinding keyBindUseItem = new KeyBinding("key.use", -99, "key.categories.gameplay");
    public KeyBinding keyBindTogglePerspective = new KeyBinding("key.togglePerspective", Keyboard.KEY_F5, "key.categories.misc");
    public KeyBinding[] keyBindings;
    protected Minecraft mc;
    private File optionsFile;

    public GameSettings(Minecraft mcIn, File optionsFileIn)
    {
        // Only ten bindings, whereas Minecraft's array also holds inventory, drop, chat,
        // screenshot and other keys, so options.txt lines for those keys are ignored here and not
        // written back.
        this.keyBindings = new KeyBinding[] {this.keyBindAttack, this.keyBindUseItem, this.keyBindForward, this.keyBindLeft, this.keyBindBack, this.keyBindRight, this.keyBindJump, this.keyBindSneak, this.keyBindSprint, this.keyBindTogglePerspective};
        this.mc = mcIn;
        this.optionsFile = new File(optionsFileIn, "options.txt");
        this.resetSettings();
        this.loadOptions();
    }

    public void loadOptions()
    {
        try
        {
            if (!this.optionsFile.exists())
            {
                return;
            }

            BufferedReader reader = new BufferedReader(new FileReader(this.optionsFile));
            String line;

            while ((line = reader.readLine()) != null)
            {
                try
                {
                    String[] s = line.split(":", 2);

                    if (s.length < 2)
                    {
                        continue;
                    }

                    if (s[0].equals("mouseSensitivity"))
                    {
                        this.mouseSensitivity = Float.parseFloat(s[1]);
                    }

                    if (s[0].equals("invertYMouse"))
                    {
                        this.invertMouse = s[1].equals("true");
                    }

                    if (s[0].equals("guiScale"))
                    {
                        this.guiScale = Integer.parseInt(s[1]);
                    }

                    for (GameSettings.Options option : GameSettings.Options.values())
                    {
                        if (s[0].equals(option.fieldName))
                        {
                            this.setOptionFloatValue(option, s[1].equals("true") ? 1.0F : (s[1].equals("false") ? 0.0F : Float.parseFloat(s[1])));
                        }
                    }

                    for (KeyBinding keybinding : this.keyBindings)
                    {
                        if (s[0].equals("key_" + keybinding.getKeyDescription()))
                        {
                            keybinding.setKeyCode(Integer.parseInt(s[1]));
                        }
                    }
                }
                catch (Exception e)
                {
                    System.out.println("Skipping bad option: " + line);
                }
            }

            KeyBinding.resetKeyBindingArrayAndHash();
            reader.close();
        }
        catch (Exception e)
        {
            System.out.println("Failed to load options: " + e);
        }
    }

    public void saveOptions()
    {
        try
        {
            PrintWriter writer = new PrintWriter(new FileWriter(this.optionsFile));
            writer.println("mouseSensitivity:" + this.mouseSensitivity);
            writer.println("invertYMouse:" + this.invertMouse);
            writer.println("guiScale:" + this.guiScale);

            for (KeyBinding keybinding : this.keyBindings)
            {
                writer.println("key_" + keybinding.getKeyDescription() + ":" + keybinding.getKeyCode());
            }

            for (GameSettings.Options option : GameSettings.Options.values())
            {
                writer.println(option.fieldName + ":" + this.getOptionField(option).get(this));
            }

            // Unlike Minecraft, whose saveOptions ends by sending the client settings to the
            // server, saving here only writes the file.
            writer.close();
        }
        catch (Exception e)
        {
            System.out.println("Failed to save options: " + e);
        }
    }

    /** The option's label: its name and its value. */
    public String getKeyBinding(GameSettings.Options option)
    {
        String s = I18n.format(option.getEnumString()) + ": ";
        float f = this.getOptionFloatValue(option);

        if (option.getEnumFloat())
        {
            return option.valueStep == 0.0F ? s + (int)(f * 100.0F) + "%" : (f == 0.0F ? s + I18n.format("options.off") : s + (int) f);
        }

        return s + I18n.format(option.values.length == 0 ? (f != 0.0F ? "options.on" : "options.off") : option.values[(int) f]);
    }

    /** Turns an ON/OFF option over, or moves an option with value texts on by increment (wrapping round); sliders are set with setOptionFloatValue. */
    public void setOptionValue(GameSettings.Options option, int increment)
    {
        // Only moves the value through setOptionFloatValue; Minecraft's setOptionValue also acts
        // on some changes, such as switching fullscreen or reloading resources for anaglyph, and
        // then saves the options.
        if (!option.getEnumFloat())
        {
            int n = option.values.length == 0 ? 2 : option.values.length;
            this.setOptionFloatValue(option, (float)(((int) this.getOptionFloatValue(option) + increment) % n));
        }
    }

    /** Sets the option's value, kept within its range: 0 or 1 for ON/OFF, an index for value texts, min to max for sliders. */
    public void setOptionFloatValue(GameSettings.Options option, float value)
    {
        // Writes any option's field by reflection, while Minecraft's setOptionFloatValue handles
        // only slider options, and a changed mipmap level here does not reload the block textures
        // as it does in Minecraft.
        float max = option.getEnumFloat() ? option.valueMax : (float) Math.max(1, option.values.length - 1);
        value = Math.max(option.getEnumFloat() ? option.valueMin : 0.0F, Math.min(max, value));

        try
        {
            Field field = this.getOptionField(option);

            if (field.getType() == boolean.class)
            {
                field.setBoolean(this, value != 0.0F);
            }
            else if (field.getType() == int.class)
            {
                field.setInt(this, Math.round(value));
            }
            else
            {
                field.setFloat(this, value);
            }
        }
        catch (IllegalAccessException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** The option's value: 0 or 1 for ON/OFF, the index of its value text, or the slider's value. */
    public float getOptionFloatValue(GameSettings.Options option)
    {
        // Reads any option's field, whereas Minecraft's getOptionFloatValue gives 0 for every
        // option that is not a slider.
        try
        {
            Object value = this.getOptionField(option).get(this);
            return value instanceof Boolean ? (((Boolean) value).booleanValue() ? 1.0F : 0.0F) : ((Number) value).floatValue();
        }
        catch (IllegalAccessException e)
        {
            throw new IllegalStateException(e);
        }
    }

    private Field getOptionField(GameSettings.Options option)
    {
        try
        {
            return GameSettings.class.getField(option.fieldName);
        }
        catch (NoSuchFieldException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** Turns every animation and particle option of the animation screen on or off. */
    public void setAllAnimations(boolean flag)
    {
        this.ofAnimatedWater = this.ofAnimatedLava = this.ofAnimatedFire = this.ofAnimatedPortal = flag;
        this.ofAnimatedRedstone = this.ofAnimatedExplosion = this.ofAnimatedFlame = this.ofAnimatedSmoke = flag;
        this.ofVoidParticles = this.ofWaterParticles = this.ofRainSplash = this.ofPortalParticles = this.ofPotionParticles = flag;
        this.ofDrippingWaterLava = this.ofAnimatedTerrain = this.ofAnimatedTextures = this.ofFireworkParticles = flag;
        this.particleSetting = flag ? 0 : 2;
    }

    /** Sets every video option back to its default (saved by the next saveOptions). */
    public void resetSettings()
    {
        for (GameSettings.Options option : GameSettings.Options.values())
        {
            this.setOptionFloatValue(option, option.defaultValue);
        }
    }

    /**
     * The video options of the OptiFine screens. Each one names the field of GameSettings that holds its value:
     * a boolean (ON/OFF), an int index into its value texts, or a float (slider) between min and max.
     */
    public static enum Options
    {
        ANIMATED_WATER("of.options.ANIMATED_WATER", "ofAnimatedWater", 1.0F),
        ANIMATED_LAVA("of.options.ANIMATED_LAVA", "ofAnimatedLava", 1.0F),
        ANIMATED_FIRE("of.options.ANIMATED_FIRE", "ofAnimatedFire", 1.0F),
        ANIMATED_PORTAL("of.options.ANIMATED_PORTAL", "ofAnimatedPortal", 1.0F),
        ANIMATED_REDSTONE("of.options.ANIMATED_REDSTONE", "ofAnimatedRedstone", 1.0F),
        ANIMATED_EXPLOSION("of.options.ANIMATED_EXPLOSION", "ofAnimatedExplosion", 1.0F),
        ANIMATED_FLAME("of.options.ANIMATED_FLAME", "ofAnimatedFlame", 1.0F),
        ANIMATED_SMOKE("of.options.ANIMATED_SMOKE", "ofAnimatedSmoke", 1.0F),
        VOID_PARTICLES("of.options.VOID_PARTICLES", "ofVoidParticles", 1.0F),
        WATER_PARTICLES("of.options.WATER_PARTICLES", "ofWaterParticles", 1.0F),
        RAIN_SPLASH("of.options.RAIN_SPLASH", "ofRainSplash", 1.0F),
        PORTAL_PARTICLES("of.options.PORTAL_PARTICLES", "ofPortalParticles", 1.0F),
        POTION_PARTICLES("of.options.POTION_PARTICLES", "ofPotionParticles", 1.0F),
        DRIPPING_WATER_LAVA("of.options.DRIPPING_WATER_LAVA", "ofDrippingWaterLava", 1.0F),
        ANIMATED_TERRAIN("of.options.ANIMATED_TERRAIN", "ofAnimatedTerrain", 1.0F),
        ANIMATED_TEXTURES("of.options.ANIMATED_TEXTURES", "ofAnimatedTextures", 1.0F),
        FIREWORK_PARTICLES("of.options.FIREWORK_PARTICLES", "ofFireworkParticles", 1.0F),
        PARTICLES("options.particles", "particleSetting", 0.0F, "options.particles.all", "options.particles.decreased", "options.particles.minimal"),
        CLOUDS("of.options.CLOUDS", "ofClouds", 0.0F, "generator.default", "options.graphics.fast", "options.graphics.fancy", "options.off"),
        CLOUD_HEIGHT("of.options.CLOUD_HEIGHT", "ofCloudsHeight", 0.0F, 0.0F, 1.0F, 0.0F),
        TREES("of.options.TREES", "ofTrees", 0.0F, "generator.default", "options.graphics.fast", "options.graphics.fancy"),
        RAIN("of.options.RAIN", "ofRain", 0.0F, "generator.default", "options.graphics.fast", "options.graphics.fancy", "options.off"),
        SKY("of.options.SKY", "ofSky", 1.0F),
        STARS("of.options.STARS", "ofStars", 1.0F),
        SUN_MOON("of.options.SUN_MOON", "ofSunMoon", 1.0F),
        SHOW_CAPES("of.options.SHOW_CAPES", "ofShowCapes", 1.0F),
        TRANSLUCENT_BLOCKS("of.options.TRANSLUCENT_BLOCKS", "ofTranslucentBlocks", 0.0F, "generator.default", "options.graphics.fast", "options.graphics.fancy"),
        HELD_ITEM_TOOLTIPS("options.heldItemTooltips", "heldItemTooltips", 1.0F),
        DROPPED_ITEMS("of.options.DROPPED_ITEMS", "ofDroppedItems", 0.0F, "generator.default", "options.graphics.fast", "options.graphics.fancy"),
        ENTITY_SHADOWS("options.entityShadows", "entityShadows", 1.0F),
        VIGNETTE("of.options.VIGNETTE", "ofVignette", 0.0F, "generator.default", "options.graphics.fast", "options.graphics.fancy"),
        DYNAMIC_FOV("of.options.DYNAMIC_FOV", "ofDynamicFov", 1.0F),
        LAGOMETER("of.options.LAGOMETER", "ofLagometer", 0.0F),
        PROFILER("of.options.PROFILER", "ofProfiler", 0.0F),
        WEATHER("of.options.WEATHER", "ofWeather", 1.0F),
        TIME("of.options.TIME", "ofTime", 0.0F, "generator.default", "of.options.time.dayOnly", "of.options.time.nightOnly"),
        USE_FULLSCREEN("options.fullscreen", "fullScreen", 0.0F),
        FULLSCREEN_MODE("of.options.FULLSCREEN_MODE", "ofFullscreenMode", 0.0F, "generator.default", "1024x768", "1280x1024"),
        SHOW_FPS("of.options.SHOW_FPS", "ofShowFps", 0.0F),
        AUTOSAVE_TICKS("of.options.AUTOSAVE_TICKS", "ofAutoSaveTicks", 0.0F, "2s", "20s", "3min", "30min"),
        ANAGLYPH("options.anaglyph", "anaglyph", 0.0F),
        SMOOTH_FPS("of.options.SMOOTH_FPS", "ofSmoothFps", 0.0F),
        SMOOTH_WORLD("of.options.SMOOTH_WORLD", "ofSmoothWorld", 0.0F),
        FAST_RENDER("of.options.FAST_RENDER", "ofFastRender", 1.0F),
        FAST_MATH("of.options.FAST_MATH", "ofFastMath", 0.0F),
        CHUNK_UPDATES("of.options.CHUNK_UPDATES", "ofChunkUpdates", 0.0F, "1", "2", "3", "4", "5"),
        CHUNK_UPDATES_DYNAMIC("of.options.CHUNK_UPDATES_DYNAMIC", "ofChunkUpdatesDynamic", 0.0F),
        LAZY_CHUNK_LOADING("of.options.LAZY_CHUNK_LOADING", "ofLazyChunkLoading", 1.0F),
        MIPMAP_LEVELS("options.mipmapLevels", "mipmapLevels", 4.0F, 0.0F, 4.0F, 1.0F),
        MIPMAP_TYPE("of.options.MIPMAP_TYPE", "ofMipmapType", 0.0F, "of.options.mipmap.nearest", "of.options.mipmap.linear", "of.options.mipmap.bilinear", "of.options.mipmap.trilinear"),
        AF_LEVEL("of.options.AF_LEVEL", "ofAfLevel", 0.0F, "options.off", "2x", "4x", "8x", "16x"),
        AA_LEVEL("of.options.AA_LEVEL", "ofAaLevel", 0.0F, 0.0F, 16.0F, 2.0F),
        CLEAR_WATER("of.options.CLEAR_WATER", "ofClearWater", 0.0F),
        RANDOM_MOBS("of.options.RANDOM_MOBS", "ofRandomMobs", 1.0F),
        BETTER_GRASS("of.options.BETTER_GRASS", "ofBetterGrass", 0.0F, "options.off", "options.graphics.fast", "options.graphics.fancy"),
        BETTER_SNOW("of.options.BETTER_SNOW", "ofBetterSnow", 0.0F),
        CUSTOM_FONTS("of.options.CUSTOM_FONTS", "ofCustomFonts", 1.0F),
        CUSTOM_COLORS("of.options.CUSTOM_COLORS", "ofCustomColors", 1.0F),
        SWAMP_COLORS("of.options.SWAMP_COLORS", "ofSwampColors", 1.0F),
        SMOOTH_BIOMES("of.options.SMOOTH_BIOMES", "ofSmoothBiomes", 1.0F),
        CONNECTED_TEXTURES("of.options.CONNECTED_TEXTURES", "ofConnectedTextures", 1.0F, "options.graphics.fast", "options.graphics.fancy", "options.off"),
        NATURAL_TEXTURES("of.options.NATURAL_TEXTURES", "ofNaturalTextures", 0.0F),
        CUSTOM_SKY("of.options.CUSTOM_SKY", "ofCustomSky", 1.0F),
        CUSTOM_ITEMS("of.options.CUSTOM_ITEMS", "ofCustomItems", 1.0F),
        DYNAMIC_LIGHTS("of.options.DYNAMIC_LIGHTS", "ofDynamicLights", 0.0F, "options.off", "options.graphics.fast", "options.graphics.fancy");

        private final String enumString;
        private final String fieldName;
        private final float defaultValue;
        private final String[] values;
        private boolean enumFloat;
        private float valueMin;
        private float valueMax;
        private float valueStep;

        /** An ON/OFF option when no value texts are given, else an index into the value texts. */
        private Options(String str, String field, float def, String... values)
        {
            this.enumString = str;
            this.fieldName = field;
            this.defaultValue = def;
            this.values = values;
            this.enumFloat = false;
        }

        /** A slider between min and max, snapped to step when step is above 0. */
        private Options(String str, String field, float def, float min, float max, float step)
        {
            this(str, field, def);
            this.enumFloat = true;
            this.valueMin = min;
            this.valueMax = max;
            this.valueStep = step;
        }

        public static GameSettings.Options getEnumOptions(int ordinal)
        {
            for (GameSettings.Options option : values())
            {
                if (option.returnEnumOrdinal() == ordinal)
                {
                    return option;
                }
            }

            return null;
        }

        public boolean getEnumFloat()
        {
            return this.enumFloat;
        }

        public int returnEnumOrdinal()
        {
            return this.ordinal();
        }

        /** The lang key of the option's name. */
        public String getEnumString()
        {
            return this.enumString;
        }

        /** The slider position 0..1 of a value. */
        public float normalizeValue(float value)
        {
            return Math.max(0.0F, Math.min(1.0F, (this.snapToStep(value) - this.valueMin) / (this.valueMax - this.valueMin)));
        }

        /** The value at a slider position 0..1. */
        public float denormalizeValue(float value)
        {
            // Minecraft clamps the snapped value to min..max here; this stub does not, so with a
            // step that does not divide the range the result can pass max.
            return this.snapToStep(this.valueMin + (this.valueMax - this.valueMin) * Math.max(0.0F, Math.min(1.0F, value)));
        }

        private float snapToStep(float value)
        {
            return this.valueStep > 0.0F ? this.valueStep * (float) Math.round(value / this.valueStep) : value;
        }
    }
}
