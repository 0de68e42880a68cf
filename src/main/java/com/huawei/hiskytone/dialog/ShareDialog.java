/*
 * Shows a grid of share channels read from the ShareManager configuration and hands the chosen
 * channel to ShareManager. A dialog is built either with ready ShareEntity content or with a
 * supplier that produces the content asynchronously. Each constructor throws ShareDialogException
 * when its input or the channel list is missing, so the adapter can rely on a non-null list. The
 * dialog must be shown through show2, which stores the activity as the inflation context and
 * builds the grid, buttons and message before the base class shows it. Pressing cancel or back
 * reports a result to the configured OnShareListener.
 */
package com.huawei.hiskytone.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hiskytone.model.share.ChannelEntity;
import com.huawei.hiskytone.model.share.ShareConfiguration;
import com.huawei.hiskytone.model.share.ShareEntity;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.BigScreenUtils;
import com.huawei.hms.network.networkkit.api.ResultSupplier;
import com.huawei.hms.network.networkkit.api.ShareManager;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.share.interfaces.OnShareListener;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ShareDialogException;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;

import java.util.List;

/**
 * 分享功能中，分享界面弹出渠道列表的dialog。
 */
public class ShareDialog extends SimpleDialog2 implements AdapterView.OnItemClickListener {
    private static final String TAG = "ShareDialog";
    /**
     * Set only in show2. The adapter inflates its items with this context and ShareManager
     * receives it on a click, so both depend on show2 having run first.
     */
    private Context context;
    /**
     * Taken from the configuration in the constructor. The constructors reject a null list, so the
     * adapter never checks it.
     */
    private List<ChannelEntity> channelEntities;
    /**
     * Exactly one of shareEntity and shareFunction is set, depending on which constructor ran.
     * onItemClick picks the immediate path or the asynchronous path by checking shareEntity for
     * null.
     */
    private ShareEntity shareEntity;
    private ResultSupplier<AsyncTasks<ShareEntity>> shareFunction;

    /**
     * 构造方法
     *
     * @param shareEntity 应用需要分享的内容
     */
    public ShareDialog(ShareEntity shareEntity) throws ShareDialogException {
        // A null configuration leaves channelEntities null, which the check below turns into an
        // exception.
        ShareConfiguration configuration = ShareManager.get().getShareInfo();
        if (configuration != null) {
            this.channelEntities = configuration.getChannelEntities();
        }
        if (shareEntity == null || channelEntities == null) {
            throw new ShareDialogException("shareEntity/channelEntities/share is null");
        }
        this.shareEntity = shareEntity;
    }

    /**
     * 构造方法
     *
     * @param shareFunction 分享信息提供者
     */
    public ShareDialog(ResultSupplier<AsyncTasks<ShareEntity>> shareFunction)
        throws ShareDialogException {
        ShareConfiguration configuration = ShareManager.get().getShareInfo();
        if (configuration != null) {
            this.channelEntities = configuration.getChannelEntities();
        }
        if (shareFunction == null || channelEntities == null) {
            throw new ShareDialogException("function/channelEntities/share is null");
        }
        this.shareFunction = shareFunction;
    }

