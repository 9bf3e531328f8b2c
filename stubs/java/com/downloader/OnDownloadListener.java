// Stands in for PRDownloader's OnDownloadListener (com.mindorks.android:prdownloader, not served).
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
