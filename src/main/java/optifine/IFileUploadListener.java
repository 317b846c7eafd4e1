/*
 * Reports that an upload to url ended, with content and any exception.
 */
package optifine;

public interface IFileUploadListener
{
    void fileUploadFinished(String url, byte[] content, Throwable exception);
}
