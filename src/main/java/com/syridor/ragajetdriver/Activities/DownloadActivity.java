/*
 * Hosts a full-screen DownloadFragment, which must be declared in activity_download with the id
 * fragment_download. The URL comes from the "download_url" extra of the starting intent. It is
 * passed to the fragment before startDownload is called.
 */
package com.syridor.ragajetdriver.Activities;

import android.os.Bundle;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.syridor.ragajetdriver.Fragments.DownloadFragment;
import com.syridor.ragajetdriver.R;
import com.syridor.ragajetdriver.infrastructure.BaseActivity;

public class DownloadActivity extends BaseActivity {

    DownloadFragment downloadFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // findFragmentById only works after setContentView has inflated the layout that declares
        // the fragment.
        downloadFragment = (DownloadFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_download);
        // If the extra is missing, the value is null and is still passed on to the fragment.
        String download_url = getIntent().getStringExtra("download_url");
        downloadFragment.setDownloadUrl(download_url);
        downloadFragment.startDownload();
    }
}
