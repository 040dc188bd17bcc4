/*
 * Callback for a tapped list row, giving the tapped view and its position.
 */
package vn.app.base.callback;

import android.view.View;

public interface OnRecyclerViewItemClick {
    void onItemClick(View view, int position);
}
