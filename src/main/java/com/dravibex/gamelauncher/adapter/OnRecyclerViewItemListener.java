/*
 * Callbacks the adapters use to report a tap or long press by row position.
 */
package com.dravibex.gamelauncher.adapter;

public interface OnRecyclerViewItemListener {
    void onClick(int position);
    void onLongClick(int position);
}
