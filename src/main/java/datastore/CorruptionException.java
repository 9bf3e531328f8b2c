package datastore;

import java.io.IOException;

/**
 * Thrown by a Serializer that cannot read the stored data.
 */
public class CorruptionException extends IOException {
    public CorruptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
