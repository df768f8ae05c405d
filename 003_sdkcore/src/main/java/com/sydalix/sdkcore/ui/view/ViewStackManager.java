package com.sydalix.sdkcore.ui.view;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The login screen's views as a stack: only the top one shows. Backup views are the screen's
 * other views; they stay hidden until they are shown through the stack.
 */
public class ViewStackManager {

    private static final ViewStackManager instance = new ViewStackManager();

    private final Stack<View> views = new Stack<>();
    private final List<View> backupViews = new ArrayList<>();
    private Activity activity;

    private ViewStackManager() {
    }

    public static ViewStackManager getInstance() {
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void addBackupView(View view) {
        backupViews.add(view);
        view.setVisibility(View.GONE);
    }

    /** Pushes the view and shows it. */
    public void addView(View view) {
        views.push(view);
        showTop();
    }

    /** Brings the view to the top, pushing it when it is not on the stack yet, and shows it. */
    public void showView(View view) {
        views.remove(view);
        views.push(view);
        showTop();
    }

    /** Drops the view from the stack and shows the new top. */
    public void removeView(View view) {
        views.remove(view);
        view.setVisibility(View.GONE);
        showTop();
    }

    public void removeTopView() {
        if (!views.isEmpty()) {
            views.pop().setVisibility(View.GONE);
        }
        showTop();
    }

    /** True when at most one view is on the stack, so back has nothing to go back to. */
    public static boolean isLastView() {
        return instance.views.size() <= 1;
    }

    public void clear() {
        views.clear();
        backupViews.clear();
        activity = null;
    }

    private void showTop() {
        for (View view : backupViews) {
            view.setVisibility(View.GONE);
        }
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
        if (!views.isEmpty()) {
            views.peek().setVisibility(View.VISIBLE);
        }
    }
}
