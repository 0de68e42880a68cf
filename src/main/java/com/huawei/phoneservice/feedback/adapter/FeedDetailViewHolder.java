/*
 * Holds the views of one feedback detail row, looked up once from the inflated layout in the
 * constructor so FeedDetailAdapter can bind each record without repeated findViewById calls.
 */
package com.huawei.phoneservice.feedback.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.network.networkkit.api.BaseViewHolder;
import com.huawei.phoneservice.feedback.R;
import com.huawei.phoneservice.feedback.mvp.base.FeedbackCITListView;

public class FeedDetailViewHolder extends BaseViewHolder {
    TextView questionText;

    /**
     * 问题图片列表
     */
    FeedbackCITListView questionImages;

    /**
     * Reply text; its line count after layout decides the orientation of evaluationContainer.
     */
    TextView answerText;

    /**
     * List that shows the reply's picture, or is hidden when there is none.
     */
    FeedbackCITListView answerImages;

    /**
     * 问题时间
     */
    TextView questionTime;
    /**
     * 回答时间
     */
    TextView answerTime;

    /**
     * 回答已解决
     */
    ImageView resolvedIcon;

    /**
     * 回答未解决
     */
    ImageView unresolvedIcon;

    /**
     * 回答评价布局
     */
    View evaluationLayout;

    /**
     * Label beside the rating icons, set to the yes or no text once a score exists.
     */
    TextView evaluationText;

    /**
     * 回答消息布局
     */
    View messageLayout;

    /**
     * Orientation switches between vertical and horizontal depending on the answer's line count.
     */
    LinearLayout evaluationContainer;

    public FeedDetailViewHolder(View itemView) {
        super(itemView);
        initViews();
    }


    /**
     * Every field is filled here, so all of them are set before the adapter first binds the
     * holder.
     */
    private void initViews() {
        answerText = itemView.findViewById(R.id.tv_evaluad_content);
        questionTime = itemView.findViewById(R.id.imgfrom_chat_time);
        answerTime = itemView.findViewById(R.id.from_chat_time);
        questionText = itemView.findViewById(R.id.mycontent);
        questionImages = itemView.findViewById(R.id.question_img_list);
        answerImages = itemView.findViewById(R.id.replay_img_lsit);
        resolvedIcon = itemView.findViewById(R.id.img_resolved);
        unresolvedIcon = itemView.findViewById(R.id.img_no_resolved);
        evaluationLayout = itemView.findViewById(R.id.feedback_layout_evaluat);
        messageLayout = itemView.findViewById(R.id.feedback_sdk_item_msgfrom);
        evaluationText = itemView.findViewById(R.id.from_content);
        evaluationContainer = itemView.findViewById(R.id.ll_evaluat);
    }

}
