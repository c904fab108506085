/*
 * Stand-in for IndexFastScrollRecyclerView (in.myinnos:alphabetsindex-fast-scroll-recycler is not
 * served here): a plain RecyclerView that keeps whether the index bar is to be shown; it draws no
 * index bar and adds no fast scrolling.
 */
package in.myinnos.alphabetsindexfastscrollrecycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class IndexFastScrollRecyclerView extends RecyclerView {
    private boolean indexBarVisible = true;

    public IndexFastScrollRecyclerView(Context context) {
        super(context);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndexBarVisibility(boolean visible) {
        indexBarVisible = visible;
    }

    public boolean isIndexBarVisible() {
        return indexBarVisible;
    }
}
