package com.mindorks.placeholderview;

/** Stand-in for PlaceHolderView (not served by Maven Central): where a card is dragged or swiped. */
public enum SwipeDirection {
    LEFT, RIGHT, TOP, BOTTOM, LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
}
