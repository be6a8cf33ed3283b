/*
 * Bottom panel that slides. Touches pass to the children until a vertical move exceeds the touch
 * slop; the panel then takes the gesture and decides on finger up whether to open or close. The
 * listener learns of each change.
 */
package com.hc.friendtrack.ui.customerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 首页底部可上拉/下拉的面板：下拉收起（只露出第一个子 View 即把手），上拉展开。
 * 点击仍交给子 View 处理，只有竖直拖动超过 touch slop 才拦截。
 */
public class bottomBar extends LinearLayout {
    public interface OnNavigationListener {
        void onShow();

        void onClose();
    }

    private OnNavigationListener listener;
    private final int touchSlop;
    /**
     * Raw screen y of the last finger-down. Raw coordinates stay valid while the panel itself
     * moves.
     */
    private float downY;

    public bottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnNavigationListener(OnNavigationListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Returning true takes the rest of the gesture from the child, so taps on children
            // still work. downY was set by the earlier DOWN.
            return Math.abs(ev.getRawY() - downY) > touchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getRawY() - downY;
                // A positive dy means the finger moved down. With a slop of 24 px, dy = 30 closes
                // the panel, dy = -30 opens it, and dy = 10 changes nothing.
                if (dy > touchSlop) {
                    close();
                } else if (dy < -touchSlop) {
                    open();
                }
                break;
        }
        // Always true, so drags that start on a non-clickable area are also handled here.
        return true;
    }

    private void close() {
        View handle = getChildAt(0);
        // With height 600 and handle bottom 80, the panel moves down 520 px and shows only the top
        // 80 px. Without a child the whole panel moves out.
        setTranslationY(getHeight() - (handle == null ? 0 : handle.getBottom()));
        if (listener != null) {
            listener.onClose();
        }
    }

    private void open() {
        setTranslationY(0);
        if (listener != null) {
            listener.onShow();
        }
    }
}
