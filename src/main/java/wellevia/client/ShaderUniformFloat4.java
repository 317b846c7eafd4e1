/*
 * Caches the last four floats sent for a uniform, so setValue calls glUniform4fARB only when the
 * location is non-negative and a component has changed. A program change resets the cache through
 * onProgramChanged, and the cache is updated only after a value is sent.
 */
package wellevia.client;

import org.lwjgl.opengl.ARBShaderObjects;

public class ShaderUniformFloat4 extends ShaderUniformBase {
   private float[] values;
   private static int[] constants;

   public ShaderUniformFloat4(String name) {
      super(name);
      this.values = new float[constants[0]];
   }

   @Override
   protected void onProgramChanged() {
      this.values[constants[1]] = 0.0F;
      this.values[constants[2]] = 0.0F;
      this.values[constants[3]] = 0.0F;
      this.values[constants[4]] = 0.0F;
   }

   public void setValue(float x, float y, float z, float w) {
      // compareFloats gives 1 or -1 whenever the two floats differ, so a cached x of 0.5 and a new
      // x of 0.7 gives -1 and the value is sent; a NaN in either argument also gives -1, so a NaN
      // component is sent on every call.
      if(isNonNegative(this.getLocation()) && (!isZero(compareFloats(this.values[constants[1]], x)) || !isZero(compareFloats(this.values[constants[2]], y)) || !isZero(compareFloats(this.values[constants[3]], z)) || isNonZero(compareFloats(this.values[constants[4]], w)))) {
         ARBShaderObjects.glUniform4fARB(this.getLocation(), x, y, z, w);
         Shaders.checkGLError(this.getName());
         this.values[constants[1]] = x;
         this.values[constants[2]] = y;
         this.values[constants[3]] = z;
         this.values[constants[4]] = w;
      }

   }

   /**
    * Returns the live array, not a copy, so writing into it changes what setValue compares
    * against.
    */
   public float[] getValues() {
      return this.values;
   }

   private static boolean isNonNegative(int n) {
      return n >= 0;
   }

   private static boolean isNonZero(int n) {
      return n != 0;
   }

   private static boolean isZero(int n) {
      return n == 0;
   }

   private static int compareFloats(float a, float b) {
      return a > b?constants[2]:(a == b?constants[1]:-constants[2]);
   }

   private static void initConstants() {
      constants = new int[5];
      constants[0] = 0x21 ^ 0x69 ^ (0x73 ^ 0x3f);
      constants[1] = (0x03 ^ 0x37) & ~(0xf6 ^ 0xc2);
      constants[2] = " ".length();
      constants[3] = "  ".length();
      constants[4] = "   ".length();
   }

   static {
      initConstants();
   }
}
