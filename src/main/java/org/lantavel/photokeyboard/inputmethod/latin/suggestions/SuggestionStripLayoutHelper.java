/*
 * Fills the strip with up to three words taken from the start of a SuggestedWords list. Each word
 * is set on one of the supplied TextViews, tagged with its index, and given an equal share of the
 * width. Dividers go between neighbouring words. The helper also works out how many rows the
 * more-suggestions panel may use, from a height that setMoreSuggestionsHeight can change.
 */
package org.lantavel.photokeyboard.inputmethod.latin.suggestions;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.latin.SuggestedWords;

/**
 * Puts the first words into the strip, each with its index as tag, dividers between them; the
 * rest are left for the more-suggestions panel.
 */
final class SuggestionStripLayoutHelper {
    private static final int WORDS_IN_STRIP = 3;

    public final float minMoreSuggestionsWidth = 0.5f;
    public final int moreSuggestionsBottomGap;
    private final int moreSuggestionsRowHeight;
    private int moreSuggestionsHeight;
    private final ArrayList<TextView> wordViews;
    private final ArrayList<View> dividerLayouts;

    SuggestionStripLayoutHelper(Context context, AttributeSet attrs, int defStyle, ArrayList wordViews,
                                ArrayList dividerLayouts, ArrayList dividerViews) {
        Resources res = context.getResources();
        this.wordViews = wordViews;
        this.dividerLayouts = dividerLayouts;
        moreSuggestionsBottomGap = res.getDimensionPixelOffset(R.dimen.more_suggestions_bottom_gap);
        moreSuggestionsRowHeight = res.getDimensionPixelSize(R.dimen.more_suggestions_row_height);
        moreSuggestionsHeight = res.getDimensionPixelSize(R.dimen.keyboard_height);
    }

    /**
     * Integer division of the panel height by the row height, never less than 1. For example, 600
     * / 60 gives 10 rows, and 40 / 60 gives 1.
     */
    public int getMaxMoreSuggestionsRow() {
        return Math.max(1, moreSuggestionsHeight / moreSuggestionsRowHeight);
    }

    public void setMoreSuggestionsHeight(int height) {
        moreSuggestionsHeight = height;
    }

    /** Returns how many words the strip shows. */
    public int layoutSuggestions(Context context, SuggestedWords words, ViewGroup strip, SuggestionStripView stripView) {
        // The strip shows the smallest of the word count, 3 and the number of word views. Five
        // words give 3 and two words give 2.
        int count = Math.min(words.size(), Math.min(WORDS_IN_STRIP, wordViews.size()));
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                // A divider is added only before the second word and each one after it.
                strip.addView(dividerLayouts.get(i));
            }
            TextView wordView = wordViews.get(i);
            wordView.setText(words.getWord(i));
            // The tag holds the word's index, so a click on the view can be traced back to its
            // entry in words.
            wordView.setTag(i);
            // A width of 0 with a weight of 1 splits the strip's width equally among the words
            // shown.
            strip.addView(wordView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        return count;
    }
}
