/*
 * Converts values to a target form or text, parses them back, and supplies defaults.
 */
package app.archive;

import app.kinds.Kind;

public interface ValueConverter {

    Object toTarget(Object value);

    String toText(Object value);

    Object parseValue(String text);

    Object fromHeader(Kind header);

    Object fromString(String text);

    Object createDefault();
}
