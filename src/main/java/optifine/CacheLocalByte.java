/*
 * Caches one byte per cell of a maxX×maxY×maxZ box whose origin sits at a movable world offset,
 * with -1 meaning no value stored. get reads a cell and remembers its row and z index, so setLast
 * can then overwrite that same cell without repeating the lookup. Out-of-range access prints a
 * stack trace instead of throwing.
 */
package optifine;

public class CacheLocalByte {
   private int lastDz;
   private int maxY;
   private byte[][][] cache;
   private int maxX;
   private static int[] intConstants;
   private byte[] lastZs;
   private int offsetX;
   private int offsetZ;
   private int offsetY;
   private int maxZ;

   static {
      initIntConstants();
   }

   /**
    * The defaults written first are all replaced by the arguments before the array is built, and
    * resetCache then fills it with -1.
    */
   public CacheLocalByte(int maxX, int maxY, int maxZ) {
      this.maxX = intConstants[0];
      this.maxY = intConstants[1];
      this.maxZ = intConstants[0];
      this.offsetX = intConstants[2];
      this.offsetY = intConstants[2];
      this.offsetZ = intConstants[2];
      this.cache = null;
      this.lastZs = null;
      this.lastDz = intConstants[2];
      this.maxX = maxX;
      this.maxY = maxY;
      this.maxZ = maxZ;
      this.cache = new byte[maxX][maxY][maxZ];
      this.resetCache();
   }

   /**
    * Every cell is cleared because the stored bytes belong to the old origin.
    */
   public void setOffset(int offsetX, int offsetY, int offsetZ) {
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      this.offsetZ = offsetZ;
      this.resetCache();
   }

   private static void initIntConstants() {
      intConstants = new int[4];
      intConstants[0] = 18;
      intConstants[1] = 128;
      intConstants[2] = 0;
      intConstants[3] = -1;
   }

   // Marks every cached entry as unset (-1)
   public void resetCache() {
      int x = intConstants[2];

      while(!isAtLeast(x, this.maxX)) {
         byte[][] plane = this.cache[x];
         int y = intConstants[2];

         while(!isAtLeast(y, this.maxY)) {
            byte[] row = plane[y];
            int z = intConstants[2];

            while(!isAtLeast(z, this.maxZ)) {
               row[z] = (byte)intConstants[3];

               z++;
            }

            y++;
         }

         x++;
      }
   }

   /**
    * Coordinates are world positions, so with offset (16,0,32) the call get(20,5,33) reads
    * cache[4][5][1]. An out-of-range x or y leaves lastZs and lastDz unchanged, while an
    * out-of-range z has already updated both; either way -1 is returned.
    */
   public byte get(int x, int y, int z) {
      try {
         this.lastZs = this.cache[x - this.offsetX][y - this.offsetY];
         this.lastDz = z - this.offsetZ;
         return this.lastZs[this.lastDz];
      } catch (ArrayIndexOutOfBoundsException e) {
         e.printStackTrace();
         return (byte)intConstants[3];
      }
   }

   /**
    * Writes to the cell found by the latest get; before any get, lastZs is null and the exception
    * is only printed.
    */
   public void setLast(byte value) {
      try {
         this.lastZs[this.lastDz] = value;
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   private static boolean isAtLeast(int i, int n2) {
      return i >= n2;
   }
}
