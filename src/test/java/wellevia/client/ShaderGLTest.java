/*
 * Creates a 64×64 LWJGL display for the class so that a GL context exists, then checks the shader
 * uniform wrappers and the default texture against the driver's own state. program() compiles and
 * links a minimal shader pair that uses both uniforms, so neither is optimized away, and
 * uniformInt reads an int uniform back with glGetUniform. The uniform test writes values behind
 * the wrappers' backs with raw GL calls to show that setValue uploads only when its cached value
 * changes.
 */
package wellevia.client;

import static org.junit.Assert.*;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL20;

/** Runs in a real LWJGL window (needs DISPLAY). */
public class ShaderGLTest
{
    @BeforeClass
    public static void createDisplay() throws Exception
    {
        Display.setDisplayMode(new DisplayMode(64, 64));
        Display.create();
    }

    @AfterClass
    public static void destroyDisplay()
    {
        Display.destroy();
    }

    /**
     * Compile status is not checked separately; a shader error shows up in the link status
     * assertion.
     */
    static int program()
    {
        int prog = GL20.glCreateProgram();
        String[] src = {"uniform int mode; uniform vec4 tint; void main() { gl_Position = gl_Vertex * float(mode) + tint; }",
            "void main() { gl_FragColor = vec4(1.0); }"};
        int[] types = {GL20.GL_VERTEX_SHADER, GL20.GL_FRAGMENT_SHADER};

        for (int i = 0; i < 2; ++i)
        {
            int sh = GL20.glCreateShader(types[i]);
            GL20.glShaderSource(sh, src[i]);
            GL20.glCompileShader(sh);
            GL20.glAttachShader(prog, sh);
        }

        GL20.glLinkProgram(prog);
        assertEquals(GL11.GL_TRUE, GL20.glGetProgrami(prog, GL20.GL_LINK_STATUS));
        return prog;
    }

    static int uniformInt(int prog, int loc)
    {
        IntBuffer ib = BufferUtils.createIntBuffer(1);
        // Reads from the given program, whichever program is in use.
        GL20.glGetUniform(prog, loc, ib);
        return ib.get(0);
    }

    @Test
    public void uniformsAreSetOnlyWhenChanged()
    {
        int prog = program();
        GL20.glUseProgram(prog);
        ShaderUniformInt mode = new ShaderUniformInt("mode");
        // setProgram looks up the location, which must match the one the driver reports.
        mode.setProgram(prog);
        int loc = GL20.glGetUniformLocation(prog, "mode");
        assertEquals(loc, mode.getLocation());
        mode.setValue(5);
        assertEquals(5, uniformInt(prog, loc));
        // Writing 7 directly leaves the wrapper's cache at 5, so setValue(5) is skipped and 7
        // remains; 6 differs from the cache and is uploaded.
        GL20.glUniform1i(loc, 7);
        mode.setValue(5);
        assertEquals(7, uniformInt(prog, loc));
        mode.setValue(6);
        assertEquals(6, uniformInt(prog, loc));

        ShaderUniformFloat4 tint = new ShaderUniformFloat4("tint");
        tint.setProgram(prog);
        int tloc = tint.getLocation();
        FloatBuffer fb = BufferUtils.createFloatBuffer(4);
        tint.setValue(0.5F, 0.25F, 0.0F, 1.0F);
        GL20.glGetUniform(prog, tloc, fb);
        assertEquals(0.25F, fb.get(1), 0.0F);
        // The float wrapper behaves the same: the repeated values are skipped and the zeros
        // remain, while changing only the last component from 1.0 to 0.5 re-uploads all four,
        // bringing y back to 0.25.
        GL20.glUniform4f(tloc, 0.0F, 0.0F, 0.0F, 0.0F);
        tint.setValue(0.5F, 0.25F, 0.0F, 1.0F);
        GL20.glGetUniform(prog, tloc, fb);
        assertEquals(0.0F, fb.get(1), 0.0F);
        tint.setValue(0.5F, 0.25F, 0.0F, 0.5F);
        GL20.glGetUniform(prog, tloc, fb);
        assertEquals(0.25F, fb.get(1), 0.0F);

        // A name the program lacks is not defined, and getValue still reports -1 after
        // setValue(3).
        ShaderUniformInt missing = new ShaderUniformInt("missing");
        missing.setProgram(prog);
        assertFalse(missing.isDefined());
        missing.setValue(3);
        assertEquals(-1, missing.getValue());
        // A return of 0 means no GL error was pending after the calls above.
        assertEquals(0, Shaders.checkGLError("uniforms"));
    }

    @Test
    public void defaultTextureIsOneWhitePixel()
    {
        DefaultTexture tex = new DefaultTexture();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, tex.getGlTextureId());
        assertEquals(1, GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_WIDTH));
        assertEquals(1, GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_HEIGHT));
        IntBuffer pixel = BufferUtils.createIntBuffer(1);
        GL11.glGetTexImage(GL11.GL_TEXTURE_2D, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, pixel);
        // 0xFFFFFFFF read as ARGB is opaque white.
        assertEquals(0xFFFFFFFF, pixel.get(0));
        assertEquals(0, Shaders.checkGLError("texture"));
        // The string must list the unit 4, the path and the wrapped texture's id, each after a
        // one-word label.
        assertTrue(new CustomTexture(4, "/shaders/tex.png", tex).toString().matches("\\w+: 4, \\w+: /shaders/tex\\.png, \\w+: " + tex.getGlTextureId()));
    }
}
