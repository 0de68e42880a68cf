/*
 * Shows a grid of share channels taken from the SkytoneShare configuration and shares to the one
 * the user taps. The constructor throws ShareException when the share, its channel list or the
 * content function is missing. show2 stores the activity as context and builds the grid, title and
 * cancel actions before showing. A tap shares shareEntity directly if it is set; otherwise
 * prepareAndShare builds the content through the function, and the dialog dismisses once that
 * promise completes. Cancel and back both report to the configured OnShareListener and then
 * dismiss.
 */
package com.huawei.hiskytone.ui.dialog;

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

import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Function0;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.share.SkytoneShare;
import com.huawei.skytone.share.error.ShareException;
import com.huawei.skytone.share.interfaces.OnShareListener;
import com.huawei.skytone.share.model.ChannelEntity;
import com.huawei.skytone.share.model.ShareEntity;

import java.util.List;

/**
 * 应用内分享弹窗
 *
 */
public class ShareDialog extends SimpleDialog implements AdapterView.OnItemClickListener {

    /**
     * Set in show2 and used by the grid's inflater and the share calls, so the grid can only
     * render after show2 has run.
     */
    private Context context;

    /**
     * Supplies the content lazily; it is used only when no ready shareEntity exists at tap time.
     */
    private Function0<Promise<ShareEntity>> shareFunction;

    private SkytoneShare skytoneShare;

    private ShareEntity shareEntity;

    private List<ChannelEntity> channelEntities;

    /**
     * 构造函数
     *
     * @param share SkytoneShare
     * @param function 分享内容获取方法
     * @throws ShareException 无法获取渠道、分享内容获取方法为空或者SkytoneShare为空抛出此异常
     */
    public ShareDialog(final SkytoneShare share, Function0<Promise<ShareEntity>> function)
        throws ShareException {
        // channelEntities is read before the null check, so a null share or configuration leaves
        // it null and the next check throws.
        if (share != null && share.getConfiguration() != null) {
            this.channelEntities = share.getConfiguration().getChannelEntities();
        }
        if (function == null || channelEntities == null || share == null) {
            throw new ShareException("function/channelEntities/share is null");
        }
        this.shareFunction = function;
        this.skytoneShare = share;
    }

    /**
     * 显示分享弹窗
     *
     * @param activity Activity
     * @return show BaseDialog
     */
    @Override
    public BaseDialog show2(Activity activity) {
        // A null activity is only logged; showing continues with a null context.
        if (activity == null) {
            Logger.w("ShareDialog", "show: activity is null");
        }
        this.context = activity;
        // Builds the content on every show2 call, so showing the same instance again rebuilds the
        // grid, actions and title.
        emptyClickListener();
        return super.show2(activity);
    }

    /**
     * onItemClick
     *
     * @param parent AdapterView
     * @param view View
     * @param position int
     * @param id long
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // AppGridAdapter.getItem returns the ChannelEntity at that position, which is what makes
        // this cast hold.
        ChannelEntity channelEntity = (ChannelEntity) parent.getAdapter().getItem(position);
        if (channelEntity == null) {
            return;
        }

        if (shareEntity != null) {
            skytoneShare.share(context, channelEntity.getChannel3(),
                shareEntity);
            // A direct share dismisses immediately, while the prepare path below waits for the
            // promise before dismissing.
            dismiss2();
        } else {
            skytoneShare.prepareAndShare(context, channelEntity.getChannel3(),
                shareFunction).thenAccept(new Consumer<Promise.Result<Boolean>>() {
                @Override
                public void accept2(Promise.Result<Boolean> booleanResult) {
                    dismiss2();
                }
            });
        }
    }

    // 初始化弹窗内容和按钮
    private void emptyClickListener() {
        final AppGridAdapter adapter = new AppGridAdapter();
        GridView gridView = (GridView) ViewUtils
                .inflate(R.layout.share_activity_dialog);
        // If inflation yields null, the title and actions are still set and setContentView
        // receives null.
        if (gridView != null) {
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(this);
        }
        allowCancel(true);
        allowCanceledOnTouchOutside(true);
        setNegativeText(ResUtils.getString(R.string.dialog_cancel));

        setupActions();
        // The configuration is non-null here because the constructor could not have read
        // channelEntities without it.
        String title = skytoneShare.getConfiguration().getDialogTitle();
        Logger.i("ShareDialog", "dialogTitle: " + title);
        // An empty configured title falls back to the share_to_friends string.
        setTitle3(StringUtils.isEmpty(title) ? ResUtils
                .getString(R.string.share_to_friends) : title);
        setContentView(gridView);
    }

    private void setupActions() {
        // The back key and the negative button behave the same way, each with its own action
        // instance.
        setKeyAction(createCallbackAction());
        setNegativeAction(createCallbackAction());
    }

    private OnAction createCallbackAction() {
        return new OnAction() {
            @Override
            public boolean handle() {
                // Reports onShareResult(0, 1) when a listener exists. Either way the dialog is
                // dismissed, so a missing configuration or listener never blocks cancel.
                if (skytoneShare.getConfiguration() == null) {
                    Logger.w("ShareDialog", "call: configuration is null");
                } else {
                    OnShareListener listener = skytoneShare.getConfiguration().getShareListener();
                    if (listener == null) {
                        Logger.w("ShareDialog", "call: listener is null");
                    } else {
                        listener.onShareResult(0, 1);
                    }
                }
                dismiss2();
                return super.handle();
            }
        };
    }

    /**
     * Serves channelEntities to the grid, which the constructor guarantees is non-null. Each item
     * id equals its position.
     */
    class AppGridAdapter extends BaseAdapter {

        private AppGridAdapter() {}

        @Override
        public Object getItem(int position) {
            return getChannel(position);
        }

        @Override
        public int getCount() {
            return channelEntities.size();
        }

        public ChannelEntity getChannel(int position) {
            return (ChannelEntity) channelEntities.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view = convertView;

            // Inflates a cell only when no recycled view is passed in. It caches the label and
            // icon in a ViewHolder tag so recycled cells skip findViewById.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context)
                    .inflate(R.layout.share_gridview_item, parent, false);
                holder.label = (TextView) view.findViewById(R.id.text);
                holder.icon = (ImageView) view.findViewById(R.id.image);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            Logger.d("ShareDialog", (Object) ("getView: position: " + position));

            ChannelEntity channelEntity = getChannel(position);
            // Each view is null-checked before use, so a layout missing either id still returns a
            // cell, just without that part filled.
            if (channelEntity != null && holder != null) {
                Logger.i("ShareDialog", "getView: entity: " + channelEntity.toString());
                if (holder.icon != null) {
                    holder.icon.setImageResource(channelEntity.getIcon2());
                }
                if (holder.label != null) {
                    holder.label.setText(channelEntity.getName3());
                }
            }
            return view;
        }

        @Override
        public long getItemId(int id) {
            return id;
        }
    }

    /**
     * Tag object for one grid cell. Either field may be null if the cell layout lacks that id.
     */
    static class ViewHolder {

        public TextView label;

        public ImageView icon;

        private ViewHolder() {}
    }
}
