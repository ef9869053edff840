/*
 * Download callback: onProgress reports progress as an int, and onCompleted passes the local file
 * as a String.
 */
package com.syridor.ragajetdriver.infrastructure;

public interface DownloadProgressListener {
    void onProgress(int progress);
    void onCompleted(String localFile);
}
