/*
 * A ModelBase subclass that only fixes isChild from a static flag array filled during class
 * initialization.
 */
package optifine;

import net.minecraft.client.model.ModelBase;

public class ModelPlayerItem extends ModelBase
{
    // [0] is 0, so the model is never a child model
    private static int[] childDefault;

    /**
     * Class initialization has already filled childDefault, so isChild is always set to false
     * here.
     */
    public ModelPlayerItem()
    {
        this.isChild = (ModelPlayerItem.childDefault[0] != 0);
    }
    
    private static void initFlags() {
        (ModelPlayerItem.childDefault = new int[" ".length()])[0] = ((0xF7 ^ 0xE7 ^ (0xFC ^ 0xAC)) & (52 + 27 - 77 + 187 ^ 101 + 15 - 15 + 15 ^ -" ".length()));
    }
    
    static {
        initFlags();
    }
}
