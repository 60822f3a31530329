package app.grid;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets left/right margins on items in a {@link RecyclerView}: the first and last items
 * get an edge margin derived from the screen and item width, all others a smaller spacing.
 */
public final class EdgeMarginDecoration extends RecyclerView.ItemDecoration {

    /** Margin between non-edge items. */
    public final int itemMargin = 10;

    /** Margin at the first/last item edges. */
    public int edgeMargin;

    /**
     * Converts density-independent pixels to screen pixels.
     */
    public static int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Measures with unspecified specs so the item's natural width is known before layout
        // assigns one.
        view.measure(0, 0);

        int defaultWidth = dpToPx(120);
        // A view that measures to zero width falls back to 120dp so the edge margin is still
        // positive-sized.
        int itemWidth = view.getMeasuredWidth() > 0 ? view.getMeasuredWidth() : defaultWidth;

        // Zero means not yet computed; once set, later items reuse it even if their widths differ.
        if (edgeMargin == 0) {
            Context context = view.getContext();
            int screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getWidth();
            int itemCenter = screenWidth / 2;
            int half = itemWidth / 2;
            // Computed once, from the first item that is laid out
            edgeMargin = (itemCenter - half) / 2 - half;
        }

        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // A view without a holder gets -1, so it takes itemMargin on both sides unless the adapter
        // holds no items.
        int position = holder != null
                ? holder.getAdapterPosition()
                : -1;
        int itemCount = parent.getAdapter().getItemCount();

        // edgeMargin was computed in pixels and is used as is; itemMargin is in dp.
        int leftMargin = position == 0 ? edgeMargin : dpToPx(itemMargin);
        int rightMargin = position == itemCount - 1 ? edgeMargin : dpToPx(itemMargin);

        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Margins are set on the layout params rather than through outRect, which stays as the
        // superclass leaves it.
        lp.setMargins(leftMargin, 10, rightMargin, 10);
        view.setLayoutParams(lp);

        super.getItemOffsets(outRect, view, parent, state);
    }
}
