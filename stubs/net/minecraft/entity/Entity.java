// Stand-in for the Minecraft 1.8 class net.minecraft.entity.Entity: position, motion, rotation and size of a thing in the world.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class Entity
{
    public World worldObj;
    public double prevPosX;
    public double prevPosY;
    public double prevPosZ;
    public double posX;
    public double posY;
    public double posZ;
    public double motionX;
    public double motionY;
    public double motionZ;
    public float rotationYaw;
    public float rotationPitch;
    public float prevRotationYaw;
    public float prevRotationPitch;
    public boolean onGround;
    public boolean isDead;
    public float width = 0.6F;
    public float height = 1.8F;

    public Entity(World worldIn)
    {
        this.worldObj = worldIn;
    }

    public String getName()
    {
        String s = this.getClass().getSimpleName();
        // Gives the class's simple name without a leading "Entity" (EntityPig gives "Pig"), where
        // Minecraft gives the custom name or the translated entity name.
        return s.startsWith("Entity") ? s.substring(6) : s;
    }

    public void setPosition(double x, double y, double z)
    {
        // Only the position fields change here; Minecraft also moves the bounding box.
        this.posX = x;
        this.posY = y;
        this.posZ = z;
    }

    public void setLocationAndAngles(double x, double y, double z, float yaw, float pitch)
    {
        this.prevPosX = this.posX = x;
        this.prevPosY = this.posY = y;
        this.prevPosZ = this.posZ = z;
        this.prevRotationYaw = this.rotationYaw = yaw;
        this.prevRotationPitch = this.rotationPitch = pitch;
    }

    public void setAngles(float yaw, float pitch)
    {
        float f = this.rotationPitch;
        float f1 = this.rotationYaw;
        this.rotationYaw = (float) ((double) this.rotationYaw + (double) yaw * 0.15D);
        this.rotationPitch = (float) ((double) this.rotationPitch - (double) pitch * 0.15D);
        this.rotationPitch = Math.max(-90.0F, Math.min(90.0F, this.rotationPitch));
        this.prevRotationPitch += this.rotationPitch - f;
        this.prevRotationYaw += this.rotationYaw - f1;
    }

    public float getEyeHeight()
    {
        return this.height * 0.85F;
    }

    public void onUpdate()
    {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.prevRotationYaw = this.rotationYaw;
        this.prevRotationPitch = this.rotationPitch;
    }
}
