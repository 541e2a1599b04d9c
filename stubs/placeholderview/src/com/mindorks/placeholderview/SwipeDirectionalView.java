package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Position;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.swipe.SwipeCancelState;
import com.mindorks.placeholderview.annotations.swipe.SwipeOutDirectional;
import com.mindorks.placeholderview.annotations.swipe.SwipeTouch;
import com.mindorks.placeholderview.annotations.swipe.SwipingDirection;
import com.mindorks.placeholderview.listeners.ItemRemovedListener;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PlaceHolderView's swipe deck (com.mindorks:placeholderview, not served by Maven Central). Cards are
 * plain objects annotated with @Layout, @View, @Position and @Resolve: the deck inflates each card's layout, binds its
 * fields and calls its @Resolve method. The top card follows a drag; let go past the threshold it leaves the deck and
 * its @SwipeOutDirectional method hears the direction, short of it @SwipeCancelState. doSwipe takes the top card off
 * without a callback (the card has acted already); undoLastSwipe puts the last card taken back on top.
 */
public class SwipeDirectionalView extends FrameLayout {
    private final List<Object> cards = new ArrayList<>();
    private final List<View> views = new ArrayList<>();
    private final List<ItemRemovedListener> removeListeners = new ArrayList<>();
    private final Builder builder = new Builder();
    private Object lastCard;
    private View lastView;

    public SwipeDirectionalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Builder getBuilder() {
        return builder;
    }

    public void addItemRemoveListener(ItemRemovedListener listener) {
        removeListeners.add(listener);
    }

    /** Adds a card at the bottom of the deck. */
    public SwipeDirectionalView addView(Object card) {
        int layout = card.getClass().getAnnotation(Layout.class).value();
        View view = LayoutInflater.from(getContext()).inflate(layout, this, false);
        LayoutParams params = new LayoutParams(builder.decor.viewWidth, builder.decor.viewHeight, builder.decor.viewGravity);
        params.topMargin = builder.decor.paddingTop;
        view.setLayoutParams(params);
        try {
            for (Field field : card.getClass().getDeclaredFields()) {
                if (field.isAnnotationPresent(com.mindorks.placeholderview.annotations.View.class)) {
                    field.setAccessible(true);
                    field.set(card, view.findViewById(field.getAnnotation(com.mindorks.placeholderview.annotations.View.class).value()));
                } else if (field.isAnnotationPresent(Position.class)) {
                    field.setAccessible(true);
                    field.setInt(card, cards.size());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        cards.add(card);
        views.add(view);
        call(card, Resolve.class);
        show();
        return this;
    }

    /** Takes the top card off the deck (isSwipeIn: to the right, else to the left) without telling it. */
    public void doSwipe(boolean isSwipeIn) {
        if (!cards.isEmpty()) remove();
    }

    /** Puts the last card taken off back on top, when undo is on. */
    public void undoLastSwipe() {
        if (builder.undoEnabled && lastCard != null) {
            cards.add(0, lastCard);
            views.add(0, lastView);
            lastView.setTranslationX(0);
            lastView.setTranslationY(0);
            lastCard = null;
            show();
        }
    }

    @Override
    public void removeAllViews() {
        cards.clear();
        views.clear();
        super.removeAllViews();
    }

    private void remove() {
        lastCard = cards.remove(0);
        lastView = views.remove(0);
        show();
        for (ItemRemovedListener listener : removeListeners) listener.onItemRemoved(cards.size());
    }

    /** Shows the top displayViewCount cards, the first on top and the only one that takes a drag. */
    private void show() {
        super.removeAllViews();
        for (int i = Math.min(builder.displayViewCount, views.size()) - 1; i >= 0; i--) {
            View view = views.get(i);
            float scale = 1 - i * builder.decor.relativeScale;
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setOnTouchListener(i == 0 ? new Drag(cards.get(0)) : null);
            super.addView(view);
        }
    }

    private static void call(Object card, Class<? extends Annotation> annotation, Object... args) {
        for (Method method : card.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(annotation)) {
                try {
                    method.setAccessible(true);
                    method.invoke(card, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static SwipeDirection direction(float dx, float dy) {
        boolean sideways = Math.abs(dx) >= Math.abs(dy);
        if (sideways) {
            if (Math.abs(dy) * 2 < Math.abs(dx)) return dx > 0 ? SwipeDirection.RIGHT : SwipeDirection.LEFT;
            return dx > 0 ? (dy > 0 ? SwipeDirection.RIGHT_BOTTOM : SwipeDirection.RIGHT_TOP)
                    : (dy > 0 ? SwipeDirection.LEFT_BOTTOM : SwipeDirection.LEFT_TOP);
        }
        return dy > 0 ? SwipeDirection.BOTTOM : SwipeDirection.TOP;
    }

    /** The top card's drag. */
    private class Drag implements OnTouchListener {
        private final Object card;
        private float startX, startY;

        Drag(Object card) {
            this.card = card;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            float dx = event.getRawX() - startX, dy = event.getRawY() - startY;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startX = event.getRawX();
                    startY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    view.setTranslationX(dx);
                    view.setTranslationY(dy);
                    call(card, SwipeTouch.class, startX, startY, event.getRawX(), event.getRawY());
                    call(card, SwipingDirection.class, direction(dx, dy));
                    return true;
                case MotionEvent.ACTION_UP:
                    if (Math.abs(dx) > builder.horizontalThreshold || Math.abs(dy) > builder.verticalThreshold) {
                        remove();
                        call(card, SwipeOutDirectional.class, direction(dx, dy));
                    } else {
                        view.setTranslationX(0);
                        view.setTranslationY(0);
                        call(card, SwipeCancelState.class);
                    }
                    return true;
                default:
                    return false;
            }
        }
    }

    /** The deck's settings. */
    public class Builder {
        int displayViewCount = 20, horizontalThreshold = 100, verticalThreshold = 100;
        boolean undoEnabled;
        SwipeDecor decor = new SwipeDecor();

        public Builder setDisplayViewCount(int count) {
            displayViewCount = count;
            return this;
        }

        public Builder setIsUndoEnabled(boolean enabled) {
            undoEnabled = enabled;
            return this;
        }

        /** How far (pixels) a card must be dragged up or down to leave the deck. */
        public Builder setSwipeVerticalThreshold(int threshold) {
            verticalThreshold = threshold;
            return this;
        }

        /** How far (pixels) a card must be dragged sideways to leave the deck. */
        public Builder setSwipeHorizontalThreshold(int threshold) {
            horizontalThreshold = threshold;
            return this;
        }

        /** How far a card moves with the finger up or down; this stand-in moves it one to one. */
        public Builder setHeightSwipeDistFactor(float factor) {
            return this;
        }

        /** How far a card moves with the finger sideways; this stand-in moves it one to one. */
        public Builder setWidthSwipeDistFactor(float factor) {
            return this;
        }

        public Builder setSwipeDecor(SwipeDecor swipeDecor) {
            decor = swipeDecor;
            return this;
        }
    }
}
