// Stands in for PRDownloader's OnCancelListener (com.mindorks.android:prdownloader, not served).
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
