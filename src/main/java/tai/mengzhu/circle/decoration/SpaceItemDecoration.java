package tai.mengzhu.circle.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the cells of a grid of spanCount spans: each cell keeps half of each space on its sides,
 * so neighbours end up a whole space apart, whichever way the grid scrolls.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final int verticalSpace;

    public SpaceItemDecoration(int spanCount, int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(horizontalSpace / 2, verticalSpace / 2, horizontalSpace / 2, verticalSpace / 2);
    }
}
