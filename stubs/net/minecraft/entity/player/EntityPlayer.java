// Stand-in for the Minecraft 1.8 class net.minecraft.entity.player.EntityPlayer: name, capabilities, inventory; walks at the capabilities' walk speed and flies.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;
import net.minecraft.world.WorldSettings;

public abstract class EntityPlayer extends EntityLivingBase
{
    public InventoryPlayer inventory = new InventoryPlayer(this);
    public PlayerCapabilities capabilities = new PlayerCapabilities();
    protected boolean sneaking;
    protected boolean sprinting;
    private final String name;

    public EntityPlayer(World worldIn, String name)
    {
        super(worldIn);
        this.name = name;
        this.width = 0.6F;
        this.height = 1.8F;
    }

    public String getName()
    {
        return this.name;
    }

    public float getEyeHeight()
    {
        return 1.62F;
    }

    public void setGameType(WorldSettings.GameType gameType)
    {
        gameType.configurePlayerCapabilities(this.capabilities);
    }

    /**
     * Derived from the capabilities here; Minecraft's player reads its movement speed attribute
     * instead.
     */
    public float getAIMoveSpeed()
    {
        // about 4.3 blocks a second at the default walk speed 0.1, 10.9 when flying at 0.05
        float f = this.capabilities.isFlying ? this.capabilities.getFlySpeed() * 10.9F : this.capabilities.getWalkSpeed() * 2.16F;
        return this.sprinting ? f * 1.3F : (this.sneaking && !this.capabilities.isFlying ? f * 0.3F : f);
    }

    protected void moveVertical()
    {
        if (this.capabilities.isFlying)
        {
            this.motionY = this.isJumping ? this.capabilities.getFlySpeed() * 7.5D : (this.sneaking ? -this.capabilities.getFlySpeed() * 7.5D : 0.0D);
        }
        else
        {
            super.moveVertical();
        }
    }
}
