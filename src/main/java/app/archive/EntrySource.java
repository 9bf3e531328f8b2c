/*
 * Declares the mapping from a ClassDescriptor to a name, path and stored entry, and the conversion
 * or building of ImageSliderAdapter entries.
 */
package app.archive;

import resolve.descriptors.ClassDescriptor;
import app.types.ImageSliderAdapter;

import java.util.Collection;

public interface EntrySource {

    String getName(ClassDescriptor descriptor);

    String getPath(ClassDescriptor descriptor);

    ImageSliderAdapter convertEntry(ImageSliderAdapter entry);

    ImageSliderAdapter buildEntries(Collection entries);

    void writeEntry(ImageSliderAdapter entry, ClassDescriptor descriptor);

    Object readEntry(ClassDescriptor descriptor);
}
