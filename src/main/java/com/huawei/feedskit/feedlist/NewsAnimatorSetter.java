package com.huawei.feedskit.feedlist;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The card list's item animator; the list sets its durations.
 */
public class NewsAnimatorSetter extends DefaultItemAnimator {
}
