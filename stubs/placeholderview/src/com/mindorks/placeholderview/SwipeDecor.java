package com.mindorks.placeholderview;

/** Stand-in for PlaceHolderView (not served by Maven Central): the size, padding and gravity of a deck's cards. */
public class SwipeDecor {
    int viewWidth = -1, viewHeight = -2, paddingTop, viewGravity = 17, swipeAnimTime;
    float relativeScale;

    public SwipeDecor setViewWidth(int width) {
        viewWidth = width;
        return this;
    }

    public SwipeDecor setViewHeight(int height) {
        viewHeight = height;
        return this;
    }

    public SwipeDecor setPaddingTop(int padding) {
        paddingTop = padding;
        return this;
    }

    /** How much smaller each card below the top one is drawn. */
    public SwipeDecor setRelativeScale(float scale) {
        relativeScale = scale;
        return this;
    }

    public SwipeDecor setViewGravity(int gravity) {
        viewGravity = gravity;
        return this;
    }

    /** The length of a swipe's animation; this stand-in moves cards without animating them. */
    public SwipeDecor setSwipeAnimTime(int time) {
        swipeAnimTime = time;
        return this;
    }
}
