/*
 * Declares an archive handler contract made only of interfaces, so no call order is enforced here.
 * The handler exposes a Header reader, an Identifier writer and a location, and writes header
 * bytes through a StreamFactory and data bytes through an EntryOpener. A StreamFactory yields
 * openers from a Name offset and a mode string, openers yield FileOps, and FileOps and
 * DirectoryOps open each other for nested traversal.
 */
package app.archive;

import app.header.Header;
import app.model.SourceInfo;
import app.names.Identifier;
import kotlin.reflect.jvm.internal.impl.name.Name;
import app.values.LiteralValue;

public interface ArchiveHandler {
    Header getReader();

    Identifier getWriter();

    void writeHeader(StreamFactory factory, byte[] data);

    void writeData(EntryOpener opener, byte[] data);

    String getLocation();

    interface EntryOpener {
        void close();

        FileOps openEntry(Identifier mode, SourceInfo position);
    }

    interface DirectoryOps {
        void closeDirectory();

        FileOps openChild(Identifier id);

        void deleteFile(LiteralValue value);

        void renameFile(Identifier id, Name newEndPos);

        void handleError(Object eror);
    }

    interface FileOps {
        void flush();

        DirectoryOps openDirectory(Name newSubPosIdx);

        void moveFile(Name oldPos, Identifier newSubPos, Name newEndPos);

        void copyFile(Name newSubPos, LiteralValue newEndPos);

        FileOps createChild(Name newSubPosIdx, Identifier id);

        void writeFile(Name posIdx, Object data);
    }

    interface StreamFactory {

        IndexedEntryOpener createStream(Name offset, String mode);

        EntryOpener createOpener(Name offset, String mode, Object value);
    }

    /**
     * Inherits close and openEntry, and adds openIndexed, which opens by a sequence index as well
     * as an id and source.
     */
    interface IndexedEntryOpener extends EntryOpener {
        FileOps openIndexed(int seqIdx, Identifier id, SourceInfo source);
    }
}
