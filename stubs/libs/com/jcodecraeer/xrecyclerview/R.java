// Stand-in for the XRecyclerView library (com.jcodecraeer.xrecyclerview): ids of its views (it has no resources).
package com.jcodecraeer.xrecyclerview;

public final class R {
    public static final class id {
        /** Set with setId on the refresh header's status text; above the range of View.generateViewId. */
        public static final int refresh_status_textview = 0x0f000001;
    }
}
