/*
 * Binds each feedback problem record to a chat-style detail row in a RecyclerView. A row shows the
 * question text and time, the attached media, the reply text and time, any reply picture, and the
 * helpful or unhelpful rating controls. onBindViewHolder passes each item to bindItem, which runs
 * bindDescription, bindMediaList and bindPictures, then the reply section, then bindEvaluation,
 * and last the scored read-only state, so later steps override visibility set by earlier ones.
 * Media taps and rating taps go to the one FeedDetailListener given to setListener; while it is
 * null they are ignored.
 */
package com.huawei.phoneservice.feedback.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonElement;
import com.huawei.hms.network.networkkit.api.gi3;
import com.huawei.hms.network.networkkit.api.hi3;
import com.huawei.hms.network.networkkit.api.BaseViewHolder;
import com.huawei.hms.network.networkkit.api.zg3;
import com.huawei.phoneservice.faq.base.util.FaqCommonUtils;
import com.huawei.phoneservice.faq.base.util.FaqTimeStringUtil;
import com.huawei.phoneservice.faq.base.util.ModuleConfigUtils;
import com.huawei.phoneservice.faq.base.util.NoDoubleClickUtil;
import com.huawei.phoneservice.feedback.R;
import com.huawei.phoneservice.feedback.photolibrary.internal.utils.TimeUtils;
import com.huawei.phoneservice.feedback.widget.BaseRecyclerAdapter;
import com.huawei.phoneservice.feedback.utils.MediaDataManager;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;
import com.huawei.phoneservice.feedbackcommon.entity.FeedMedia;
import com.huawei.phoneservice.feedback.entity.MediaEntity;
import com.huawei.phoneservice.feedbackcommon.photolibrary.MimeType;
import com.huawei.phoneservice.feedbackcommon.photolibrary.internal.entity.MediaItem;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FeedDetailAdapter extends BaseRecyclerAdapter<FeedBackResponse.ProblemEnity> {
    /**
     * Receiver for media clicks, media deletes and rating taps; every callback checks it for null
     * before use.
     */
    private FeedDetailListener listener;

    /**
     * Passed to ModuleConfigUtils.feedbackAssessmentEnabled on each bind to decide whether rating
     * controls may appear at all.
     */
    private boolean evaluationEnabled;

    /**
     * Used for resources, time formatting, the nested adapters and the MediaDataManager lookup, so
     * it must outlive the adapter's use.
     */
    private Context context;

    public FeedDetailAdapter(Context context, boolean evaluationEnabled) {
        this.context = context;
        this.evaluationEnabled = evaluationEnabled;
    }

    /**
     * Shows the reply's single picture in answerImages, or hides that list when the item has no
     * picture URL.
     */
    private void bindPictures(final FeedDetailViewHolder holder, FeedBackResponse.ProblemEnity item) {
        if (item.getPicURL() != null) {
            holder.answerImages.setVisibility(View.VISIBLE);
            // Two separate one-element lists: picUrlList feeds the nested adapter, and urlList
            // stays captured by the click callback for building the delete list.
            final List<FeedMedia> picUrlList = new ArrayList<>();
            picUrlList.add(item.getPicURL());
            final List<FeedMedia> urlList = new ArrayList<>();
            urlList.add(item.getPicURL());
            holder.answerImages.setLayoutManager(new LinearLayoutManager(context));
            BaseRecyclerAdapter<FeedMedia> adapter = new gi3(context,
                    new BaseRecyclerAdapter.OnMediaItemClickListener() {
                        @Override
                        public void onMediaItemClick(final int pos, ImageView imageView, RelativeLayout deleteLayout, final RelativeLayout relativeLayout, final ImageView btnVideo, final String path, final String attachId, final long duration, boolean isClickImage) {

                            if (listener != null) {
                                if (isClickImage) {
                                    listener.onMediaClick(path, attachId, imageView, deleteLayout, relativeLayout, btnVideo, duration);
                                } else {
                                    List<MediaItem> mediaItems = toMediaItems(urlList);
                                    // The index is looked up by attachment id in the filtered
                                    // MediaItem list, not taken from pos, because toMediaItems may
                                    // skip entries and shift positions.
                                    final int delIndex = indexOfAttachId(mediaItems, attachId);
                                    // No delete callback fires when the attachment has no local
                                    // file and was therefore dropped from the list.
                                    if (delIndex != -1) {
                                        listener.onMediaDelete(mediaItems, delIndex);
                                    }
                                }
                            }
                        }
                    });
            holder.answerImages.setAdapter(adapter);
            adapter.setData(picUrlList);
        } else {
            holder.answerImages.setVisibility(View.GONE);
        }
    }

    /**
     * 展示问题描述
     */
    private void bindDescription(FeedDetailViewHolder holder, FeedBackResponse.ProblemEnity item, int position) {
        // Only the first row, the original problem, gets the labelled description followed by the
        // problem id on its own line; later rows show just their description.
        if (position == 0 && context != null) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(context.getResources().getString(R.string.feedback_sdk_desc, item.getProblemDesc())).append("\n");
            stringBuffer.append(context.getResources().getString(R.string.feedback_sdk_desc_numb)).append("\n");
            stringBuffer.append(item.getProblemId());
            holder.questionText.setText(stringBuffer);
        } else {
            holder.questionText.setText(item.getProblemDesc());
        }
        //问题时间
        if (TimeUtils.isToday(item.getCreateTime(), context)) {
            holder.questionTime.setText(TimeUtils.format(item.getCreateTime(), "HH:mm", context));
        } else {
            String mDate = TimeUtils.format(item.getCreateTime(), "yyyy-MM-dd HH:mm", context);
            mDate = FaqTimeStringUtil.formatDateString(mDate, context).replace("-", "/");
            holder.questionTime.setText(mDate);
        }
    }

    /**
     * Converts feedback media into MediaItems backed by local files, keeping list order but
     * skipping any entry that has no cached record or no existing file.
     */
    private List<MediaItem> toMediaItems(List<FeedMedia> urlList) {
        List<MediaItem> items = new ArrayList<>();
        for (int i = 0; i < urlList.size(); i++) {
            FeedMedia media = (urlList.get(i));
            MediaEntity entity = MediaDataManager.getInstance(context).getMediaEntityByAttach(media.getAttachId());
            if (entity == null) {
                continue;
            }
            String path = null;
            // The original path is preferred; the cache copy is used only when the original file
            // no longer exists.
            if (new File(entity.path).exists()) {
                path = entity.path;
            } else if (new File(entity.cache).exists()) {
                path = entity.cache;
            }
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            // The size string must parse as a long, or Long.parseLong throws
            // NumberFormatException; a missing duration becomes 0.
            MediaItem item = new MediaItem(MimeType.getSuffixFromUrl(entity.url), path, Long.parseLong
                    (media.getSize()), entity.duration == null ? 0 : entity
                    .duration, media.getAttachId(), entity.strUri);
            items.add(item);
        }
        return items;
    }

    /**
     * Shows the user's attached media in questionImages, or hides that list when the item has
     * none.
     */
    private void bindMediaList(FeedDetailViewHolder holder, FeedBackResponse.ProblemEnity item) {
        //图片集合
        if (!FaqCommonUtils.isEmpty(item.getMediaItemList())) {
            holder.questionImages.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            // A copy taken at bind time so the delete callback later works on the list as it was
            // bound.
            final List<FeedMedia> mediaList = new ArrayList<>(item.getMediaItemList());
            BaseRecyclerAdapter<FeedMedia> adapter = new zg3(context,
                    new BaseRecyclerAdapter.OnMediaItemClickListener() {
                        @Override
                        public void onMediaItemClick(final int pos, ImageView imageView, RelativeLayout deleteLayout, final RelativeLayout relativeLayout, final ImageView btnVideo, final String path, final String attachId, final long duration, boolean isClickImage) {

                            if (listener != null) {
                                if (isClickImage) {
                                    listener.onMediaClick(path, attachId, imageView, deleteLayout, relativeLayout, btnVideo, duration);
                                } else {
                                    List<MediaItem> mediaItems = toMediaItems(mediaList);
                                    final int delIndex = indexOfAttachId(mediaItems, attachId);
                                    if (delIndex != -1) {
                                        listener.onMediaDelete(mediaItems, delIndex);
                                    }
                                }
                            }
                        }
                    });
            // The layout manager is set before the adapter so the list can lay out as soon as data
            // arrives.
            holder.questionImages.setLayoutManager(layoutManager);
            holder.questionImages.setAdapter(adapter);
            adapter.setData(item.getMediaItemList());
        } else {
            holder.questionImages.setVisibility(View.GONE);
        }
    }

    /**
     * Binding order matters: the reply block hides evaluationLayout when there is no answer, and
     * the scored block below runs after bindEvaluation so it can replace the clickable icons with
     * read-only ones.
     */
    private void bindItem(final FeedDetailViewHolder holder, final FeedBackResponse.ProblemEnity item, final int position) {
        //展示问题描述
        bindDescription(holder, item, position);

        //图片集合
        bindMediaList(holder, item);

        //回复图片
        bindPictures(holder, item);

        if (TextUtils.isEmpty(item.getAnswer())) {
            holder.answerTime.setVisibility(View.GONE);
            holder.evaluationLayout.setVisibility(View.GONE);
            holder.messageLayout.setVisibility(View.GONE);
        } else {
            holder.answerTime.setVisibility(View.VISIBLE);
            holder.messageLayout.setVisibility(View.VISIBLE);
            if (TimeUtils.isToday(item.getAnswerTime(), context)) {
                holder.answerTime.setText(TimeUtils.format(item.getAnswerTime(), "HH:mm", context));
            } else {
                String aDate = TimeUtils.format(item.getAnswerTime(), "yyyy-MM-dd HH:mm", context);
                aDate = FaqTimeStringUtil.formatDateString(aDate, context).replace("-", "/");
                holder.answerTime.setText(aDate);
            }
            holder.answerText.setText(item.getAnswer());
        }
        //评价
        bindEvaluation(holder, item, position);
        // Example: answer "Try restarting", score "1" and assessment enabled; bindEvaluation first
        // sets resolvedIcon INVISIBLE, then this block shows the gray useful icon, disables it,
        // hides unresolvedIcon and sets the "yes" text.
        boolean isShowEvaluation = !TextUtils.isEmpty(item.getAnswer()) && !TextUtils.isEmpty(item.getScore())
                && ModuleConfigUtils.feedbackAssessmentEnabled(evaluationEnabled);
        if (isShowEvaluation) {
            holder.evaluationLayout.setVisibility(View.VISIBLE);
            if ("1".equals(item.getScore())) {
                holder.resolvedIcon.setImageResource(R.drawable.feedback_sdk_ic_comment_useful_gray);
                holder.resolvedIcon.setVisibility(View.VISIBLE);
                holder.resolvedIcon.setEnabled(false);
                holder.unresolvedIcon.setVisibility(View.GONE);
                holder.evaluationText.setText(context.getResources().getString(R.string.feedback_sdk_question_details_evalua_yes));
            }
            // Scores other than "1" or "0" leave the layout visible with whatever icons the
            // earlier steps set.
            if ("0".equals(item.getScore())) {
                holder.unresolvedIcon.setImageResource(R.drawable.feedback_sdk_ic_comment_useless_gray);
                holder.unresolvedIcon.setVisibility(View.VISIBLE);
                holder.unresolvedIcon.setEnabled(false);
                holder.resolvedIcon.setVisibility(View.GONE);
                holder.evaluationText.setText(context.getResources().getString(R.string.feedback_sdk_question_details_evalua_no));
            }
        }
    }

    /**
     * Makes both rating icons visible and clickable only when there is an answer, no score yet and
     * assessment is enabled; in every other case it just hides resolvedIcon and leaves the rest to
     * bindItem.
     */
    private void bindEvaluation(final FeedDetailViewHolder holder, final FeedBackResponse.ProblemEnity item, final int position) {
        if (TextUtils.isEmpty(item.getAnswer()) || !TextUtils.isEmpty(item.getScore())
                || !ModuleConfigUtils.feedbackAssessmentEnabled(evaluationEnabled)) {
            holder.resolvedIcon.setVisibility(View.INVISIBLE);
        } else {
            // Registered on each qualifying bind; the listener removes itself on its first
            // pre-draw, so it runs once per registration.
            holder.answerText.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(holder));
            holder.resolvedIcon.setImageResource(R.drawable.feedback_sdk_ic_comment_useful);
            holder.unresolvedIcon.setImageResource(R.drawable.feedback_sdk_ic_comment_useless);
            holder.unresolvedIcon.setVisibility(View.VISIBLE);
            holder.resolvedIcon.setVisibility(View.VISIBLE);
            holder.evaluationLayout.setVisibility(View.VISIBLE);
            holder.unresolvedIcon.setEnabled(true);
            holder.resolvedIcon.setEnabled(true);
            holder.resolvedIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeated taps on the same view are dropped so a single rating is not
                    // sent twice.
                    if (NoDoubleClickUtil.isDoubleClick(v)) {
                        return;
                    }
                    if (listener != null) {
                        // A new hi3 is built per tap so each callback gets its own snapshot of the
                        // row's views, problem id, position and chosen score.
                        hi3 itemHolder = new hi3();
                        fillEvaluation(itemHolder, holder, item, position, "1");
                        listener.onUseful(itemHolder);
                    }
                }
            });
            holder.unresolvedIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtil.isDoubleClick(v)) {
                        return;
                    }
                    if (listener != null) {
                        hi3 itemHolder = new hi3();
                        fillEvaluation(itemHolder, holder, item, position, "0");
                        listener.onUseless(itemHolder);
                    }
                }
            });
        }
    }

    /**
     * Returns the index of the first item whose attachment id equals attachId, or -1 for a null
     * list or no match; attachId itself must not be null.
     */
    private int indexOfAttachId(List<MediaItem> mediaItems, String attachId) {
        if (mediaItems == null) {
            return -1;
        }
        for (int i = 0; i < mediaItems.size(); i++) {
            MediaItem item = mediaItems.get(i);
            if (attachId.equals(item.getAttachId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Passes the rating icons, evaluation text and layout, the problem id, the row position and
     * the score string ("1" useful, "0" useless) to the given hi3 object for the listener.
     */
    private void fillEvaluation(hi3 holder, FeedDetailViewHolder itemHolder, FeedBackResponse.ProblemEnity item, int position, String score) {
        holder.h(itemHolder.resolvedIcon);
        holder.d(itemHolder.unresolvedIcon);
        holder.e(itemHolder.evaluationText);
        holder.c(itemHolder.evaluationLayout);
        holder.f(item.getProblemId());
        holder.b(position);
        holder.i(score);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView, not the inflater, adds the row to the
        // parent.
        return new FeedDetailViewHolder(LayoutInflater.from(context).inflate(R.layout.feedback_sdk_item_imgfrom_questionlist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        FeedBackResponse.ProblemEnity item = getItem(position);
        // The cast relies on onCreateViewHolder creating only FeedDetailViewHolder rows.
        bindItem((FeedDetailViewHolder) holder, item, position);
    }

    public void setListener(FeedDetailListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the row's user actions; onMediaDelete receives the filtered local-file list
     * and the index of the item to remove within it.
     */
    public interface FeedDetailListener {
        void onUseful(hi3 holder);

        void onMediaClick(String path, String attachId, ImageView imageView, RelativeLayout deleteLayout, final RelativeLayout relativeLayout, final ImageView btnVideo, final long duration);

        void onUseless(hi3 holder);

        void onMediaDelete(List<MediaItem> items, int delIndex);
    }

    /**
     * Picks the evaluation layout direction once the answer text has been measured, since
     * getLineCount is only meaningful after layout.
     */
    private static class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

        private final FeedDetailViewHolder holder;

        PreDrawListener(FeedDetailViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public boolean onPreDraw() {
            holder.answerText.getViewTreeObserver().removeOnPreDrawListener(this);
            // Answers of three or more lines stack the rating block vertically; shorter ones place
            // it side by side.
            if (holder.answerText.getLineCount() >= 3) {
                holder.evaluationContainer.setOrientation(LinearLayout.VERTICAL);
            } else {
                holder.evaluationContainer.setOrientation(LinearLayout.HORIZONTAL);
            }
            // Returning false cancels the current draw pass, so the row is drawn again with the
            // new orientation.
            return false;
        }
    }

    /**
     * Gson deserializer that reads a JSON string value and turns it into a Uri with Uri.parse.
     */
    static class UriDeserializer implements com.google.gson.JsonDeserializer<Uri> {
        @Override
        public Uri deserialize(JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context) throws com.google.gson.JsonParseException {
            return Uri.parse(json.getAsString());
        }
    }
}
