/*
 * Measures a GridView against an effectively unlimited height, then pins its layout height to the
 * result.
 */
package com.galnetor.setcallertune;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid that measures its full height, so all its items show inside a scrolling page.
 */
public class ExpandableHeightGridView extends GridView {

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size a MeasureSpec holds, so the grid asks for the height of every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        // Pinning the height keeps later layout passes at the full size. It needs layout params to
        // exist, as they do for a view inflated into a parent.
        getLayoutParams().height = getMeasuredHeight();
    }
}
