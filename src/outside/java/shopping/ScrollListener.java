/*
 * One scroll listener class serves two roles on a ShoppingCarouselView, picked by type. Type 0
 * refreshes the current position and then the arrow visibility when scrolling comes to rest. Any
 * other type fires the carousel's onShoppingScrolled callback when the user starts dragging.
 */
package shopping;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final int type;
    public final ShoppingCarouselView carouselView;

    public ScrollListener(ShoppingCarouselView shoppingCarouselView, int i) {
        this.type = i;
        this.carouselView = shoppingCarouselView;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int i = this.type;
        ShoppingCarouselView shoppingCarouselView = this.carouselView;
        switch (i) {
            case 0:
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so the updates run once per settled scroll
                // rather than on every movement.
                if (newState == 0) {
                    shoppingCarouselView.updateCurrentPosition();
                    shoppingCarouselView.updateArrowVisibility();
                    return;
                }
                return;
            default:
                // 1 is SCROLL_STATE_DRAGGING, which only touch drags produce. Settling, state 2,
                // is ignored, and a null callback means nothing happens.
                if (newState == 1) {
                    Function0 onShoppingScrolled = shoppingCarouselView.getOnShoppingScrolled();
                    if (onShoppingScrolled != null) {
                        onShoppingScrolled.invoke();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
