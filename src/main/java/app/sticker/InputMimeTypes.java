package app.sticker;

import android.content.ClipDescription;
import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputConnection;

import androidx.core.view.inputmethod.EditorInfoCompat;

import java.util.HashMap;

/**
 * Maps image type codes (1 GIF, 2 JPEG, 3 WebP, anything else PNG) to extensions and MIME types.
 */
public abstract class InputMimeTypes {

    // MIME type used for WebP stickers
    public static String webpStickerMime = "image/webp.wasticker";

    /**
     * Both maps are created empty; nothing in this class adds entries.
     */
    public static final HashMap mimeTypeMap;

    public static final HashMap extensionMap;

    static {
        mimeTypeMap = new HashMap<>();
        extensionMap = new HashMap<>();
    }

    public static boolean isWhatsAppInput(EditorInfo editorInfo) {
        if (editorInfo != null && editorInfo.packageName != null) {
            // This is a substring match, so any package name containing this text counts.
            return editorInfo.packageName.contains("com.whatsapp");
        }
        return false;
    }

    /**
     * Only the package name is checked; context and inputBinding are not read.
     */
    public static boolean hasPackageName(Context context, EditorInfo editorInfo, InputBinding inputBinding) {
        if (editorInfo != null && editorInfo.packageName != null) {
            return true;
        }
        return false;
    }

    public static String getExtensionForType(int imageType) {
        if (imageType == 1) {
            return ".gif";
        } else if (imageType == 2) {
            return ".jpeg";
        } else if (imageType == 3) {
            return ".webp";
        }
        // fall back to PNG
        return ".png";
    }

    /**
     * Returns the MIME type for an image type; WebP stickers are only offered to WhatsApp inputs.
     *
     * @param imageType the image type
     * @return the MIME type, PNG when no other type applies
     * @see #getExtensionForType(int) to map back to file extension
     */
    public static String getStickerMimeType(int imageType, EditorInfo editorInfo) {
        if (imageType == 1) {
            return "image/gif";
        } else if (imageType == 2) {
            return "image/jpeg";
        } else if (imageType == 3) {
            // For other editors type 3 is reported as PNG, although its extension stays .webp.
            return isWhatsAppInput(editorInfo) ? InputMimeTypes.webpStickerMime : "image/png";
        }
        // fall back to PNG
        return "image/png";
    }

    public static boolean supportsMimeType(Context context, EditorInfo info, String mimeType,
                                           InputConnection inputConnection, InputBinding binding) {
        // Without a connection or a package name, every type is treated as unsupported.
        if (inputConnection != null && hasPackageName(context, info, binding)) {
            String[] supportedMimeTypes = EditorInfoCompat.getContentMimeTypes(info);
            for (String supportedMimeType : supportedMimeTypes) {
                if (ClipDescription.compareMimeTypes(mimeType, supportedMimeType)) {
                    return true;
                }
            }
        }
        return false;
    }
}
