package optifine;

import net.minecraft.client.Minecraft;

public class FileDownloadThread extends Thread
{
    private IFileDownloadListener listener = null;
    private String urlString = null;

    public FileDownloadThread(final String urlString, final IFileDownloadListener listener) {
        this.listener = null;
        this.urlString = urlString;
        this.listener = listener;
    }

    public String getUrlString() {
        return this.urlString;
    }

    public IFileDownloadListener getListener() {
        return this.listener;
    }

    @Override
    public void run() {
        try {
            final byte[] bytes = HttpPipeline.get(this.urlString, Minecraft.getMinecraft().getProxy());
            this.listener.fileDownloadFinished(this.urlString, bytes, null);
        }
        catch (Exception exception) {
            this.listener.fileDownloadFinished(this.urlString, null, exception);
        }
    }
}
