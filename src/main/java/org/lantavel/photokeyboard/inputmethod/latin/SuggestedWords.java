/*
 * Holds a fixed snapshot of suggestion entries, each a word with an optional hint. The constructor
 * copies the caller's list, so later changes to that list do not show here. One empty snapshot is
 * shared by everyone who asks for it.
 */
package org.lantavel.photokeyboard.inputmethod.latin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The words offered in the suggestion strip, in the order given. willAutoCorrect marks that the
 * first word replaces the typed one.
 */
public class SuggestedWords {
    /**
     * Shared by every caller of getEmptyInstance, and it has size 0.
     */
    private static final SuggestedWords EMPTY = new SuggestedWords(Collections.<SuggestedWord>emptyList(), false);

    public final boolean willAutoCorrect;
    private final List<SuggestedWord> words;

    public SuggestedWords(List<SuggestedWord> words, boolean willAutoCorrect) {
        // A private copy, so the caller's list can be reused or cleared after this object is
        // built.
        this.words = new ArrayList<>(words);
        this.willAutoCorrect = willAutoCorrect;
    }

    public static SuggestedWords getEmptyInstance() {
        return EMPTY;
    }

    public int size() {
        return words.size();
    }

    /**
     * The index must be in the range 0 to size() - 1; ArrayList.get throws for any other value,
     * and the same holds for getWord and getHint.
     */
    public SuggestedWord getSuggestion(int index) {
        return words.get(index);
    }

    public String getWord(int index) {
        return words.get(index).word;
    }

    public String getHint(int index) {
        return words.get(index).hint;
    }

    public static class SuggestedWord {
        public final String word;
        public final String hint;

        public SuggestedWord(String word, String hint) {
            this.word = word;
            this.hint = hint;
        }
    }
}
