/*
 * Tests byte arrays against rules: LengthMatcher accepts arrays of one exact length, and
 * CompoundMatcher combines child matchers, either negating a single child in mode 3 or folding
 * every child's result into one boolean with AND or OR.
 */
package com.android.launcher3;

import java.util.List;

public interface ByteMatcher {

    boolean matches(byte[] array);

    public final class LengthMatcher implements ByteMatcher {
        public final int length;

        public LengthMatcher(int length, int limit) {
            this.length = length;
        }

        @Override
        public boolean matches(byte[] data) {
            return data.length == length;
        }
    }

    public final class CompoundMatcher implements ByteMatcher {
        public final List<ByteMatcher> matchers;
        public final int mode;

        /**
         * The list must hold at least one matcher, and mode 3 needs exactly one; the list is kept
         * by reference, not copied here.
         */
        public CompoundMatcher(List matchers, int mode) {
            if (matchers.isEmpty()) {
                throw new IllegalArgumentException("must contain at least 1 element");
            }
            if (mode == 3 && matchers.size() != 1) {
                throw new IllegalArgumentException("not operator can only be applied to single element");
            }
            this.matchers = matchers;
            this.mode = mode;
        }

        @Override
        public boolean matches(byte[] data) {
            // Mode 3 negates the single wrapped matcher
            if (this.mode == 3) {
                return !this.matchers.get(0).matches(data);
            }
            int i = this.mode;
            // The seed is false only for mode 1. Whether each result is ANDed or ORed depends on
            // MatcherMode.ordinal.
            boolean result = i != 1;

            // Every child is evaluated in list order; the loop never stops early, even once the
            // result can no longer change.
            for (ByteMatcher matcher : this.matchers) {
                if (MatcherMode.ordinal(i) != 1) {
                    result |= matcher.matches(data);
                } else {
                    result &= matcher.matches(data);
                }
            }
            return result;
        }
    }
}
