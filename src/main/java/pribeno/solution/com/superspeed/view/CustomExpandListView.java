/*
 * Extends an expandable list with a header view pinned over its top edge that follows the group of
 * the first visible row. Each scroll event maps the first visible row to a group and child
 * position and asks a DockingAdapter for a header mode, which sets whether the header is drawn and
 * where it is laid out. Before the header is placed, the listener gets the chance to fill it for
 * that group. onMeasure sizes the header and caches its width and height, which the layout code
 * needs before scrolling. Drawing puts the header over the rows, and touch handling lets a tap on
 * a docked header expand or collapse that group.
 */
package pribeno.solution.com.superspeed.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import pribeno.solution.com.superspeed.interfaces.DockingAdapter;
import pribeno.solution.com.superspeed.interfaces.DockingHeaderListener;

public class CustomExpandListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /**
     * Header view set by setDockingHeader; this list measures, lays out and draws it by hand.
     */
    private View dockingHeader;
    /**
     * Cached from the last onMeasure; both stay 0 until the list has been measured with a header
     * set.
     */
    private int headerWidth;
    private int headerHeight;
    /**
     * Set by updateDockingHeader and read by the drawing and touch code; false skips drawing and
     * every header hit test.
     */
    private boolean headerVisible;
    /**
     * Last mode from the adapter; starts at 1, matching the hidden state before any scroll event.
     */
    private int headerMode = 1;

    private DockingHeaderListener headerListener;

    public CustomExpandListView(Context context) {
        this(context, null);
    }

    public CustomExpandListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomExpandListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The list is its own scroll listener; setting another scroll listener later would replace
        // it and stop header updates.
        setOnScrollListener(this);
    }

    public void setScanDone(boolean isDone){
    }

    public void setDockingHeader(View header, DockingHeaderListener headerListener) {
        dockingHeader = header;
        this.headerListener = headerListener;
    }

    // Header mode from the adapter: 1 hides the header, 2 shifts it up against the
    // first visible row, 3 docks it at the top where it can be tapped.
    private void updateDockingHeader(int groupPosition, int childPosition) {
        if (getExpandableListAdapter() == null) {
            return;
        }
        if (getExpandableListAdapter() instanceof DockingAdapter) {
            DockingAdapter adapter = (DockingAdapter) getExpandableListAdapter();
            int newMode = adapter.getHeaderMode(groupPosition, childPosition);
            headerMode = newMode;
            switch (newMode) {
                case 1:
                    headerVisible = false;
                    break;
                case 2:
                    if (headerListener != null) {
                        headerListener.onHeaderUpdate(dockingHeader, groupPosition, isGroupExpanded(groupPosition));
                    }
                    // Example: with header height 40 and first row bottom 25 this gives -15, so
                    // the header is laid out from -15 to 25 and its bottom edge follows the row's
                    // bottom as it scrolls away; with the row bottom at or below 40 the offset
                    // stays 0.
                    int listScrollY = 0;
                    View firstChild = getChildAt(0);
                    if (firstChild != null && firstChild.getBottom() < headerHeight) {
                        listScrollY = firstChild.getBottom() - headerHeight;
                    }
                    // AT_MOST with the cached size lets the header shrink after onHeaderUpdate
                    // changed its content, but never grow past the size found in onMeasure.
                    dockingHeader.measure(MeasureSpec.makeMeasureSpec(headerWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.AT_MOST));
                    dockingHeader.layout(0, listScrollY, headerWidth, headerHeight + listScrollY);
                    headerVisible = true;
                    break;
                case 3:
                    if (headerListener != null) {
                        headerListener.onHeaderUpdate(dockingHeader, groupPosition, isGroupExpanded(groupPosition));
                    }
                    dockingHeader.measure(MeasureSpec.makeMeasureSpec(headerWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.AT_MOST));
                    dockingHeader.layout(0, 0, headerWidth, headerHeight);
                    headerVisible = true;
                    break;
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // For a group row the child position comes out as -1, so the adapter can tell group rows
        // from child rows.
        long packedPosition = getExpandableListPosition(firstVisibleItem);
        int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);
        int childPosition = ExpandableListView.getPackedPositionChild(packedPosition);
        updateDockingHeader(groupPosition, childPosition);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing the header after the rows keeps it on top of them.
        super.dispatchDraw(canvas);
        if (headerVisible)
            drawChild(canvas, dockingHeader, getDrawingTime());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (headerVisible) {
                Rect headerRect = new Rect();
                // The drawing rect is in the header's own coordinates, so the hit area is the
                // header's size measured from the list's top-left corner, which matches where mode
                // 3 lays it out.
                dockingHeader.getDrawingRect(headerRect);
                if (headerRect.contains((int) ev.getX(), (int) ev.getY())) {
                    // Only a docked header takes the gesture from the list's children; in mode 2
                    // the touch goes on to the rows below.
                    if (headerMode == 3) {
                        return true;
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (headerVisible) {
            Rect headerRect = new Rect();
            dockingHeader.getDrawingRect(headerRect);
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Consuming the down event inside the header makes this view receive the
                    // matching up event.
                    if (headerRect.contains((int) ev.getX(), (int) ev.getY()))
                        return true;
                    break;
                case MotionEvent.ACTION_UP:
                    // The group toggled is the one of the first visible row, which is the group
                    // the header shows.
                    int groupPosition = ExpandableListView.getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
                    if (headerRect.contains((int) ev.getX(), (int) ev.getY())) {
                        switch (headerMode) {
                            case 2:
                                break;
                            case 3:
                                if (isGroupExpanded(groupPosition)) {
                                    collapseGroup(groupPosition);
                                } else {
                                    expandGroup(groupPosition);
                                }
                                return true;
                        }
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (dockingHeader != null) {
            // Resets any mode 2 offset; the next scroll event lays the header out again.
            dockingHeader.layout(0, 0, headerWidth, headerHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (dockingHeader != null) {
            // The header is measured with the list's own specs, so it may take up to the list's
            // full size.
            measureChild(dockingHeader, widthMeasureSpec, heightMeasureSpec);
            headerWidth = dockingHeader.getMeasuredWidth();
            headerHeight = dockingHeader.getMeasuredHeight();
        }
    }

}
