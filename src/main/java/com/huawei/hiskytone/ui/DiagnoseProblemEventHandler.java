/*
 * Loads the FAQ list when constructed and again from two error-view clicks. It switches the view
 * model between request, success, no-data, network-error and other-error states. A clicked FAQ
 * opens DiagnoseAnswerActivity with the question, answer and text-picture description as extras.
 */
package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.interfaces.message.FaqItem;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.databinding.ErrorEventHandler;
import com.huawei.hiskytone.logic.task.ConsumerEx;
import com.huawei.hiskytone.ui.adapter.DiagnoseFaqsListAdapter;
import com.huawei.hiskytone.utils.UiUtils;
import com.huawei.hiskytone.viewmodel.DiagnoseProblemPresenter;
import com.huawei.hiskytone.viewmodel.DiagnoseProblemViewModel;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DiagnoseProblemEventHandler implements ErrorEventHandler {
    /**
     * activity
     */
    private BaseActivity activity;

    /**
     * 常见问题list数据
     */
    private List<FaqItem> faqItems = new ArrayList<>(0);

    /**
     * 常见问题弹窗列表
     */
    private DiagnoseFaqsListAdapter adapter;

    /**
     * presenter
     */
    private final DiagnoseProblemPresenter presenter;

    /**
     * DiagnoseProblemEventHandler Constructor
     *
     * @param activity activity
     * @param viewModel viewModel
     * @param adapter adapter
     */
    DiagnoseProblemEventHandler(
        @NonNull BaseActivity activity, DiagnoseProblemViewModel viewModel,
        DiagnoseFaqsListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
        presenter = new DiagnoseProblemPresenter(viewModel);
        loadFaqs();
    }

    /**
     * The request view is shown first, and the completion callback then picks exactly one final
     * view.
     */
    private void loadFaqs() {
        presenter.showRequestView();
        presenter.getFaqsData().whenComplete(new ConsumerEx<CommonResult<List<FaqItem>>>() {
            @Override
            public void accept(Promise.Result<CommonResult<List<FaqItem>>> result) {
                // A missing Promise result or a missing CommonResult both end in the other-error
                // view with -1.
                if (result == null) {
                    Logger.i("DiagnoseProblemEventHandlerT", "result null");
                    presenter.showOtherErrorView(-1);
                    return;
                }
                CommonResult<List<FaqItem>> commonResult = result.getResult();
                if (commonResult == null) {
                    Logger.i("DiagnoseProblemEventHandlerT", "commonResult null");
                    presenter.showOtherErrorView(-1);
                    return;
                }
                final int code = commonResult.getCode();
                if (code == 0) {
                    // The returned data replaces the list as it stands, and showFaqs then decides
                    // between the no-data and success views.
                    faqItems = commonResult.getData();
                    showFaqs();
                    return;
                }

                // Codes 90000, 90006 and 90013 show the network error view; any other non-zero
                // code is passed on to the other-error view.
                if (code == 90000 || code == 90006 || code == 90013) {
                    presenter.showNetErrorView();
                } else {
                    presenter.showOtherErrorView(code);
                }
            }
        });
    }

    private void showFaqs() {
        // The no-data view is also shown when no adapter was supplied, even if items were loaded.
        if (ArrayUtils.isEmpty(faqItems) || adapter == null) {
            presenter.showNoDataView();
        } else {
            adapter.setItems(faqItems);
            presenter.showSuccessView();
        }
    }

    public void onFaqItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ArrayUtils.get is given null as the fallback, and a null item ends the click with only a
        // log.
        FaqItem faqItem = ArrayUtils.get(faqItems, position, null);
        if (faqItem == null) {
            Logger.d("DiagnoseProblemEventHandlerT", "item null");
            return;
        }

        String answer = faqItem.getAnswer();
        String question = faqItem.getQuestion();
        String textPicDesc = faqItem.getTextPicDesc();
        Intent intent = new Intent();
        intent.putExtra("answer", answer);
        intent.putExtra("question", question);
        intent.putExtra("textPicDesc", textPicDesc);
        intent.setClass(activity, DiagnoseAnswerActivity.class);
        BaseActivity.startActivitySafely(activity, intent);
    }

    @Override
    public void onCloseClick(View view) {
        Logger.d("DiagnoseProblemEventHandlerT", "onNetWorkErrorClicked");
        // Reloads through loadFaqs, which shows the request view again before the new result
        // arrives.
        loadFaqs();
    }

    @Override
    public void onDetailClick(View view) {
        Logger.d("DiagnoseProblemEventHandlerT", "onCommonErrorClicked");
        // Same reload as onCloseClick.
        loadFaqs();
    }

    @Override
    public void onSettingsClick(View view) {

    }

    @Override
    public void onRetryClick(View view) {
        Logger.d("DiagnoseProblemEventHandlerT", "onPhoneNumberClicked");
        UiUtils.callPhone("5550100");
    }
}
