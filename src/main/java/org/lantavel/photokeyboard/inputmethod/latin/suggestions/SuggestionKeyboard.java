/*
 * Builds the more-suggestions panel as a keyboard whose keys are suggestion words.
 * layoutSuggestions loads the base layout, then SuggestionLayout.layoutWords measures each word
 * from a start index and packs the words into rows of at most three, stopping when maxRows is used
 * up; it returns how many words were placed. build then reads that layout state to create one
 * IndexedKey per placed word, plus a dimmed divider key after each key that is not in its row's
 * rightmost display position, so layoutSuggestions must run before build.
 */
package org.lantavel.photokeyboard.inputmethod.latin.suggestions;

import internal.KeyDrawParams;
import internal.KeyboardBuilderBase;
import internal.KeyboardLayoutBase;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import org.lantavel.photokeyboard.inputmethod.keyboard.Key;
import org.lantavel.photokeyboard.inputmethod.keyboard.KeyboardBase;
import org.lantavel.photokeyboard.inputmethod.latin.R;
import org.lantavel.photokeyboard.inputmethod.latin.SuggestedWords;
import org.lantavel.photokeyboard.inputmethod.latin.utils.TextMeasure;

/**
 * Keyboard made from a word list; it keeps the SuggestedWords it was built from, and each
 * IndexedKey.index refers into that list.
 */
public final class SuggestionKeyboard extends KeyboardBase {
    public final SuggestedWords suggestions;

    /**
     * Divider key placed between two words of a row; its icon is the drawable passed in.
     */
    private static final class DimmedIconKey extends Key.KeyboardKeyParams {
        private final Drawable dimmedDrawable;

        public DimmedIconKey(KeyboardLayoutBase kb, Drawable dr, int x, int y, int w, int h) {
            super(kb, x, y, w, h);
            this.dimmedDrawable = dr;
        }

        @Override
        public Drawable getIcon(Context ctx, KeyDrawParams dp, int key) {
            // The same Drawable object is shared by every divider key, so the alpha of 128 (about
            // half of 255) is set on that shared object each time an icon is fetched.
            this.dimmedDrawable.setAlpha(128);
            return this.dimmedDrawable;
        }
    }

    static final class IndexedKey extends Key {
        public final int index;

        /**
         * The index is the absolute position in SuggestedWords, not the position within the panel;
         * for a panel starting at 3, the first key has index 3.
         */
        public IndexedKey(String label, String hint, int index, SuggestionLayout layout) {
            super(label, 0, -4, label, hint, 0, 6, layout.getKeyOffsetX(index), layout.getKeyY(index), layout.getKeyWidth(index), layout.defaultRowHeight, layout.horizontalGap, layout.verticalGap);
            this.index = index;
        }
    }
    public static final class SuggestionKeyboardBuilder extends KeyboardBuilderBase {
        private final MoreSuggestionsView moreSuggestionsView;
        /**
         * Set by layoutSuggestions; build creates keys for the indexes in [startIndex, endIndex).
         */
        private SuggestedWords suggestions;
        private int startIndex;
        private int endIndex;

        public SuggestionKeyboardBuilder(Context context, MoreSuggestionsView view) {
            super(context, new SuggestionLayout());
            this.moreSuggestionsView = view;
        }

        @Override
        public SuggestionKeyboard build() {
            // Reuses the row, column and width tables that layoutWords filled for the same index
            // range.
            SuggestionLayout layout = (SuggestionLayout) this.params;
            for (int index = this.startIndex; index < this.endIndex; index++) {
                int keyX = layout.getKeyOffsetX(index);
                int keyY = layout.getKeyY(index);
                int keyW = layout.getKeyWidth(index);
                String label;
                String hint;
                // When the suggestions auto-correct, slot 1 shows the text and hint of word 0
                // rather than its own, matching how layoutWords measured it.
                if (SuggestionKeyboard.isAutoCorrectSlot(this.suggestions, index)) {
                    label = this.suggestions.getWord(0);
                    hint = this.suggestions.getHint(0);
                } else {
                    label = this.suggestions.getWord(index);
                    hint = this.suggestions.getHint(index);
                }
                IndexedKey key = new IndexedKey(label, hint, index, layout);
                layout.setEdgeFlags(key, index);
                layout.addKey(key);
                // A divider follows the key unless the key sits in its row's rightmost display
                // position, and it starts at keyX + keyW. In a three-word row the weights are 1,
                // 0, 2, so dividers follow the keys at positions 0 and 1.
                if (layout.getWeight(index) < layout.getRowSize(index) - 1) {
                    layout.addKey(new DimmedIconKey(
                            layout, layout.iconDrawable,
                            keyW + keyX, keyY,
                            layout.iconWidth, layout.defaultRowHeight));
                }
            }
            return new SuggestionKeyboard(layout, this.suggestions);
        }

