// Stand-in for the Minecraft 1.8 class net.minecraft.client.multiplayer.ServerList: the servers shown in the multiplayer list.
// No servers.dat: the client's featured server and a local server, their addresses from the system properties
// calrazo.featuredServer and calrazo.server (both default to this machine).
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import calrazo.ServerDataFeatured;

import net.minecraft.client.Minecraft;

public class ServerList
{
    private final List<ServerData> servers = new ArrayList<ServerData>();

    public ServerList(Minecraft mcIn)
    {
        this.loadServerList();
    }

    public void loadServerList()
    {
        this.servers.clear();
        this.servers.add(new ServerDataFeatured("Featured Server", System.getProperty("calrazo.featuredServer", "127.0.0.1")));
        this.servers.add(new ServerData("Local Server", System.getProperty("calrazo.server", "localhost"), false));
    }

    public ServerData getServerData(int index)
    {
        return this.servers.get(index);
    }

    public int countServers()
    {
        return this.servers.size();
    }
}
