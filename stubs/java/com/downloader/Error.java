// Stands in for PRDownloader's Error (com.mindorks.android:prdownloader, not served).
package com.downloader;

public class Error {
    private final int responseCode;
    private final String serverErrorMessage;
    private final Exception connectionException;

    Error(int responseCode, String serverErrorMessage, Exception connectionException) {
        this.responseCode = responseCode;
        this.serverErrorMessage = serverErrorMessage;
        this.connectionException = connectionException;
    }

    public boolean isServerError() {
        return connectionException == null;
    }

    public boolean isConnectionError() {
        return connectionException != null;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }

    public Exception getConnectionException() {
        return connectionException;
    }

    @Override
    public String toString() {
        return isServerError() ? "Error " + responseCode + ": " + serverErrorMessage : String.valueOf(connectionException);
    }
}
