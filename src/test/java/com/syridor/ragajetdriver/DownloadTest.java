/*
 * Runs DownloadActivity against a 50000-byte body served from a path outside /api/, then checks
 * the install intent, the saved file size and the final progress.
 */
package com.syridor.ragajetdriver;

import android.Manifest;
import android.content.Intent;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.syridor.ragajetdriver.Activities.DownloadActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 15: the update is downloaded with its progress shown, then handed to the installer.
 */
public class DownloadTest extends AppTestBase {
    @Test
    public void updateIsDownloadedAndHandedToInstaller() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        synchronized (answers) {
            // Put in directly rather than through answer(), which takes a String body; the key
            // keeps its leading slash because the dispatcher strips only /api/.
            answers.put("/files/app.apk", new okhttp3.mockwebserver.MockResponse().setBody(new Buffer().write(new byte[50000])));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class);
        intent.putExtra("download_url", server.url("/files/app.apk").toString());
        DownloadActivity download = start(DownloadActivity.class, intent);

        // Waits for the first started activity, which is expected to be the installer.
        await(() -> shadowOf(download).peekNextStartedActivity() != null);
        Intent install = shadowOf(download).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content://com.syridor.ragajetdriver.provider/downloads/driver-app.apk", install.getData().toString());
        assertEquals(50000, new File(download.getFilesDir(), "driver-app.apk").length());
        // All 50000 of 50000 bytes received gives a progress of 100.
        assertEquals(100, ((ArcProgress) download.findViewById(R.id.progress)).getProgress());
    }
}
