/*
 * An AsyncTask that streams one url into a file in the background. It publishes whole percentages
 * as bytes arrive and hands the path to the listener on the UI thread when it finishes. The
 * listener is optional.
 */
package com.syridor.ragajetdriver.infrastructure;

import android.content.Context;
import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads the url given to execute into the path given to the constructor, telling the listener
 * the percent done and then the file. A failed download is not reported as completed.
 */
public class DownloadFileFromURL extends AsyncTask<String, Integer, String> {
    private final String path;
    private DownloadProgressListener progressListener;

    public DownloadFileFromURL(String path, Context context) {
        this.path = path;
    }

    public void setProgressListener(DownloadProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            // Only urls[0] is read; an empty argument list throws inside the try and so ends as a
            // null result.
            URLConnection connection = new URL(urls[0]).openConnection();
            long length = connection.getContentLengthLong();
            // The input is opened before the output file, so a connection that fails never creates
            // or truncates the file; both streams are closed before path is returned.
            try (InputStream input = connection.getInputStream(); OutputStream output = new FileOutputStream(path)) {
                byte[] buffer = new byte[8192];
                long total = 0;
                int count;
                while ((count = input.read(buffer)) != -1) {
                    output.write(buffer, 0, count);
                    total += count;
                    // Length is -1 when the server sends none, and progress is then skipped. For
                    // example, with length 2,000,000 and total 1,000,000 the percentage is 50;
                    // total*100 is computed as a long.
                    if (length > 0)
                        publishProgress((int) (total * 100 / length));
                }
            }
            return path;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (progressListener != null)
            progressListener.onProgress(values[0]);
    }

    @Override
    protected void onPostExecute(String file) {
        if (file != null && progressListener != null)
            progressListener.onCompleted(file);
    }
}
