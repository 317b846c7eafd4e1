/*
 * Lists the fixed shader settings, and each one carries the language key under which its button
 * label is looked up; Shaders.getEnumShaderOption switches over these constants to read each
 * setting's current value as text.
 */
package wellevia.client;

/** The fixed shader settings shown as buttons on the shaders screen. */
public enum EnumShaderOption
{
    ANTIALIASING("of.options.shaders.antialiasing"),
    NORMAL_MAP("of.options.shaders.normalMap"),
    SPECULAR_MAP("of.options.shaders.specularMap"),
    RENDER_RES_MUL("of.options.shaders.renderResMul"),
    SHADOW_RES_MUL("of.options.shaders.shadowResMul"),
    HAND_DEPTH_MUL("of.options.shaders.handDepthMul"),
    CLOUD_SHADOW("of.options.shaders.cloudShadow"),
    OLD_HAND_LIGHT("of.options.shaders.oldHandLight"),
    OLD_LIGHTING("of.options.shaders.oldLighting"),
    TWEAK_BLOCK_DAMAGE("of.options.shaders.tweakBlockDamage"),
    SHADOW_CLIP_FRUSTRUM("of.options.shaders.shadowClipFrustrum");

    /**
     * Set once by the constructor and never changed; every key shares the prefix
     * of.options.shaders.
     */
    private String resourceKey;

    private EnumShaderOption(String resourceKey)
    {
        this.resourceKey = resourceKey;
    }

    public String getResourceKey()
    {
        return this.resourceKey;
    }
}
