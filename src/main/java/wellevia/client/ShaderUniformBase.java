/*
 * Tracks where one named uniform sits in the current ARB shader program. Program and location both
 * start at -1. setProgram looks the location up only when the program id changes, then calls
 * onProgramChanged, which ShaderUniformFloat4 and ShaderUniformInt use to reset their cached
 * values. isDefined is true when the stored location is non-negative.
 */
package wellevia.client;

import org.lwjgl.opengl.ARBShaderObjects;

public abstract class ShaderUniformBase {

   private String name;
   private int program;
   private int location;
   private static int[] constants;

   private static void initConstants() {
      constants = new int[3];
      constants[0] = -" ".length();
      constants[1] = " ".length();
      constants[2] = (0xCF ^ 0x84 ^ (0x83 ^ 0x8A)) & (0x7C ^ 0x62 ^ (2 ^ 0x5E) ^ -" ".length());
   }

   public ShaderUniformBase(String name) {
      // With -1 stored, the first setProgram with any other id, 0 included, triggers a lookup.
      this.program = constants[0];
      this.location = constants[0];
      this.name = name;
   }

   public void setProgram(int program) {
      // Passing the current id again does nothing; glGetUniformLocationARB returns -1 for a name
      // that is not an active uniform.
      if(notEqual(this.program, program)) {
         this.program = program;
         this.location = ARBShaderObjects.glGetUniformLocationARB(program, this.name);
         this.onProgramChanged();
      }

   }

   protected abstract void onProgramChanged();

   public int getProgram() {
      return this.program;
   }

   public int getLocation() {
      return this.location;
   }

   public String getName() {
      return this.name;
   }

   public boolean isDefined() {
      return isNonNegative(this.location)?(constants[1] != 0):(constants[2] != 0);
   }

   private static boolean isNonNegative(int n) {
      return n >= 0;
   }

   private static boolean notEqual(int a, int b) {
      return a != b;
   }

   static {
      initConstants();
   }
}
