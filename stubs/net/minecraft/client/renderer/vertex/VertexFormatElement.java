// Stand-in for the Minecraft 1.8 class net.minecraft.client.renderer.vertex.VertexFormatElement: only its data type enum.
package net.minecraft.client.renderer.vertex;

public class VertexFormatElement
{
    public static enum EnumType
    {
        FLOAT,
        UBYTE,
        BYTE,
        USHORT,
        SHORT,
        UINT,
        INT;
    }
}
