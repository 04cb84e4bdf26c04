// Stand-in for StatusLayoutManager (me.bakumon.statuslayoutmanager.library.StatusLayoutManager): shows a loading, empty,
// error or custom layout in the content view's place inside its parent, and puts the content view back on success.
package me.bakumon.statuslayoutmanager.library;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Swaps the content view in its parent for a loading, empty, error or custom view, building the
 * loading, empty and error views on first show. Unlike the library, the built-in empty view takes
 * clicks anywhere on the view rather than on its button child, and the Builder has no setter to
 * choose the empty view's click child.
 */
public class StatusLayoutManager {
    private final View contentLayout;
    private View loadingLayout;
    private final int emptyLayoutID;
    private View emptyLayout;
    private boolean emptyClickSet;
    private final int errorLayoutID;
    private View errorLayout;
    private final int errorClickViewID;
    private final View customLayout;
    private final int defaultBackgroundColor;
    private final OnStatusChildClickListener listener;

    private ViewGroup parent;
    private int index;
    private ViewGroup.LayoutParams layoutParams;
    private View currentLayout;

    private StatusLayoutManager(Builder builder) {
        contentLayout = builder.contentLayout;
        loadingLayout = builder.loadingLayout;
        emptyLayoutID = builder.emptyLayoutID;
        emptyLayout = builder.emptyLayout;
        errorLayoutID = builder.errorLayoutID;
        errorClickViewID = builder.errorClickViewID;
        customLayout = builder.customLayout;
        defaultBackgroundColor = builder.defaultBackgroundColor;
        listener = builder.listener;
    }

    public void showLoadingLayout() {
        if (loadingLayout == null) {
            loadingLayout = defaultLayout(new ProgressBar(contentLayout.getContext()));
        }
        show(loadingLayout);
    }

    public void showSuccessLayout() {
        show(contentLayout);
    }

    /** The empty layout; a click on it calls onEmptyChildClick. */
    public void showEmptyLayout() {
        if (!emptyClickSet) {
            if (emptyLayout == null) {
                emptyLayout = emptyLayoutID != 0 ? inflate(emptyLayoutID) : defaultLayout(text("暂无数据"));
            }
            emptyClickSet = true;
            emptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onEmptyChildClick(v);
                }
            });
        }
        show(emptyLayout);
    }

    /** The error layout; a click on its errorClickViewID view (or on the whole layout) calls onErrorChildClick. */
    public void showErrorLayout() {
        if (errorLayout == null) {
            errorLayout = errorLayoutID != 0 ? inflate(errorLayoutID) : defaultLayout(text("加载失败，点击重试"));
            View clickView = errorClickViewID != 0 ? errorLayout.findViewById(errorClickViewID) : errorLayout;
            if (clickView != null) {
                clickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onErrorChildClick(v);
                    }
                });
            }
        }
        show(errorLayout);
    }

    public void showCustomLayout() {
        show(customLayout);
    }

    /** Puts layout where the currently shown layout is, with the content view's layout params. */
    private void show(View layout) {
        if (parent == null) {
            if (!(contentLayout.getParent() instanceof ViewGroup)) return;
            parent = (ViewGroup) contentLayout.getParent();
            index = parent.indexOfChild(contentLayout);
            layoutParams = contentLayout.getLayoutParams();
            currentLayout = contentLayout;
        }
        if (layout == currentLayout) return;
        if (layout.getParent() instanceof ViewGroup) ((ViewGroup) layout.getParent()).removeView(layout);
        parent.removeView(currentLayout);
        parent.addView(layout, index, layoutParams);
        currentLayout = layout;
    }

    private View inflate(int layoutID) {
        ViewGroup root = contentLayout.getParent() instanceof ViewGroup ? (ViewGroup) contentLayout.getParent() : null;
        return LayoutInflater.from(contentLayout.getContext()).inflate(layoutID, root, false);
    }

    private TextView text(String message) {
        TextView textView = new TextView(contentLayout.getContext());
        textView.setText(message);
        return textView;
    }

    /** A default layout: child centred on the default background colour. */
    private View defaultLayout(View child) {
        FrameLayout frame = new FrameLayout(contentLayout.getContext());
        frame.setBackgroundColor(defaultBackgroundColor);
        frame.addView(child, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }

    public static class Builder {
        private final View contentLayout;
        private View loadingLayout;
        private int emptyLayoutID;
        private View emptyLayout;
        private int errorLayoutID;
        private int errorClickViewID;
        private View customLayout;
        private int defaultBackgroundColor = Color.WHITE;
        private OnStatusChildClickListener listener;

        /** contentLayout: the view that the status layouts take the place of. */
        public Builder(View contentLayout) {
            this.contentLayout = contentLayout;
        }

        public Builder setLoadingLayout(View loadingLayout) {
            this.loadingLayout = loadingLayout;
            return this;
        }

        public Builder setEmptyLayout(int emptyLayoutID) {
            this.emptyLayoutID = emptyLayoutID;
            return this;
        }

        public Builder setEmptyLayout(View emptyLayout) {
            this.emptyLayout = emptyLayout;
            return this;
        }

        public Builder setErrorLayout(int errorLayoutID) {
            this.errorLayoutID = errorLayoutID;
            return this;
        }

        public Builder setErrorClickViewID(int errorClickViewID) {
            this.errorClickViewID = errorClickViewID;
            return this;
        }

        public Builder setCustomLayout(View customLayout) {
            this.customLayout = customLayout;
            return this;
        }

        /** Background of the built-in loading/empty/error layouts (used when no layout of that kind is set). */
        public Builder setDefaultLayoutsBackgroundColor(int color) {
            this.defaultBackgroundColor = color;
            return this;
        }

        public Builder setOnStatusChildClickListener(OnStatusChildClickListener listener) {
            this.listener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
