package internal;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import org.lantavel.photokeyboard.inputmethod.keyboard.KeyboardBase;
import org.xmlpull.v1.XmlPullParser;

/**
 * Builds a keyboard from the sizes its XML declares. The root element's attributes keyHeight,
 * horizontalGap and verticalGap name dimension resources.
 */
public class KeyboardBuilderBase {
    protected final Context context;
    protected final Resources resources;
    protected final KeyboardLayoutBase params;

    public KeyboardBuilderBase(Context context, KeyboardLayoutBase params) {
        this.context = context;
        this.resources = context.getResources();
        this.params = params;
    }

    public KeyboardBuilderBase load(int xmlId, int id) {
        params.clearKeys();
        params.id = id;
        try (XmlResourceParser parser = resources.getXml(xmlId)) {
            int event;
            while ((event = parser.next()) != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT) {
            }
            params.defaultRowHeight = dimension(parser, "keyHeight");
            params.horizontalGap = dimension(parser, "horizontalGap");
            params.verticalGap = dimension(parser, "verticalGap");
        } catch (Exception e) {
            throw new IllegalArgumentException("Can't read keyboard xml " + xmlId, e);
        }
        return this;
    }

    private int dimension(XmlResourceParser parser, String name) {
        int resId = parser.getAttributeResourceValue(null, name, 0);
        return resId == 0 ? 0 : resources.getDimensionPixelSize(resId);
    }

    public KeyboardBase build() {
        return new KeyboardBase(params);
    }
}
