package wellevia.client;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import optifine.PropertiesOrdered;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

import wellevia.common.SMCLog;

/** The shader settings and the current shader pack, with its lang file. */
public class Shaders
{
    public static String packNameNone = "OFF";
    public static String packNameDefault = "(internal)";
    public static IShaderPack shaderPack = null;
    private static Properties shaderPackLang = new Properties();
    public static int configAntialiasingLevel = 0;
    public static boolean configNormalMap = true;
    public static boolean configSpecularMap = true;
    public static float configRenderResMul = 1.0F;
    public static float configShadowResMul = 1.0F;
    public static float configHandDepthMul = 0.125F;
    public static boolean configCloudShadow = true;
    public static PropertyDefaultTrueFalse configOldHandLight = new PropertyDefaultTrueFalse("oldHandLight", "Classic Hand Light", 0);
    public static PropertyDefaultTrueFalse configOldLighting = new PropertyDefaultTrueFalse("oldLighting", "Classic Lighting", 0);
    public static boolean configTweakBlockDamage = false;
    public static boolean configShadowClipFrustrum = true;
    /** Tilt of the sun's path in degrees. */
    public static float sunPathRotation = 0.0F;
    /** Half size of the shadow map in blocks. */
    public static float shadowMapHalfPlane = 160.0F;
    /** Shadow render distance as a part of shadowMapHalfPlane; negative means not limited. */
    public static float shadowDistanceRenderMul = -1.0F;

    /** Makes pack the current shader pack: its lang file and block aliases are loaded. */
    public static void setShaderPack(IShaderPack pack)
    {
        if (shaderPack != null && shaderPack != pack)
        {
            shaderPack.close();
        }

        shaderPack = pack;
        shaderPackLang = new PropertiesOrdered();
        String path = "/shaders/lang/en_US.lang";

        try
        {
            InputStream in = pack == null ? null : pack.getResourceAsStream(path);

            if (in != null)
            {
                shaderPackLang.load(new InputStreamReader(in, "UTF-8"));
                in.close();
            }
        }
        catch (Exception e)
        {
            SMCLog.warning("Error reading: " + path + ", " + e);
        }

        if (pack != null)
        {
            BlockAliases.update(pack);
        }
        else
        {
            BlockAliases.reset();
        }
    }

    /** The text of key in the current pack's lang file, else def. */
    public static String translate(String key, String def)
    {
        String text = shaderPackLang.getProperty(key);
        return text != null ? text : def;
    }

    public static float getShadowRenderDistance()
    {
        return shadowDistanceRenderMul < 0.0F ? -1.0F : shadowMapHalfPlane * shadowDistanceRenderMul;
    }

    /** Logs the pending GL error, if any, and returns it. */
    public static int checkGLError(String location)
    {
        int error = GL11.glGetError();

        if (error != 0)
        {
            SMCLog.severe("OpenGL error: %s (%s), at: %s", error, GLU.gluErrorString(error), location);
        }

        return error;
    }

    /** The value of a shader setting as text. */
    public static String getEnumShaderOption(EnumShaderOption option)
    {
        switch (option)
        {
            case ANTIALIASING:
                return Integer.toString(configAntialiasingLevel);
            case NORMAL_MAP:
                return Boolean.toString(configNormalMap);
            case SPECULAR_MAP:
                return Boolean.toString(configSpecularMap);
            case RENDER_RES_MUL:
                return Float.toString(configRenderResMul);
            case SHADOW_RES_MUL:
                return Float.toString(configShadowResMul);
            case HAND_DEPTH_MUL:
                return Float.toString(configHandDepthMul);
            case CLOUD_SHADOW:
                return Boolean.toString(configCloudShadow);
            case OLD_HAND_LIGHT:
                return configOldHandLight.getUserValue();
            case OLD_LIGHTING:
                return configOldLighting.getUserValue();
            case TWEAK_BLOCK_DAMAGE:
                return Boolean.toString(configTweakBlockDamage);
            case SHADOW_CLIP_FRUSTRUM:
                return Boolean.toString(configShadowClipFrustrum);
            default:
                return null;
        }
    }
}
