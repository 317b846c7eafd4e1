package wellevia.client;

import org.lwjgl.opengl.ARBShaderObjects;

public class ShaderUniformInt extends ShaderUniformBase {
   private int value;
   private static int[] constants3;

   public ShaderUniformInt(String name) {
      super(name);
      this.value = constants3[0];
   }

   @Override
   protected void onProgramChanged() {
      this.value = constants3[0];
   }

   public void setValue(int value) {
      if(isNonNegative3(this.getLocation()) && notEqual2(this.value, value)) {
         ARBShaderObjects.glUniform1iARB(this.getLocation(), value);
         Shaders.checkGLError(this.getName());
         this.value = value;
      }

   }

   public int getValue() {
      return this.value;
   }

   private static boolean isNonNegative3(int n) {
      return n >= 0;
   }

   private static boolean notEqual2(int a, int b) {
      return a != b;
   }

   private static void initConstants3() {
      constants3 = new int[1];
      constants3[0] = -" ".length();
   }

   static {
      initConstants3();
   }
}
