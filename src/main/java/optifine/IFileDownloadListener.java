/*
 * Reports that downloading url ended, with its bytes or an exception.
 */
package optifine;

public interface IFileDownloadListener
{
    void fileDownloadFinished(String url, byte[] bytes, Throwable exception);
}
