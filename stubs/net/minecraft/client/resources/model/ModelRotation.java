// Stand-in for the Minecraft 1.8 enum net.minecraft.client.resources.model.ModelRotation (only the unrotated value).
package net.minecraft.client.resources.model;

public enum ModelRotation
{
    X0_Y0;
}
