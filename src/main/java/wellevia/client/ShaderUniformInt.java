/*
 * Holds one int uniform and calls glUniform1iARB only when its location is non-negative and the
 * value differs from the cached one. The cache starts at -1 and goes back to -1 on every program
 * change. Any other value, 0 included, is then sent, while setting -1 right after a switch is
 * skipped.
 */
package wellevia.client;

import org.lwjgl.opengl.ARBShaderObjects;

public class ShaderUniformInt extends ShaderUniformBase {
   private int value;
   private static int[] constants;

   public ShaderUniformInt(String name) {
      super(name);
      this.value = constants[0];
   }

   @Override
   protected void onProgramChanged() {
      this.value = constants[0];
   }

   public void setValue(int value) {
      if(isNonNegative(this.getLocation()) && notEqual(this.value, value)) {
         ARBShaderObjects.glUniform1iARB(this.getLocation(), value);
         Shaders.checkGLError(this.getName());
         this.value = value;
      }

   }

   public int getValue() {
      return this.value;
   }

   private static boolean isNonNegative(int n) {
      return n >= 0;
   }

   private static boolean notEqual(int a, int b) {
      return a != b;
   }

   private static void initConstants() {
      constants = new int[1];
      constants[0] = -" ".length();
   }

   static {
      initConstants();
   }
}
