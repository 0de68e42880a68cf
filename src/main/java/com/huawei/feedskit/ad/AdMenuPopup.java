/*
 * Builds a text popup that names the record's source and registers it with AdPopupManager, so a
 * page can dismiss it later. The popup drops down under the anchor view.
 */
package com.huawei.feedskit.ad;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.detailpage.NewsFeedDetailView;

/**
 * The ad head's menu: a popup under the menu button naming the ad's source.
 */
public class AdMenuPopup {
    private final Activity activity;
    private final InfoFlowRecord record;
    private final View anchor;
    private PopupWindow window;

    public AdMenuPopup(Activity activity, InfoFlowRecord record, int adType, NewsFeedDetailView detailView,
        View anchor) {
        this.activity = activity;
        this.record = record;
        this.anchor = anchor;
    }

    public void show() {
        TextView content = new TextView(activity);
        // A null record shows an empty popup instead of failing.
        content.setText(record == null ? "" : record.getSource());
        // -2 is wrap content for both width and height; true makes the popup focusable, so it
        // takes key input such as back.
        window = new PopupWindow(content, -2, -2, true);
        AdPopupManager.getInstance().setPopupWindow(window);
        // A view that is not attached to a window has no token, and the popup cannot be shown
        // against it; in that case the popup is only registered.
        if (anchor.getWindowToken() != null) {
            window.showAsDropDown(anchor);
        }
    }

    public void dismiss() {
        // Does nothing if show never ran or the popup is already closed.
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }
}
