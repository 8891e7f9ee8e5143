/*
 * Works out the text direction at the start or end of a string by scanning Unicode bidirectional
 * character types while tracking how deeply embedding, override and pop-format characters nest.
 * Both static methods build a DirectionalityEstimator over the text and move its shared pos
 * cursor. getExitDirection walks backward from the end. getEntryDirection walks forward and, when
 * a pop format leaves the enclosing embedding unclear, walks back from where it stopped. Types of
 * chars below the cache size come from a table filled once at class load, while surrogate pairs
 * are read as whole code points.
 */
package com.android.launcher3;

import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;

public final class BidiFormatter {
    /**
     * First-strong heuristic that falls back to left-to-right; both default instances share it.
     */
    public static final TextDirectionHeuristic DEFAULT_HEURISTIC = TextDirectionHeuristics.FIRSTSTRONG_LTR;
    /**
     * Ready-made formatter for a left-to-right context; it differs from the right-to-left instance
     * only in isRtlContext.
     */
    public static final BidiFormatter DEFAULT_LTR_INSTANCE = new BidiFormatter(false, 2, DEFAULT_HEURISTIC);
    public static final BidiFormatter DEFAULT_RTL_INSTANCE = new BidiFormatter(true, 2, DEFAULT_HEURISTIC);
    /**
     * The invisible left-to-right and right-to-left marks, kept as one-character strings.
     */
    public static final String LRM_STRING = Character.toString('\u200e');
    public static final String RLM_STRING = Character.toString('\u200f');
    public final int flags;
    public final boolean isRtlContext;
    public final TextDirectionHeuristic textDirectionHeuristic;

    public static class DirectionalityEstimator {
        /**
         * Directionality of each char value from 0 up to DIR_TYPE_CACHE_SIZE minus one, filled
         * once by the static block so common low characters skip Character.getDirectionality; the
         * literal length must match DIR_TYPE_CACHE_SIZE.
         */
        public static final byte[] DIR_TYPE_CACHE = new byte[1792];
        private static final int DIR_TYPE_CACHE_SIZE = 1792;
        /**
         * pos is the cursor that both scanning methods move; lastChar is the char last read at it,
         * which is the trailing low surrogate when a pair was stepped over backward.
         */
        public char lastChar;
        public int pos;
        public final CharSequence text;
        public final int length;

        static {
            for (int i = 0; i < DIR_TYPE_CACHE_SIZE; i++) {
                DIR_TYPE_CACHE[i] = Character.getDirectionality(i);
            }
        }

        /**
         * Only records the text and its length; pos starts at 0 and callers set it before
         * scanning.
         */
        public DirectionalityEstimator(CharSequence text, boolean trimTrailingWhiteSpace) {
            this.text = text;
            this.length = text.length();
        }

        /**
         * Reads the character before pos, moves pos back past it and returns its directionality;
         * callers loop only while pos > 0. A low surrogate goes through codePointBefore, so pos
         * drops by 2 for a valid pair and by 1 for a lone surrogate.
         */
        public byte dirTypeBackward() {
            this.lastChar = this.text.charAt(this.pos - 1);
            if (Character.isLowSurrogate(this.lastChar)) {
                int codePoint = Character.codePointBefore(this.text, this.pos);
                this.pos -= Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            }
            this.pos--;
            // The table and Character.getDirectionality give the same type; the table only saves
            // the lookup for low chars.
            return this.lastChar < DIR_TYPE_CACHE_SIZE ? DIR_TYPE_CACHE[this.lastChar] : Character.getDirectionality(this.lastChar);
        }
    }

    public BidiFormatter(boolean isRtlContext, int flags, TextDirectionHeuristic textDirectionHeuristic) {
        this.isRtlContext = isRtlContext;
        this.flags = flags;
        this.textDirectionHeuristic = textDirectionHeuristic;
    }

