/*
 * Serves three callbacks from one class: applying a loaded typeface to a text painter, building a
 * deferred touch consumer for the touch interaction service, and rescheduling a transport context.
 * Each constructor fills the same three untyped fields, and each callback casts them back to what
 * its own constructor stored, so an instance only suits the callback matching its constructor.
 */
package com.android.launcher3;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.VelocityTracker;

import com.android.quickstep.DeferredTouchConsumer;
import com.android.quickstep.TouchConsumer;
import com.android.quickstep.TouchInteractionService;

public final class TextSizeAdjuster implements FontLoader.TypefaceListener,
        DeferredTouchConsumer.DeferredTouchProvider, ResultDispatcher.Task {
    public final Object host;
    public final int number;
    public final Object extra;

    public TextSizeAdjuster(TextPainter receiver, int textSize,
                            TextPainter.Callback callback) {
        host = receiver;
        number = textSize;
        extra = callback;
    }

    public TextSizeAdjuster(ValueProvider value,
                            TransportContext context, int n) {
        host = value;
        extra = context;
        number = n;
    }

    public TextSizeAdjuster(TouchInteractionService service, int n, TouchConsumer consumer) {
        host = service;
        number = n;
        extra = consumer;
    }

    /**
     * Schedules the context's upload again as attempt number + 1 and always returns null.
     */
    @Override
    public Object get() {
        ((ValueProvider) host).scheduler.schedule((TransportContext) extra, number + 1);
        return null;
    }

    @Override
    public TouchConsumer createTouchConsumer(VelocityTracker velocityTracker) {
        return TouchInteractionService.createTouchConsumer(
                (TouchInteractionService) host, number,
                (TouchConsumer) extra, velocityTracker);
    }

    @Override
    public void applyTypeface(Typeface typeface) {
        TextPainter label = (TextPainter) host;
        int px = number;
        TextPainter.Callback callback = (TextPainter.Callback) extra;

        label.paint.setTypeface(typeface);
        // Text size is 70 percent of number, so a number of 20 gives 14 pixels.
        label.paint.setTextSize((float) px * 0.7f);
        Rect bounds = new Rect();
        // Height of the glyph 0 becomes the stored text height.
        label.paint.getTextBounds("0", 0, 1, bounds);
        label.textHeight = bounds.height();
        // A null callback skips the view refresh; a non-null one must be a ViewRefreshCallback or
        // the cast fails.
        if (callback != null) {
            ((ViewRefreshCallback) callback).view.invalidate();
        }
    }
}
