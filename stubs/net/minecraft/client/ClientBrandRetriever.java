// Stand-in for the Minecraft 1.8 class net.minecraft.client.ClientBrandRetriever.
package net.minecraft.client;

public class ClientBrandRetriever
{
    public static String getClientModName()
    {
        return "vanilla";
    }
}
