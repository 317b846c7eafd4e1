// Stand-in for the Minecraft 1.8 class net.minecraft.client.model.ModelBase (no model parts here).
package net.minecraft.client.model;

public abstract class ModelBase
{
    public boolean isChild = true;
}
