package wellevia.client;

import java.io.InputStream;

/** A source of shader pack files; paths are absolute inside the pack, e.g. "/shaders/final.fsh". */
public interface IShaderPack
{
    String getName();

    InputStream getResourceAsStream(String path);

    boolean hasDirectory(String path);

    void close();
}