    /**
     * Serves the channel list to the grid. Grid positions map directly to list indexes, and
     * getItemId returns the position itself.
     */
    private class ShareAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return channelEntities.size();
        }

        @Override
        public ChannelEntity getItem(int position) {
            return channelEntities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder holder;
            // Views are recycled. A freshly inflated item gets a new ViewHolder stored as its tag,
            // while a reused convertView brings its holder back through getTag. This way
            // findViewOfType runs only once for each inflated view.
            if (convertView == null) {
                holder = new ViewHolder();
                // Chooses the large-item layout when BigScreenUtils.isBigScreen holds for the application context.
                // initView switches the grid to one column under the same check.
                if (BigScreenUtils.isBigScreen(ApplicationContextHolder.getContext())) {
                    view = LayoutInflater.from(context)
                            .inflate(R.layout.share_gridview_item_huge, parent, false);
                } else {
                    view = LayoutInflater.from(context)
                            .inflate(R.layout.share_gridview_item, parent, false);
                }
                holder.titleView = ViewUtils2.findViewOfType(view, R.id.text, TextView.class);
                holder.iconView = ViewUtils2.findViewOfType(view, R.id.image, ImageView.class);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Logger.info(TAG, "getView: position: " + position);
            ChannelEntity channelEntity = getItem(position);
            // A null holder, such as a recycled view without a tag, or a null channel leaves the
            // view unfilled instead of failing.
            if (channelEntity == null || holder == null) {
                return view;
            }
            Logger.debug(TAG, "getView: entity: " + channelEntity);
            ImageView iconView = holder.iconView;
            if (iconView != null) {
                iconView.setImageResource(channelEntity.getIcon());
            }
            TextView titleView = holder.titleView;
            if (titleView != null) {
                titleView.setText(channelEntity.getName());
            }
            return view;
        }

    }

    private static class ViewHolder {
        public TextView titleView;
        public ImageView iconView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the clicked grid's adapter, which is the ShareAdapter set in
        // initView.
        ChannelEntity channelEntity = (ChannelEntity) parent.getAdapter().getItem(position);
        // 避免下面调用到空对象，此处检测下安全
        if (channelEntity == null) {
            return;
        }
        // With ready content, the share info is saved and the dialog closes at once. With a
        // supplier, the dialog stays open until requestShareInfo delivers a result, and
        // onShareResult then closes it.
        if (shareEntity != null) {
            ShareManager.get()
                    .saveShareInfo(context, channelEntity.getChannel(), shareEntity);
            dismiss();
        } else {
            ShareManager.get().requestShareInfo(context, channelEntity.getChannel(),
                    shareFunction).addResultConsumer(this::onShareResult);
        }

    }

    private void onShareResult(AsyncTasks.TaskResult<Boolean> result) {
        // 分享弹窗在点击渠道后关闭，不管成功失败
        dismiss();
    }

    @Override
    public BaseDialog2 show2(Activity activity) {
        // A null activity is only logged, and it is still stored as the context.
        if (activity == null) {
            Logger.warn(TAG, "show: activity is null");
        }
        context = activity;
        // The grid, buttons and message must be set up before super.show2 so that the base class
        // shows them.
        initView();
        return super.show2(activity);
    }

    private void initView() {
        // 设置适配器
        ShareAdapter adapter = new ShareAdapter();
        // If inflation yields null, grid setup is skipped, but the buttons and message are still
        // configured.
        GridView gridView = (GridView) ViewUtils2.inflateView(R.layout.share_activity_dialog);
        if (gridView != null) {
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(this);
            // On a big screen, the grid uses one column with horizontal spacing of
            // R.dimen.h_margin_8_dp. Otherwise it uses four columns with the same value as
            // vertical spacing.
            if (BigScreenUtils.isBigScreen(ApplicationContextHolder.getContext())) {
                gridView.setNumColumns(1);
                gridView.setHorizontalSpacing((int) ResourceUtils.getDimension(R.dimen.h_margin_8_dp));
            } else {
                gridView.setNumColumns(4);
                gridView.setVerticalSpacing((int) ResourceUtils.getDimension(R.dimen.h_margin_8_dp));
            }
        }

        // Both the back key and a touch outside may close this dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setNegativeText(ResourceUtils.getString(R.string.dialog_cancel));
        bindButtons();
        // This reads the configuration again without a null check. A title that StringUtils3.isEmpty rejects
        // falls back to the default share text.
        String dialogTitle = ShareManager.get().getShareInfo().getDialogTitle();
        Logger.debug(TAG, "dialogTitle: " + dialogTitle);
        setMessage(StringUtils3.isEmpty(dialogTitle)
            ? ResourceUtils.getString(R.string.share_to_friends)
            : dialogTitle);
        setContentView(gridView);
    }

    /**
     * Builds a handler that calls onShareResult(0, 1) on the configured OnShareListener when one
     * exists, logs a warning when the configuration or listener is null, and then dismisses. The
     * configuration is fetched at click time, not taken from the constructor.
     */
    private ClickAction2 createConfirmHandler() {
        return new ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                final ShareConfiguration configuration = ShareManager.get().getShareInfo();
                if (configuration == null) {
                    Logger.warn(TAG, "call: configuration is null");
                } else {
                    final OnShareListener listener = configuration.getListener();
                    if (listener == null) {
                        Logger.warn(TAG, "call: listener is null");
                    } else {
                        listener.onShareResult(0, 1);
                    }
                }
                dismiss();
                return super.shouldDismiss();
            }
        };
    }

    private void bindButtons() {
        // The back key and the cancel button each get their own handler instance with identical
        // behaviour, so either path reports the same result to the listener.
        setBackKeyAction(createConfirmHandler());
        setNegativeAction(createConfirmHandler());
    }
}
