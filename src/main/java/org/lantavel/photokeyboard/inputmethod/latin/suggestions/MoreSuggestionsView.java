/*
 * Draws the overflow suggestions that a KeyboardBase lays out as keys, and shows this view's
 * parent container in a PopupWindow placed over a parent view. showPanel records the listeners and
 * the popup's origin. The strip then feeds touches in, using translateX and translateY to turn
 * them into this view's coordinates. Lifting the finger runs pickAt, which reports either the
 * chosen word or a dismissal to the listener. dismissPanel closes the popup and tells the panel
 * listener.
 */
package org.lantavel.photokeyboard.inputmethod.latin.suggestions;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import org.lantavel.photokeyboard.inputmethod.keyboard.Key;
import org.lantavel.photokeyboard.inputmethod.keyboard.KeyboardBase;
import org.lantavel.photokeyboard.inputmethod.keyboard.KeyboardPanel;
import org.lantavel.photokeyboard.inputmethod.latin.SuggestedWords;

/**
 * The panel of the words that did not fit the strip. It shows its container in a popup above the
 * strip; the strip forwards touches to it, translated into the panel's coordinates.
 */
public final class MoreSuggestionsView extends View implements KeyboardPanel {
    public interface MoreSuggestionsListener {
        void onSuggestionPicked(SuggestedWords.SuggestedWord word);

        void onDismissed();
    }

    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private KeyboardBase keyboard;
    private PopupWindow popup;
    private KeyboardPanel.KeyboardPanelListener panelListener;
    private MoreSuggestionsListener listener;
    /**
     * Reset to false by each showPanel; only setModalMode turns it on.
     */
    private boolean modalMode;
    /**
     * The popup container's top left in the parent's coordinates, set by showPanel and used by
     * translateX and translateY.
     */
    private int originX;
    private int originY;

    public MoreSuggestionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setColor(Color.BLACK);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setKeyboard(KeyboardBase keyboard) {
        this.keyboard = keyboard;
        requestLayout();
        invalidate();
    }

    /**
     * Labels are half the row height, so a 60 px row gives 30 px text.
     */
    public void updateKeyboardGeometry(int rowHeight) {
        labelPaint.setTextSize(rowHeight / 2f);
    }

    /**
     * Returns a copy, so a caller can restyle it without changing the paint this view draws with.
     */
    public Paint newLabelPaint(Key key) {
        return new Paint(labelPaint);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Without a keyboard the view takes no space.
        if (keyboard == null) {
            setMeasuredDimension(0, 0);
        } else {
            setMeasuredDimension(keyboard.occupiedWidth + getPaddingLeft() + getPaddingRight(),
                    keyboard.occupiedHeight + getPaddingTop() + getPaddingBottom());
        }
    }

    /** x is the panel's centre and y its bottom, both relative to the parent's top left. */
    public void showPanel(View parent, KeyboardPanel.KeyboardPanelListener panelListener, int x, int y,
                          MoreSuggestionsListener listener) {
        this.panelListener = panelListener;
        this.listener = listener;
        modalMode = false;
        View container = (View) getParent();
        // The container is measured here so its width and height are known before the origin is
        // worked out.
        container.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // For example, x = 500 and a container 300 wide give originX = 350. y = 100 and a
        // container 200 high give originY = -100, so the panel sits above that point.
        originX = x - container.getMeasuredWidth() / 2;
        originY = y - container.getMeasuredHeight();
        int[] location = new int[2];
        parent.getLocationInWindow(location);
        popup = new PopupWindow(container, container.getMeasuredWidth(), container.getMeasuredHeight());
        // The parent's position in the window plus the origin gives the popup's window position.
        popup.showAtLocation(parent, Gravity.NO_GRAVITY, location[0] + originX, location[1] + originY);
        panelListener.onPanelShown(this);
    }

    public void dismissPanel() {
        if (popup == null) {
            return;
        }
        // popup is cleared before dismiss. As a result, isShowingInParent is already false during
        // the callbacks, and a second call to dismissPanel returns at once.
        PopupWindow shown = popup;
        popup = null;
        shown.dismiss();
        panelListener.onPanelHidden();
    }

    public boolean isShowingInParent() {
        return popup != null;
    }

    public boolean isInModalMode() {
        return modalMode;
    }

    public void setModalMode() {
        modalMode = true;
    }

    /** From the parent's coordinates to this view's. */
    public int translateX(int x) {
        // For example, a parent x of 400 with originX 350 and getLeft 10 gives 40.
        return x - originX - getLeft();
    }

    public int translateY(int y) {
        return y - originY - getTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed so the view keeps the whole gesture, but only the lift acts.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            pickAt((int) event.getX(), (int) event.getY());
        }
        return true;
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        // A hover that leaves the view is handled like a finger lift.
        if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
            pickAt((int) event.getX(), (int) event.getY());
        }
        return true;
    }

    /** Lifting on a word picks it; lifting anywhere else dismisses the panel. */
    private void pickAt(int x, int y) {
        // Padding is taken off because keys are placed from the content origin, as the translate
        // in onDraw also assumes.
        Key key = keyboard == null ? null : keyboard.getKeyAt(x - getPaddingLeft(), y - getPaddingTop());
        // Both type checks are needed before the casts; this gives the index into the keyboard's
        // own suggestions.
        if (key instanceof SuggestionKeyboard.IndexedKey && keyboard instanceof SuggestionKeyboard) {
            int index = ((SuggestionKeyboard.IndexedKey) key).index;
            listener.onSuggestionPicked(((SuggestionKeyboard) keyboard).suggestions.getSuggestion(index));
        } else if (listener != null) {
            listener.onDismissed();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (keyboard == null) {
            return;
        }
        canvas.translate(getPaddingLeft(), getPaddingTop());
        for (Key key : keyboard.getKeys()) {
            // A key with an icon draws the icon over its whole bounds; only keys without one fall
            // back to their label.
            Drawable icon = key.getIcon(getContext(), null, 255);
            if (icon != null) {
                icon.setBounds(key.getX(), key.getY(), key.getX() + key.getWidth(), key.getY() + key.getHeight());
                icon.draw(canvas);
            } else if (key.getLabel() != null) {
                // The baseline is y + (height + textSize) / 2. A key at y 0 that is 60 high, with
                // 30 px text, gets a baseline at 45, which centres the text roughly.
                canvas.drawText(key.getLabel(), key.getX() + key.getWidth() / 2f,
                        key.getY() + (key.getHeight() + labelPaint.getTextSize()) / 2f, labelPaint);
            }
        }
    }
}
