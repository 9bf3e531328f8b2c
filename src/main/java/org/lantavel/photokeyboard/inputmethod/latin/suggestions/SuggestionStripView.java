/*
 * Shows the bar above the keyboard: a group of toolbar icons when there are no suggestions, or the
 * suggestion words when there are. showSuggestions swaps the two groups and lets the layout helper
 * place as many words as fit, recording that count in shownCount. A long press on a word or an
 * upward scroll then opens the more-suggestions panel, built by SuggestionKeyboardBuilder from the
 * words at shownCount onward. While the panel shows, this view intercepts touches, maps them into
 * the panel's coordinates and forwards them as touch or hover events. attachKeyboard must be
 * called before clicks, long presses or the panel are used, since they go through the listener and
 * keyboard view it sets.
 */
package org.lantavel.photokeyboard.inputmethod.latin.suggestions;

import app.ui.binding.KeyboardToolbarBinding;

import androidx.core.view.ViewCompat;

import settings.AdManager;
import settings.CurrentSettings;

import app.sticker.AnalyticsLogger;
import app.theme.ThemeAssets2;

import accessibility.ToggleManager;
import ads.AdConfigs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.lantavel.photokeyboard.inputmethod.keyboard.KeyboardBase;
import org.lantavel.photokeyboard.inputmethod.keyboard.KeyboardPanel;
import org.lantavel.photokeyboard.inputmethod.keyboard.MainKeyboardView;
import org.lantavel.photokeyboard.inputmethod.latin.InputEventSender;
import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.ui.activity.DashboardActivity;
import org.lantavel.photokeyboard.inputmethod.latin.SuggestedWords;

