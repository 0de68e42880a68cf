/*
 * Stand-in for the Huawei FAQ/feedback SDK's store of problems whose "read" report failed (com.huawei.phoneservice.feedbackcommon.db),
 * outside code that no Maven registry serves: the problem ids are kept in the app's shared preferences
 * until the report goes through.
 */
package com.huawei.phoneservice.feedbackcommon.db;

import android.content.Context;
import android.content.SharedPreferences;
import com.huawei.phoneservice.feedback.entity.ProblemEntity;
import java.util.HashSet;
import java.util.Set;

public final class FeedbackProblemData {
    private static final String PREFS = "feedback_fail_problem";
    private static final String KEY_IDS = "problem_ids";
    private static FeedbackProblemData instance;

    private final SharedPreferences prefs;

    private FeedbackProblemData(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized FeedbackProblemData getInstance(Context context) {
        if (instance == null) {
            instance = new FeedbackProblemData(context);
        }
        return instance;
    }

    public synchronized void saveFailProblem(ProblemEntity problem) {
        if (problem == null || problem.getProblemId() == null) {
            return;
        }
        Set<String> ids = new HashSet<>(prefs.getStringSet(KEY_IDS, new HashSet<String>()));
        ids.add(problem.getProblemId());
        prefs.edit().putStringSet(KEY_IDS, ids).apply();
    }

    public synchronized void deleteFailProblem(String problemId) {
        Set<String> ids = new HashSet<>(prefs.getStringSet(KEY_IDS, new HashSet<String>()));
        if (ids.remove(problemId)) {
            prefs.edit().putStringSet(KEY_IDS, ids).apply();
        }
    }
}
