/*
 * Binds the single_text_row layout: a LinearLayout root holding one TextView under the label
 * identifier. inflate builds the layout and calls bind, which casts the root, finds the label, and
 * throws a NullPointerException naming it if absent. rowLayout is the root itself, not a separate
 * child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import org.lantavel.photokeyboard.inputmethod.latin.R;

public final class SingleTextRowBinding {
    private final LinearLayout root;

    /**
     * Refers to the same LinearLayout as root, so layout changes through either affect the whole
     * row.
     */
    public final LinearLayout rowLayout;

    public final TextView label;

    private SingleTextRowBinding(LinearLayout root, LinearLayout rowLayout,
            TextView label) {
        this.root = root;
        this.rowLayout = rowLayout;
        this.label = label;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * No parent is given, so the row gets no container layout params and is not attached.
     */
    public static SingleTextRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SingleTextRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so root is the row itself. With attachToParent true, parent
        // must be non-null for addView.
        View root = inflater.inflate(R.layout.single_text_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SingleTextRowBinding bind(View rootView) {
        int id;
        missingId: {
            // A root of another class throws ClassCastException here, before the label lookup.
            LinearLayout rowLayout = (LinearLayout) rootView;

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            return new SingleTextRowBinding((LinearLayout) rootView, rowLayout, label);
        }
        // Only the label lookup can fail, so this always names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
