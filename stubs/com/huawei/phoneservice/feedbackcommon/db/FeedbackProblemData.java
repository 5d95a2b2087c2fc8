/*
 * Stand-in for the vendor feedback SDK's FeedbackProblemData: the problems whose read mark has not
 * reached the server yet, oldest first, kept in the app's preferences.
 */
package com.huawei.phoneservice.feedbackcommon.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.phoneservice.feedbackcommon.entity.ProblemEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FeedbackProblemData {
    private static final String KEY = "unsent_read_marks";

    private final SharedPreferences preferences;

    private FeedbackProblemData(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("feedback_problem_data", Context.MODE_PRIVATE);
    }

    public static FeedbackProblemData getInstance(Context context) {
        return new FeedbackProblemData(context);
    }

    public synchronized List<ProblemEntity> getAllProblems() {
        List<ProblemEntity> problems = new ArrayList<>();
        for (String id : ids()) {
            problems.add(new ProblemEntity(id));
        }
        return problems;
    }

    public synchronized void saveProblem(ProblemEntity problem) {
        List<String> ids = ids();
        if (!ids.contains(problem.getProblemId())) {
            ids.add(problem.getProblemId());
            store(ids);
        }
    }

    public synchronized void deleteProblem(String problemId) {
        List<String> ids = ids();
        if (ids.remove(problemId)) {
            store(ids);
        }
    }

    private List<String> ids() {
        String joined = preferences.getString(KEY, "");
        return TextUtils.isEmpty(joined) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(joined.split("\n")));
    }

    private void store(List<String> ids) {
        preferences.edit().putString(KEY, TextUtils.join("\n", ids)).apply();
    }
}
