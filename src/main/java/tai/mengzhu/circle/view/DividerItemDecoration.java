/*
 * Reserves height pixels under every row through getItemOffsets and paints a rectangle of the
 * given colour into that gap in onDraw, from the left padding plus inset to the right padding.
 */
package tai.mengzhu.circle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a line of the given height and colour between the rows of a list, starting the given
 * inset from its left edge.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int inset;
    private final int height;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int inset, int height, int color) {
        this.inset = inset;
        this.height = height;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Stops one short of the child count, so the last attached row keeps its gap but gets no
        // line.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            // The line runs from the child's bottom to bottom plus height, exactly the space
            // getItemOffsets reserved.
            canvas.drawRect(parent.getPaddingLeft() + inset, child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
        }
    }
}
