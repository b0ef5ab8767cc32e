/*
 * Drives the text's horizontal scroll with a linear Scroller, which TextView applies on each
 * computeScroll. resumeScroll scrolls from the current offset to the text's measured width.
 * computeScroll, which runs while drawing, starts again from 0 whenever a scroll has ended and the
 * view is not paused, and that makes the loop. pauseScroll stops the scroller where it stands, so
 * a later resumeScroll goes on from that offset.
 */
package com.SolmeLia.bethariasonata.Utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * A one-line title that scrolls its text sideways, from its start to its end and over again, and
 * can pause where it is.
 */
public class ScrollTextView extends TextView {

    private final Scroller scroller;

    /**
     * Starts true, so nothing scrolls and computeScroll never restarts until startScroll or
     * resumeScroll runs.
     */
    private boolean paused = true;

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        // With no ellipsis the whole text is laid out, so the hidden part can scroll into view.
        setEllipsize(null);
        scroller = new Scroller(context, new LinearInterpolator());
        setScroller(scroller);
    }

    public void startScroll() {
        scrollTo(0, 0);
        resumeScroll();
    }

    public void pauseScroll() {
        scroller.forceFinished(true);
        paused = true;
    }

    // Scrolls on from where the text stands, 10 ms a pixel
    public void resumeScroll() {
        paused = false;
        // For example, text 300 px wide that has scrolled 120 px gives a distance of 180 and a
        // duration of 1,800 ms.
        int distance = (int) getPaint().measureText(getText().toString()) - getScrollX();
        scroller.startScroll(getScrollX(), 0, distance, 0, distance * 10);
        invalidate();
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (!paused && scroller.isFinished()) {
            startScroll();
        }
    }
}
