// Stand-in for the Minecraft 1.8 class net.minecraft.client.multiplayer.ServerData: a server entry (name and address).
package net.minecraft.client.multiplayer;

public class ServerData
{
    public String serverName;
    public String serverIP;
    private final boolean isLan;

    public ServerData(String name, String ip, boolean isLan)
    {
        this.serverName = name;
        this.serverIP = ip;
        this.isLan = isLan;
    }

    public boolean isOnLAN()
    {
        return this.isLan;
    }
}
