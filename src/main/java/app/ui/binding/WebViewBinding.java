/*
 * Binds web_view_layout, whose root must be a LinearLayout, and exposes its WebView child through
 * a final field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import org.lantavel.photokeyboard.inputmethod.latin.R;

import androidx.viewbinding.ViewBindings;

public final class WebViewBinding {
    private final LinearLayout root;

    public final WebView webView;

    private WebViewBinding(LinearLayout root, WebView webView) {
        this.root = root;
        this.webView = webView;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static WebViewBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.web_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebViewBinding bind(View rootView) {
        // With only one required child, a plain if replaces the labeled block; a missing web_view
        // throws NullPointerException naming that resource.
        int id = R.id.web_view;
        WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
        if (webView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast only after the child is found, so a missing web_view is reported before
        // a wrong root class would throw ClassCastException.
        return new WebViewBinding((LinearLayout) rootView, webView);
    }
}