    // Returns -1 for left-to-right, 1 for right-to-left and 0 when the direction at the end is unknown.
    public static int getExitDirection(CharSequence cs) {
        // Scanning backward, embeddingLevel counts the embeddings around the current position,
        // rising at each pop format and falling at each opener. lastNonEmptyEmbeddingLevel keeps
        // the level of the last content seen, so the opener at that level decides. Example: for x,
        // RLE, a, PDF, the PDF raises the level to 1, a records 1, then RLE matches 1 and 1 is
        // returned, although a itself is left-to-right.
        DirectionalityEstimator estimator = new DirectionalityEstimator(cs, false);
        estimator.pos = estimator.length;
        int embeddingLevel = 0;
        int lastNonEmptyEmbeddingLevel = 0;
        while (estimator.pos > 0) {
            switch (estimator.dirTypeBackward()) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                    // A strong character outside every embedding settles the result at once.
                    if (embeddingLevel == 0) {
                        return -1;
                    }
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
                case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                    // Boundary neutrals are skipped without recording a level.
                    break;
                // Left-to-right embedding or override
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    // Reaching the opener of the embedding that held the last content gives that
                    // opener's direction; otherwise leaving an inner embedding lowers the level.
                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                        return -1;
                    }
                    embeddingLevel--;
                    break;
                // Right-to-left embedding or override
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                        return 1;
                    }
                    embeddingLevel--;
                    break;
                // Pop directional format
                case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                    embeddingLevel++;
                    break;
                // Weak and neutral types count as content too, so an embedding that ends in digits
                // or spaces still takes its opener's direction.
                default:
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
            }
        }
        // Reached for empty text, or when no strong character sits at level 0 and no opener
        // matched.
        return 0;
    }

    // Returns -1 for left-to-right, 1 for right-to-left and 0 when the direction at the start is unknown.
    public static int getEntryDirection(CharSequence cs) {
        // The forward loop stops at the first content inside an embedding. embeddingLevelDir holds
        // the direction of the latest opener, and a pop resets it to 0.
        DirectionalityEstimator estimator = new DirectionalityEstimator(cs, false);
        estimator.pos = 0;
        int firstNonEmptyEmbeddingLevel = 0;
        int embeddingLevelDir = 0;
        int embeddingLevel = 0;
        while (estimator.pos < estimator.length && firstNonEmptyEmbeddingLevel == 0) {
            byte dirType;
            // A forward step is done inline here: a high surrogate is read as a whole code point,
            // so pos advances by 2 for a valid pair.
            estimator.lastChar = estimator.text.charAt(estimator.pos);
            if (Character.isHighSurrogate(estimator.lastChar)) {
                int codePoint = Character.codePointAt(estimator.text, estimator.pos);
                estimator.pos += Character.charCount(codePoint);
                dirType = Character.getDirectionality(codePoint);
            } else {
                estimator.pos++;
                char c = estimator.lastChar;
                dirType = c < DirectionalityEstimator.DIR_TYPE_CACHE_SIZE
                        ? DirectionalityEstimator.DIR_TYPE_CACHE[c] : Character.getDirectionality(c);
            }
            switch (dirType) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                    if (embeddingLevel == 0) {
                        return -1;
                    }
                    firstNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    firstNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
                case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                    break;
                // Left-to-right embedding or override
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    embeddingLevel++;
                    embeddingLevelDir = -1;
                    break;
                // Right-to-left embedding or override
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    embeddingLevel++;
                    embeddingLevelDir = 1;
                    break;
                // Pop directional format
                case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                    embeddingLevel--;
                    embeddingLevelDir = 0;
                    break;
                default:
                    // At level 0 this leaves firstNonEmptyEmbeddingLevel at 0, so leading neutrals
                    // outside embeddings are skipped and the loop goes on.
                    firstNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
            }
        }
        // No content was found inside any embedding, which includes empty text.
        if (firstNonEmptyEmbeddingLevel == 0) {
            return 0;
        }
        // If no pop came after the last opener, that opener encloses the first content; for
        // example, RLE then a gives 1.
        if (embeddingLevelDir != 0) {
            return embeddingLevelDir;
        }
        // Walk back to find the embedding that holds the first strong character
        while (estimator.pos > 0) {
            // Here a pop came in between. For LRE, RLE, PDF, a: a is at level 1 with no direction
            // known. Scanning back from after a, the PDF raises the level to 2, the RLE lowers it
            // to 1, and the LRE matches 1, giving -1.
            switch (estimator.dirTypeBackward()) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                        return -1;
                    }
                    embeddingLevel--;
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                        return 1;
                    }
                    embeddingLevel--;
                    break;
                case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                    embeddingLevel++;
                    break;
                default:
                    break;
            }
        }
        return 0;
    }
}
