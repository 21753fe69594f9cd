package com.romainpiel.shimmer;

/**
 * Pass ShimmerView to obtainStyledAttributes, then read each value at its index constant. The
 * array and the index must stay in step.
 */
public final class StyleableResources {
        /**
         * Attributes that can be used with a ShimmerView.
         */
        public static final int[] ShimmerView = {
                2130969522
        };
        /**
         * Offset of the reflectionColor attribute's value in the ShimmerView array.
         */
        public static final int ShimmerView_reflectionColor = 0;
    }
