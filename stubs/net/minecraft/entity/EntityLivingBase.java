// Stand-in for the Minecraft 1.8 class net.minecraft.entity.EntityLivingBase: health and plain movement on the flat ground (gravity, jumping).
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity
{
    public float moveStrafing;
    public float moveForward;
    protected boolean isJumping;
    private float health;

    public EntityLivingBase(World worldIn)
    {
        super(worldIn);
        this.health = this.getMaxHealth();
    }

    public float getHealth()
    {
        return this.health;
    }

    public void setHealth(float health)
    {
        this.health = Math.max(0.0F, Math.min(health, this.getMaxHealth()));
    }

    public float getMaxHealth()
    {
        return 20.0F;
    }

    /** Blocks per tick when walking forward. */
    public float getAIMoveSpeed()
    {
        // Fixed at 0 here, so a living entity walks only if a subclass overrides this; Minecraft
        // returns the speed last set by setAIMoveSpeed.
        return 0.0F;
    }

    public void onUpdate()
    {
        super.onUpdate();
        this.onLivingUpdate();
    }

    public void onLivingUpdate()
    {
        this.moveEntityWithHeading(this.moveStrafing, this.moveForward);
    }

    public void moveEntityWithHeading(float strafe, float forward)
    {
        // Horizontal motion is replaced on each call instead of being accelerated with friction,
        // and the only collision is the ground at y = 0, while Minecraft's version collides with
        // blocks.
        float f = strafe * strafe + forward * forward;
        this.motionX = 0.0D;
        this.motionZ = 0.0D;

        if (f >= 1.0E-4F)
        {
            f = this.getAIMoveSpeed() / (float) Math.sqrt(f);
            double sin = Math.sin(this.rotationYaw * Math.PI / 180.0D);
            double cos = Math.cos(this.rotationYaw * Math.PI / 180.0D);
            this.motionX = (strafe * cos - forward * sin) * f;
            this.motionZ = (forward * cos + strafe * sin) * f;
        }

        this.moveVertical();
        this.posX += this.motionX;
        this.posY += this.motionY;
        this.posZ += this.motionZ;

        if (this.posY <= 0.0D)
        {
            this.posY = 0.0D;
            this.onGround = this.motionY <= 0.0D;
            this.motionY = 0.0D;
        }
        else
        {
            this.onGround = false;
        }
    }

    protected void moveVertical()
    {
        if (this.isJumping && this.onGround)
        {
            this.motionY = 0.42D;
        }

        this.motionY = (this.motionY - 0.08D) * 0.98D;
    }
}
