// Stand-in for the Minecraft 1.8 class net.minecraft.client.audio.SoundHandler: the stand-in has no sound, so it plays nothing.
package net.minecraft.client.audio;

public class SoundHandler
{
}
