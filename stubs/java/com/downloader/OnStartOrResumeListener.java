// Stands in for PRDownloader's OnStartOrResumeListener (com.mindorks.android:prdownloader, not served).
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
