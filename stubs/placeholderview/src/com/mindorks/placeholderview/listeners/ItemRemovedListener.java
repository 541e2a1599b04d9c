package com.mindorks.placeholderview.listeners;

/** Stand-in for PlaceHolderView (not served by Maven Central): told the number of cards left after one leaves the deck. */
public interface ItemRemovedListener {
    void onItemRemoved(int count);
}
