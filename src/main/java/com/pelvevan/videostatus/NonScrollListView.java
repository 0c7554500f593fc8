package com.pelvevan.videostatus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public class NonScrollListView extends GridView {

    public NonScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NonScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollListView(Context context) {
        super(context);
    }

    /**
     * Measures the grid at its full content height so it never scrolls itself; the huge AT_MOST
     * bound lets it lay out every row.
     */
    @Override

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The two leftmost bits in the height measure spec have
        // a special meaning, hence we can't use them to describe height.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, heightSpec);

        // Needs layout params, so the view must already be in a parent; copying the measured
        // height keeps it on later layouts.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = getMeasuredHeight();
    }
}
