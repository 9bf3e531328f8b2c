/*
 * Converts stored values to and from byte streams with suspending reads and writes, and supplies a
 * default value; reads can report corruption.
 */
package datastore;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.coroutines.Continuation;

public interface Serializer {
    Object readFrom(InputStream inputStream, Continuation continuation) throws CorruptionException;

    Object writeTo(Object obj, OutputStream outputStream, Continuation continuation) throws IOException;

    Object getDefaultValue();
}