public final class SuggestionStripView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Number of word views, divider layouts and divider views built up front; it is the same limit
     * of 18 that the panel layout uses.
     */
    private static final int MAX_SUGGESTIONS = 18;
    /**
     * Parallel to wordViews: one divider layout and one divider text view per word view, all
     * handed to the layout helper.
     */
    private final ArrayList dividerLayouts;
    private final ArrayList dividerViews;
    private SuggestionStripLayoutHelper layoutHelper;
    SuggestionStripListener listener;
    MainKeyboardView keyboardView;

    private final ViewVisibilityHelper fadeHelper;
    private final ImageView giftIcon;
    private final ImageView dashboardIcon;
    private final KeyboardToolbarBinding binding;

    private final SuggestionKeyboard.SuggestionKeyboardBuilder moreSuggestionsBuilder;
    private final MoreSuggestionsView moreSuggestionsView;

    private final View moreSuggestionsContainer;
    /**
     * Tolerance while the panel is open: a lift within this distance of the scroll start makes the
     * panel modal, and a larger move sends the touches to onTouchEvent.
     */
    private final int slopPixels;
    /**
     * Last down position seen while the panel was closed; copied to scrollStartX and scrollStartY
     * when the panel opens.
     */
    private int touchDownX;
    private int touchDownY;
    private int scrollStartX;
    private int scrollStartY;
    /**
     * hoverActive means touches are replayed as hover events, decided when the gesture is taken
     * over; hoverEntered means a hover enter has already been sent.
     */
    private boolean hoverActive;
    private boolean hoverEntered;
    /**
     * Number of words shown in the strip, which is also the first index the panel lists.
     */
    private int shownCount;
    /**
     * Starts empty so size checks work before the first showSuggestions call.
     */
    private SuggestedWords suggestions = SuggestedWords.getEmptyInstance();
    private final ViewGroup suggestionsContainer;
    private final ArrayList wordViews = new ArrayList();
    /**
     * Drives the repeating hint animation; its queue is cleared before each repost and on detach.
     */
    private final Handler hintHandler = new Handler();

    private class ScrollUpGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Opens the panel only for an upward scroll. distanceY is the previous y minus the current
         * y, so it is positive when the finger moves up, and the total deltaY since the down event
         * must also be negative. A true result lets onInterceptTouchEvent take over the gesture.
         */
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float deltaY = e2.getY() - e1.getY();
            return distanceY <= 0.0f || deltaY >= 0.0f ? false : SuggestionStripView.this.showMoreSuggestions();
        }
    }

    /**
     * Both a pick and a dismiss close the panel; a pick is first passed on to the strip listener.
     */
    private final MoreSuggestionsView.MoreSuggestionsListener moreSuggestionsListener = new MoreSuggestionsView.MoreSuggestionsListener() {
        @Override
        public void onSuggestionPicked(SuggestedWords.SuggestedWord word) {
            SuggestionStripView.this.listener.onSuggestionPicked(word);
            SuggestionStripView.this.dismissMoreSuggestions();
        }

        @Override
        public void onDismissed() {
            SuggestionStripView.this.dismissMoreSuggestions();
        }
    };

    /**
     * Forwards panel show and hide to the main keyboard view, and closes the panel when it is
     * dismissed.
     */
    private final KeyboardPanel.KeyboardPanelListener keyboardPanelListener = new KeyboardPanel.KeyboardPanelListener() {
        @Override
        public void onPanelHidden() {
            SuggestionStripView.this.keyboardView.onPanelHidden();
        }

        @Override
        public void onPanelDismissed() {
            SuggestionStripView.this.dismissMoreSuggestions();
        }

        @Override
        public void onPanelShown(KeyboardPanel panel) {
            SuggestionStripView.this.keyboardView.onPanelShown(panel);
        }
    };

    private final GestureDetector gestureDetector;
    private final GestureDetector.OnGestureListener gestureListener;

    public SuggestionStripView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.suggestionStripViewStyle);
    }

    private void repeatHintAnimation(Context context) {
        playHintAnimation(context);
    }

    /**
     * Takes each divider text view out of whatever parent holds it, because a view must be
     * detached before it can be added to another parent on the next layout.
     */
    private void detachDividerViews() {
        for (View view : (ArrayList<View>) dividerViews) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    /**
     * Restarts the hint animation on iconThree and posts another run 5000 ms later, so it repeats
     * every 5 s until the strip is detached from its window (and again once it is attached).
     */
    private void playHintAnimation(Context context) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.hint_animation);
        binding.iconThree.startAnimation(animation);
        SuggestionStripView view = this;
        // Clearing pending callbacks first keeps at most one repeat queued, since this runs from
        // the constructor, from onAttachedToWindow and from each repeat.
        hintHandler.removeCallbacksAndMessages(null);
        hintHandler.postDelayed(() -> view.repeatHintAnimation(context), 5000L);
    }
    /**
     * Empties the strip and closes the panel; the container is made visible again, ready for the
     * next words.
     */
    public void clearSuggestions() {
        suggestionsContainer.removeAllViews();
        detachDividerViews();
        fadeHelper.show();
        dismissMoreSuggestions();
    }

    public void dismissMoreSuggestions() {
        moreSuggestionsView.dismissPanel();
    }

    public boolean isMoreSuggestionsShowing() {
        return moreSuggestionsView.isShowingInParent();
    }

    public void attachKeyboard(SuggestionStripListener listener, View keyboardRoot) {
        this.listener = listener;
        keyboardView = (MainKeyboardView) keyboardRoot.findViewById(R.id.keyboard_view);
    }

    /**
     * With words, the word group replaces the icon group and the helper fills the container. With
     * none, shownCount is 0 and the icon group returns.
     */
    public void showSuggestions(SuggestedWords suggestions, boolean accessibilityHidden) {
        clearSuggestions();
        if (suggestions.size() > 0) {
            binding.groupTwo.setVisibility(VISIBLE);
            binding.groupOne.setVisibility(GONE);

            fadeHelper.setAccessibilityHidden(accessibilityHidden);
            this.suggestions = suggestions;
            // The helper returns how many words fit in the strip; showMoreSuggestions starts the
            // panel at that index.
            shownCount = layoutHelper.layoutSuggestions(getContext(), this.suggestions, suggestionsContainer, this);
            fadeHelper.show();
        } else {
            this.suggestions = suggestions;
            shownCount = 0;
            binding.groupTwo.setVisibility(GONE);
            binding.groupOne.setVisibility(VISIBLE);
        }
    }

    /**
     * Returns false and leaves the panel closed when there is no keyboard yet or when every word
     * already fits in the strip.
     */
    boolean showMoreSuggestions() {
        KeyboardBase parentKeyboard = keyboardView.getKeyboard();
        if (parentKeyboard == null) {
            return false;
        }
        SuggestionStripLayoutHelper helper = layoutHelper;
        if (suggestions.size() <= shownCount) {
            return false;
        }
        // Panel width is the strip width less the container's side padding, e.g. 1080 - 20 - 20 =
        // 1040; the minimum column width is that width times the helper's fraction, e.g. 520 for
        // 0.5.
        int panelWidth = getWidth() - moreSuggestionsContainer.getPaddingLeft() - moreSuggestionsContainer.getPaddingRight();
        SuggestionKeyboard.SuggestionKeyboardBuilder builder = moreSuggestionsBuilder;
        builder.layoutSuggestions(suggestions, shownCount, panelWidth, (int) (panelWidth * helper.minMoreSuggestionsWidth), helper.getMaxMoreSuggestionsRow(), parentKeyboard);
        moreSuggestionsView.setKeyboard(builder.build());
        moreSuggestionsContainer.measure(-2, -2);
        // The panel is anchored at the strip's horizontal centre and raised by the bottom gap.
        moreSuggestionsView.showPanel(this, keyboardPanelListener, getWidth()/2, -helper.moreSuggestionsBottomGap, moreSuggestionsListener);
        // The slop check in onInterceptTouchEvent measures from the point where the gesture that
        // opened the panel began.
        scrollStartX = touchDownX;
        scrollStartY = touchDownY;
        // The touch now belongs to the panel, so no word in the strip stays drawn as pressed.
        for (int i = 0; i < shownCount; i++) {
            ((TextView) wordViews.get(i)).setPressed(false);
        }
        return true;
    }

    /**
     * The clipboard icon shows when its setting is on. Otherwise it is INVISIBLE, keeping its
     * space, when the action icon is also hidden, and GONE when the action icon shows.
     */
    public void updateVisibility(boolean isFullscreen, boolean isGrid) {
        CurrentSettings settings = AdManager.getInstance().getCurrent();
        giftIcon.setVisibility(settings.showsActionKey ? VISIBLE : GONE);
        binding.iconTwo.setVisibility(settings.showsClipboardKey ? VISIBLE : (giftIcon.getVisibility() == GONE ? INVISIBLE : GONE));
    }

    @Override
    public void onClick(View v) {
        // Feedback is given for every click, before the target is known.
        InputEventSender.getInstance().performFeedback(-20, this);

        if (v == dashboardIcon || v == binding.iconSeven) {
            if(v == binding.iconSeven){
                AnalyticsLogger.INSTANCE.logEvent("click_gift_keyboard");
            }
            Intent intent = new Intent();
            intent.setClass(getContext(), DashboardActivity.class);
            // NEW_TASK is needed to start an activity from a non-activity context such as this
            // view's; any failure to start is swallowed.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            try {
                if (getContext() != null) {
                    getContext().startActivity(intent);
                }
            } catch (Exception ignored) {
            }
        } else if (v == binding.iconFour) {
            listener.onKeyEvent(-6, -2, -2, false);
        } else if (v == giftIcon) {
            listener.onKeyEvent(-7, -2, -2, false);
        } else if (v == binding.iconTwo) {
            listener.onKeyEvent(-12, -2, -2, false);
        } else if (v == binding.iconFive) {
            listener.onKeyEvent(-21, -2, -2, false);
        } else if (v == binding.iconOne) {
            listener.onCloseRequested();
        } else {
            // Word views are told apart by an Integer tag holding their suggestion index. The
            // index is checked against the current list, which may have shrunk since the view was
            // tagged.
            Object tag = v.getTag();
            if (tag instanceof Integer) {
                int index = (Integer) tag;
                if (index >= suggestions.size()) {
                    return;
                }
                SuggestedWords.SuggestedWord word = this.suggestions.getSuggestion(index);
                listener.onSuggestionPicked(word);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        playHintAnimation(getContext());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hintHandler.removeCallbacksAndMessages(null);
        dismissMoreSuggestions();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With the panel closed, the down point is recorded and the gesture detector decides; it
        // returns true once an upward scroll opens the panel, and then the gesture is taken over.
        if (!moreSuggestionsView.isShowingInParent()) {
            touchDownX = (int) event.getX();
            touchDownY = (int) event.getY();
            return gestureDetector.onTouchEvent(event);
        }
        // In modal mode the panel receives touches directly, so nothing is intercepted.
        if (moreSuggestionsView.isInModalMode()) {
            return false;
        }
        int action = event.getAction();
        int actionIndex = event.getActionIndex();
        int x = (int) event.getX(actionIndex);
        int y = (int) event.getY(actionIndex);
        int dx = Math.abs(x - scrollStartX);
        // dy is positive for upward movement, so any downward movement stays below the slop.
        int dy = scrollStartY - y;
        if (dx < slopPixels && dy < slopPixels) {
            // ACTION_UP or ACTION_POINTER_UP within the slop means the finger lifted without
            // sliding, so the panel stays open in modal mode for separate taps.
            if (action == 1 || action == 6) {
                moreSuggestionsView.setModalMode();
            }
            return false;
        }
        // Beyond the slop the gesture is taken over and sent to onTouchEvent; whether touch
        // exploration is on at this moment decides if it is replayed as hover events.
        hoverActive = ToggleManager.Companion.getInstance().isTouchExplorationEnabled();
        hoverEntered = false;
        return true;
    }

    @Override
    public boolean onLongClick(View v) {
        Log.e("TAG", "onLongClick: ");
        if (v == binding.iconTwo) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard.getPrimaryClip();
            if (clip != null) {
                // Only the first clip item is used, coerced to text.
                if (clip.getItemCount() > 0 && clip.getItemAt(0) != null) {
                    String text = clip.getItemAt(0).coerceToText(getContext()).toString();
                    // Text longer than one character goes in two parts, all but the last character
                    // and then the last, so "hello" is sent as "hell" then "o". One character is
                    // sent alone, and empty text sends nothing.
                    if (text.length() == 1) {
                        listener.onTextEvent(text);
                    } else if (text.length() > 1) {
                        listener.onTextEvent(text.substring(0, text.length() - 1));
                        listener.onTextEvent(text.substring(text.length() - 1));
                    }

                }
            }
            InputEventSender.getInstance().performFeedback(-1, this);
            return true;
        }

        InputEventSender.getInstance().performFeedback(-1, this);
        // A long press on any other view, such as a word, opens the panel; the result is false
        // when the panel cannot open.
        return showMoreSuggestions();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With the panel closed, every touch is consumed here without effect.
        if (!moreSuggestionsView.isShowingInParent()) {
            return true;
        }

        int actionIndex = event.getActionIndex();
        int mapX = moreSuggestionsView.translateX((int) event.getX(actionIndex));
        int mapY = moreSuggestionsView.translateY((int) event.getY(actionIndex));

        // The event is moved into the panel's coordinate frame before it is forwarded.
        event.setLocation(mapX, mapY);
        if (!hoverActive) {
            moreSuggestionsView.onTouchEvent(event);
            return true;
        }

        int width = moreSuggestionsView.getWidth();
        int height = moreSuggestionsView.getHeight();
        boolean withinBounds = mapX >= 0 && mapX < width && mapY >= 0 && mapY < height;

        // with touch exploration on, touches are forwarded as hover enter (9), move (7) and exit (10)
        if (withinBounds || hoverEntered) {
            int hoverAction;
            // Once entered, every later event becomes a move, even outside the panel, until the
            // finger lifts (ACTION_UP), which sends an exit and ends hover mode. The first event
            // inside the panel sends an enter; events outside before that are dropped.
            if (!withinBounds || hoverEntered) {
                if (event.getActionMasked() == 1) {
                    hoverEntered = false;
                    hoverActive = false;
                    hoverAction = 10;
                } else {
                    hoverAction = 7;
                }
            } else {
                hoverEntered = true;
                hoverAction = 9;
            }

            event.setAction(hoverAction);
            moreSuggestionsView.onHoverEvent(event);
            return true;
        }

        return true;
    }

    public void setMoreSuggestionsHeight(int height) {
        layoutHelper.setMoreSuggestionsHeight(height);
    }

    /**
     * Order matters: the binding is inflated into this view before findViewById runs, and the word
     * and divider views must exist before the layout helper is built.
     */
    public SuggestionStripView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.dividerViews = new ArrayList();
        this.dividerLayouts = new ArrayList();
        gestureListener = new ScrollUpGestureListener();

        binding = KeyboardToolbarBinding.inflate(LayoutInflater.from(context), this);

        LayoutInflater inflater = LayoutInflater.from(context);

        suggestionsContainer = (ViewGroup) findViewById(R.id.suggestions_strip);
        giftIcon = (ImageView) findViewById(R.id.gift_icon);
        dashboardIcon = (ImageView) findViewById(R.id.dashboard_icon);
        fadeHelper = new ViewVisibilityHelper(this, suggestionsContainer);

        // If building any view throws, the exception is logged and the lists keep only what was
        // built before it.
        try {
            for (int i = 0; i < MAX_SUGGESTIONS; i++) {
                TextView wordView = new TextView(context, null, R.attr.suggestionWordStyle);

                wordView.setContentDescription(getResources().getString(R.string.suggestion_word_description));
                wordView.setOnClickListener(this);
                wordView.setOnLongClickListener(this);
                wordView.setTextColor(Color.parseColor(ThemeAssets2.getHintTextColor(getContext())));
                wordViews.add(wordView);

                // inflate divider layout
                View divider = inflater.inflate(R.layout.suggestion_divider, null);
                dividerLayouts.add(divider);

                // divider TextView
                TextView dividerText = new TextView(context, null, R.attr.suggestionWordStyle);
                dividerText.setTextColor(Color.WHITE);
                dividerText.setTextSize(1, 6f); // 1 = COMPLEX_UNIT_DIP
                dividerViews.add(dividerText);
            }
        } catch (Exception e) {
            Log.e("TAG", "Suggestion...............: " + e.getMessage());
        }

        // The layout helper is created only when at least one word view was built.
        if (wordViews.size() > 0) {
            layoutHelper = new SuggestionStripLayoutHelper(context, attrs, defStyle, wordViews, dividerLayouts, dividerViews);
        }

        moreSuggestionsContainer = inflater.inflate(R.layout.more_suggestions, null);
        moreSuggestionsView = (MoreSuggestionsView) moreSuggestionsContainer.findViewById(R.id.more_suggestions_view);

        moreSuggestionsBuilder = new SuggestionKeyboard.SuggestionKeyboardBuilder(context, moreSuggestionsView);

        slopPixels = context.getResources().getDimensionPixelOffset(R.dimen.more_suggestions_modal_tolerance);
        gestureDetector = new GestureDetector(context, gestureListener);

        // The styled attributes are obtained and recycled at once; none of them are read here.
        TypedArray mainA = context.obtainStyledAttributes(attrs, R.styleable.SuggestionStripView, defStyle, R.style.SuggestionStripView);
        mainA.recycle();

        giftIcon.setOnClickListener(this);
        dashboardIcon.setOnClickListener(this);

        dashboardIcon.setColorFilter(Color.parseColor(ThemeAssets2.getHintTextColor(context)), PorterDuff.Mode.SRC_IN);
        binding.iconFour.setColorFilter(Color.parseColor(ThemeAssets2.getHintTextColor(context)), PorterDuff.Mode.SRC_IN);
        binding.iconTwo.setColorFilter(Color.parseColor(ThemeAssets2.getHintTextColor(context)), PorterDuff.Mode.SRC_IN);
        binding.iconFive.setColorFilter(Color.parseColor(ThemeAssets2.getHintTextColor(context)), PorterDuff.Mode.SRC_IN);
        binding.iconSix.setColorFilter(Color.parseColor(ThemeAssets2.getHintTextColor(context)), PorterDuff.Mode.SRC_IN);
        binding.iconOne.setColorFilter(Color.parseColor(ThemeAssets2.getHintTextColor(context)), PorterDuff.Mode.SRC_IN);

        binding.iconThree.setOnClickListener(this);
        binding.iconSeven.setOnClickListener(this);
        binding.iconFour.setOnClickListener(this);
        binding.iconOne.setOnClickListener(this);
        binding.iconSix.setOnClickListener(this);
        binding.iconTwo.setOnClickListener(this);
        binding.iconFive.setOnClickListener(this);
        binding.iconTwo.setOnLongClickListener(this);

        // Starts with the icon group shown, as for an empty suggestion list.
        binding.groupTwo.setVisibility(GONE);
        binding.groupOne.setVisibility(VISIBLE);

        playHintAnimation(context);
        if (AdConfigs.isGiftEnabled(context)) binding.iconSeven.setVisibility(VISIBLE);
        else binding.iconSeven.setVisibility(GONE);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    }

    /**
     * Callbacks from the strip: key codes from the toolbar icons, clipboard text, picked words and
     * the close icon.
     */
    public interface SuggestionStripListener {
        void onKeyEvent(int i, int i2, int i3, boolean z);

        void onTextEvent(String str);

        void onSuggestionPicked(SuggestedWords.SuggestedWord suggestedWord);

        void onCloseRequested();
    }

    /**
     * Sets accessibility importance for the strip and its word container together, and makes the
     * container visible.
     */
    private static class ViewVisibilityHelper {
        private final View container;
        private final View owner;

        public ViewVisibilityHelper(View owner, ViewGroup container) {
            this.owner = owner;
            this.container = container;
            show();
        }

        public void setAccessibilityHidden(boolean hidden) {
            // Hiding removes both views and all their descendants from accessibility; otherwise
            // the system decides.
            int mode = hidden ? ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS : ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_AUTO;
            ViewCompat.setImportantForAccessibility(owner, mode);
            ViewCompat.setImportantForAccessibility(container, mode);
        }

        public void show() {
            container.setVisibility(VISIBLE);
        }
    }
}
