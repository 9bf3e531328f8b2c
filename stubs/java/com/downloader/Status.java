// Stands in for PRDownloader's Status (com.mindorks.android:prdownloader, not served).
package com.downloader;

public enum Status { QUEUED, RUNNING, PAUSED, COMPLETED, CANCELLED, FAILED, UNKNOWN }