        public SuggestionKeyboardBuilder layoutSuggestions(
                SuggestedWords words, int startIndex,
                int availWidth, int maxColWidth, int maxRows,
                KeyboardBase kb) {
            // Loading the XML sets the shared layout params, so the gap and padding overrides must
            // come after it.
            this.load(R.xml.kbd_more_suggestions, kb.id);
            SuggestionLayout layout = (SuggestionLayout) this.params;
            // Half the parent keyboard's vertical gap serves as both the row gap and the top
            // padding; a gap of 10 gives 5 for each.
            int edgeKeys = kb.verticalGap / 2;
            layout.verticalGap = edgeKeys;
            layout.topPadding = edgeKeys;
            // The view gets the row height before its label paint is requested and used to measure
            // words.
            this.moreSuggestionsView.updateKeyboardGeometry(layout.defaultRowHeight);
            Paint paint = moreSuggestionsView.newLabelPaint(null);
            // Count of words that fit within maxRows; endIndex stops there and later words are
            // left out of the panel.
            int layoutCount = layout.layoutWords(words, startIndex, availWidth, maxColWidth, maxRows, paint, this.resources);
            this.startIndex = startIndex;
            this.endIndex = startIndex + layoutCount;
            this.suggestions = words;
            return this;
        }
    }

    /**
     * Row-packing state for the panel. Its arrays are indexed by absolute suggestion index up to
     * 18, and they hold valid data only from startIndex to the end that layoutWords reports.
     */
    private static final class SuggestionLayout extends KeyboardLayoutBase {
        public Drawable iconDrawable;
        public int iconWidth;

        private int rowCount;
        private final int[] wordWidths = new int[18];
        private final int[] rowOfWord = new int[18];
        private final int[] columnOfWord = new int[18];
        private final int[] wordsPerRow = new int[18];
        // display position of each column, by the number of words in the row
        private static final int[][] ROW_WEIGHTS = {{0}, {1, 0}, {1, 0, 2}};

        public SuggestionLayout() {
        }

        /**
         * Maps a word's column to its display position. In a two-word row the first word goes
         * right (1) and the second left (0); in a three-word row the first word is centred.
         */
        public int getWeight(int index) {
            return ROW_WEIGHTS[getRowSize(index) - 1][this.columnOfWord[index]];
        }

        /**
         * Splits baseWidth evenly after taking out one divider width between each pair of words;
         * baseWidth 300, iconWidth 6 and three words give (300 - 12) / 3 = 96.
         */
        public int getKeyWidth(int index) {
            int rowSize = getRowSize(index);
            return (baseWidth - iconWidth * (rowSize - 1)) / rowSize;
        }

        /**
         * Each display position before a key takes one key plus one divider; with the numbers
         * above, position 2 starts at 2 * (96 + 6) = 204.
         */
        public int getKeyOffsetX(int index) {
            return getWeight(index) * (getKeyWidth(index) + iconWidth);
        }

        /**
         * Rows count upward from the bottom: with three rows of height 50, row 0 is at 100 +
         * topPadding and the last row at topPadding.
         */
        public int getKeyY(int index) {
            return (rowCount - 1 - rowOfWord[index]) * defaultRowHeight + topPadding;
        }

        public int getRowSize(int index) {
            return wordsPerRow[rowOfWord[index]];
        }

        /**
         * Width needed if every key in a row were as wide as that row's widest word, plus its
         * dividers; returns the widest row. It expects rows to follow index order, as layoutWords
         * assigns them.
         */
        private int computeRowWidth(int startIndex, int endIndex) {
            int maxRowWidth = 0;
            int index = startIndex;
            for (int row = 0; row < rowCount; row++) {
                int rowSize = wordsPerRow[row];
                int maxWordWidth = 0;
                while (index < endIndex && rowOfWord[index] == row) {
                    maxWordWidth = Math.max(maxWordWidth, wordWidths[index]);
                    index++;
                }
                int rowWidth = maxWordWidth * rowSize + iconWidth * (rowSize - 1);
                maxRowWidth = Math.max(maxRowWidth, rowWidth);
            }
            return maxRowWidth;
        }

