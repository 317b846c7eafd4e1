// Stand-in for the Minecraft 1.8 class net.minecraft.client.entity.EntityPlayerSP: the local player, moved by the movement key bindings.
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.world.World;

public class EntityPlayerSP extends AbstractClientPlayer
{
    protected Minecraft mc;

    public EntityPlayerSP(Minecraft mcIn, World worldIn)
    {
        super(worldIn, "Player");
        this.mc = mcIn;
    }

    public void onLivingUpdate()
    {
        GameSettings gs = this.mc.gameSettings;
        // Sneaking does not slow movement here, unlike Minecraft, which scales both inputs by 0.3
        // while sneaking.
        this.moveForward = (gs.keyBindForward.isKeyDown() ? 1.0F : 0.0F) - (gs.keyBindBack.isKeyDown() ? 1.0F : 0.0F);
        this.moveStrafing = (gs.keyBindLeft.isKeyDown() ? 1.0F : 0.0F) - (gs.keyBindRight.isKeyDown() ? 1.0F : 0.0F);
        this.isJumping = gs.keyBindJump.isKeyDown();
        this.sneaking = gs.keyBindSneak.isKeyDown();
        this.sprinting = gs.keyBindSprint.isKeyDown() && this.moveForward > 0.0F;
        super.onLivingUpdate();

        if (this.onGround && this.capabilities.isFlying && this.sneaking)
        {
            this.capabilities.isFlying = false;
        }
    }
}
