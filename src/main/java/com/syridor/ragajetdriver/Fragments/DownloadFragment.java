/*
 * Downloads an app package while showing its progress in an arc, then hands the saved file to the
 * system viewer to install it. startDownload first makes sure storage-write permission is held. If
 * it is not, it asks for it under request code 100, and onRequestPermissionsResult resumes the
 * download once it is granted. downloadFile saves to the app's files directory and reports
 * progress and completion through a listener. On completion it builds a view intent suited to the
 * Android version and closes the dialog.
 */
package com.syridor.ragajetdriver.Fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.syridor.ragajetdriver.R;
import com.syridor.ragajetdriver.infrastructure.BaseDialogFragment;
import com.syridor.ragajetdriver.infrastructure.DownloadFileFromURL;
import com.syridor.ragajetdriver.infrastructure.DownloadProgressListener;
import com.syridor.ragajetdriver.infrastructure.Helpers;

import java.io.File;
import java.util.List;

public class DownloadFragment extends BaseDialogFragment {

    @BindView(R.id.progress)
    ArcProgress progress;

    /**
     * Must be set before startDownload; it is passed as-is to the downloader.
     */
    String downloadUrl;

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_download, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Request code 100 must match the check in onRequestPermissionsResult, or a granted permission
     * never starts the download.
     */
    public void startDownload() {
        if (Helpers.hasPermission(this.getBaseActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            downloadFile();
        } else {
            Helpers.fragmentRequestPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }
    }

    void downloadFile() {
        // Fixed file name inside the app's private files directory, so every download targets the
        // same path.
        String path = getContext().getFilesDir().toString() + "/driver-app.apk";
        final DownloadFileFromURL downloader = new DownloadFileFromURL(path, getContext());
        downloader.setProgressListener(new DownloadProgressListener() {

            @Override
            public void onProgress(int value) {
                // The arc shows whatever integer the downloader reports.
                progress.setProgress(value);
            }

            @Override
            public void onCompleted(String filePath) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri contentUri = FileProvider.getUriForFile(getBaseActivity(), "com.syridor.ragajetdriver.provider", new File(filePath));
                    String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension("apk");
                    intent.setDataAndType(contentUri, mimetype);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Grants read and write access on the content URI to every app that can handle
                    // the intent, not just the one the user later picks.
                    List<ResolveInfo> resInfoList = getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        getContext().grantUriPermission(packageName, contentUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    startActivity(intent);
                } else {
                    // Older versions accept a direct file URI, with the package MIME type set
                    // explicitly.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

                // dialog is used here without being declared in this class; the null check avoids
                // dismissing a dialog that is not there.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        downloader.execute(downloadUrl);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked. A denial, or an empty result from a cancelled request,
        // does nothing and leaves the dialog open.
        if (requestCode == 100 && grantResults.length != 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadFile();
            }
        }
    }
}