        /**
         * True only when every word in [startIndex, endIndex) is no wider than width; an empty
         * range fits.
         */
        private boolean fitsWidth(int startIndex, int endIndex, int width) {
            for (int index = startIndex; index < endIndex; index++) {
                if (wordWidths[index] > width) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Greedy packing: each word is tried in the current row. If the row would then hold more
         * than three words, or any word in it would overflow its equal share, the word starts the
         * next row instead; if that would exceed maxRows, packing stops before the word.
         */
        public int layoutWords(SuggestedWords suggestions, int startIndex, int availWidth, int maxColWidth, int maxRows, Paint paint, Resources resources) {
            clearKeys();
            Drawable icon = resources.getDrawable(R.drawable.more_suggestions_divider);
            iconDrawable = icon;
            iconWidth = icon.getIntrinsicWidth();
            float padding = resources.getDimension(R.dimen.more_suggestions_key_padding);

            // The tables hold 18 entries, so indexes at or past 18 are never laid out, even when
            // more suggestions exist.
            int wordCount = Math.min(suggestions.size(), 18);
            int rowStart = startIndex;
            int rowIndex = 0;

            int index = rowStart;
            while (index < wordCount) {
                String word = isAutoCorrectSlot(suggestions, index) ? suggestions.getWord(0) : suggestions.getWord(index);
                // The measured width includes the key padding; fitsWidth and computeRowWidth
                // compare this value.
                wordWidths[index] = (int) (TextMeasure.getTextWidth(word, paint) + padding);
                int wordsInRow = index - rowStart + 1;
                // Equal share of availWidth once the dividers are taken out: availWidth 300,
                // iconWidth 6 and a third word give (300 - 12) / 3 = 96.
                int maxWordWidth = (availWidth - iconWidth * (wordsInRow - 1)) / wordsInRow;
                // at most three words per row, each of which must fit its share of the width
                if (wordsInRow > 3 || !fitsWidth(rowStart, index + 1, maxWordWidth)) {
                    if (rowIndex + 1 >= maxRows) {
                        break;
                    }
                    rowIndex++;
                    // Closes the previous row with the words before index; index becomes column 0
                    // of the new row.
                    wordsPerRow[rowIndex - 1] = index - rowStart;
                    rowStart = index;
                }
                columnOfWord[index] = index - rowStart;
                rowOfWord[index] = rowIndex;
                index++;
            }

            // The last row, still open, gets its word count here.
            wordsPerRow[rowIndex] = index - rowStart;
            rowCount = rowIndex + 1;
            // Height is one row height per row plus a single vertical gap.
            occupiedHeight = (baseHeight = rowCount * defaultRowHeight + verticalGap); // sets height
            // The panel is at least maxColWidth wide even when the words are narrower, and
            // getKeyWidth then spreads the keys over that wider width.
            occupiedWidth = (baseWidth = Math.max(maxColWidth, computeRowWidth(startIndex, index))); // sets width

            // Number of words placed; 0 when startIndex is already at or past the word count.
            return index - startIndex;
        }

        /**
         * Row 0 is drawn at the bottom, so it gets the bottom edge and the last row gets the top
         * edge; a single row gets both. Left and right edges follow the display position, not the
         * column.
         */
        public void setEdgeFlags(Key key, int index) {
            int row = rowOfWord[index];
            if (row == 0) {
                key.markAsBottomEdge(this);
            }
            if (row == rowCount - 1) {
                key.markAsTopEdge(this);
            }
            int lastColumn = wordsPerRow[row] - 1;
            int weight = getWeight(index);
            if (weight == 0) {
                key.markAsLeftEdge(this);
            }
            if (weight == lastColumn) {
                key.markAsRightEdge(this);
            }
        }
    }

    SuggestionKeyboard(SuggestionLayout layout, SuggestedWords suggestions) {
        super(layout);
        this.suggestions = suggestions;
    }

    /**
     * When the suggestions will auto-correct, slot 1 is filled with word 0; every other slot uses
     * its own word.
     */
    static boolean isAutoCorrectSlot(SuggestedWords suggestions, int index) {
        return suggestions.willAutoCorrect && index == 1;
    }
}
