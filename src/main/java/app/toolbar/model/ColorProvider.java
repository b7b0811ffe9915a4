/*
 * Resolves a color int for the host dispatcher's context each time invoke runs and returns it
 * boxed as an Integer, with the selector picking the color. Selectors 0 to 3 read fixed color
 * resources, while 4 and anything else read theme attributes. Nothing is cached, so each call
 * reflects the context's current configuration and theme.
 */
package app.toolbar.model;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.galvimex.androlandgarros.R;

import kotlin.jvm.functions.Function0;

public final class ColorProvider implements Function0 {
    public final int selector;
    public final EventDispatcher host;

    public ColorProvider(EventDispatcher host, int selector) {
        this.selector = selector;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        int resId;
        int kind = this.selector;
        EventDispatcher dispatcher = this.host;
        switch (kind) {
            case 0:
                resId = R.color.app_white;
                // The context is cast from the dispatcher's field on every call, so that field
                // must hold a Context when invoke runs, or the cast throws ClassCastException.
                Context ctx = (Context) dispatcher.context;
                Integer color = ContextCompat.getColor(ctx, resId);
                return color;
            case 1:
                resId = R.color.toolbar_text_color;
                Context ctx2 = (Context) dispatcher.context;
                Integer color2 = ContextCompat.getColor(ctx2, resId);
                return color2;
            case 2:
                resId = R.color.toolbar_start_logo_color;
                Context ctx3 = (Context) dispatcher.context;
                Integer color3 = ContextCompat.getColor(ctx3, resId);
                return color3;
            case 3:
                resId = R.color.toolbar_end_logo_color;
                Context ctx4 = (Context) dispatcher.context;
                Integer color4 = ContextCompat.getColor(ctx4, resId);
                return color4;
            case 4:
                // Cases 4 and up pass theme attribute ids to f, while cases 0 to 3 pass color
                // resource ids to ContextCompat.getColor. Keep each kind of id with its own call.
                resId = R.attr.transparent_color;
                Context ctx5 = (Context) dispatcher.context;
                Integer color5 = com.bumptech.glide.UiHelpers.f(resId, ctx5);
                return color5;
            default:
                // Selector 5 and every other selector outside 0 to 4, negatives included, fall
                // here and get background_color.
                resId = R.attr.background_color;
                Context ctx6 = (Context) dispatcher.context;
                Integer color6 = com.bumptech.glide.UiHelpers.f(resId, ctx6);
                return color6;
        }
    }
}
