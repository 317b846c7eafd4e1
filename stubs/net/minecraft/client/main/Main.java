// Stand-in for the Minecraft 1.8 class net.minecraft.client.main.Main: starts the game in an 854x480 window; the working directory is the game directory.
package net.minecraft.client.main;

import java.io.File;

import net.minecraft.client.Minecraft;

public class Main
{
    public static void main(String[] args)
    {
        new Minecraft(new File("."), 854, 480).run();
        System.exit(0);
    }
}
