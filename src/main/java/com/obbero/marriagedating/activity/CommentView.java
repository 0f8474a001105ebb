/*
 * Controls a comment input bar held in a ViewGroup: it shows and hides the bar with the soft
 * keyboard and routes its buttons to a listener. setEditView or addEditViewToParent must come
 * first, since it finds the text box and buttons by tag; setEditorEventListener then wires clicks
 * to those views. Show and hide both schedule their keyboard and focus steps 100 ms later on one
 * shared Timer, which release stops.
 */
package com.obbero.marriagedating.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

public class CommentView {

    public EditText etContent;
    public View btnSure;
    private View btnVoice;
    private View btnFace;

    private ViewGroup rootView;
    private InputMethodManager im;

    /**
     * Content kinds for getContent(int); only TYPE_TEXT returns anything.
     */
    public static final int TYPE_TEXT = 0;

    public static final int TYPE_IMG = 1;

    public static final int TYPE_VOICE = 2;

    /**
     * One Timer thread runs the delayed keyboard and hide steps in order; once cancelled,
     * scheduling on it throws IllegalStateException.
     */
    Timer timer = new Timer();

    private Context context;


    public CommentView(Context context) {
        this.context = context;
        im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private EditorEventListener eventListener;

    /**
     * Must follow setEditView, because handlers attach only to views found there; views not found
     * get none.
     */
    public void setEditorEventListener(EditorEventListener listener) {
        this.eventListener = listener;
        addEventListenerToView();
    }

    /**
     * Inner non-static class, so each listener is created through a CommentView instance; only
     * onSureClick must be written.
     */
    public abstract class EditorEventListener {
        public void onEditTextChanged() {

        }

        public void onVoiceClick() {

        }

        public void onFaceClick() {

        }

        public abstract void onSureClick();

    }

    @TargetApi(11)
    public void setEditView(ViewGroup rootView) {
        this.rootView = rootView;
        this.rootView.setFocusable(true);
        this.rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Hides the bar when its bottom edge moves down between two laid-out states, e.g.
                // from 1100 to 1800 px; a first layout, with oldBottom 0, is ignored.
                if (oldBottom > 0 && (bottom > 0) && (oldBottom < bottom)) {
                    rootView.setVisibility(View.GONE);
                }
            }
        });

        findViewFromRootView();
    }

    /**
     * Adds the bar to parent with lp, then finds its views as setEditView does.
     */
    public void addEditViewToParent(ViewGroup parent, ViewGroup rootView, ViewGroup.LayoutParams lp) {
        parent.addView(rootView, lp);
        setEditView(rootView);
    }

    public boolean isVisible() {
        // Needs setEditView to have run, since rootView is unset before.
        return rootView.getVisibility() == View.VISIBLE;
    }

    public void findViewFromRootView() {

        // A missing tag leaves that field null, which the null checks below and in
        // addEventListenerToView allow.
        etContent = (EditText) rootView.findViewWithTag("editor_et");
        btnSure = rootView.findViewWithTag("editor_sure");

        btnFace = rootView.findViewWithTag("editor_face");
        btnVoice = rootView.findViewWithTag("editor_voice");
        if (etContent != null) {
            etContent.setFocusableInTouchMode(true);
            im.showSoftInput(etContent, InputMethodManager.SHOW_FORCED);
        }
    }

    public void showCommentEditor() {
        rootView.setVisibility(View.VISIBLE);
        etContent.requestFocus();
        etContent.setFocusableInTouchMode(true);

        // The keyboard request runs 100 ms later, after the bar has been made visible and focused.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                im.showSoftInput(etContent, InputMethodManager.SHOW_FORCED);
            }
        }, 100);
    }

    /**
     * Stops the timer thread; the screen that holds the editor calls this when it is destroyed.
     */
    public void release() {
        timer.cancel();
    }

    public void hideCommentEditor() {
        // The keyboard is hidden at once; 100 ms later focus moves to the bar and it is hidden on
        // the UI thread, which needs context to be an Activity.
        im.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        etContent.clearFocus();
                        rootView.requestFocus();
                        rootView.setVisibility(View.GONE);
                    }
                });
            }
        }, 100);
    }

    public void addEventListenerToView() {
        // Binds only when a listener is set; calling it again replaces the earlier handlers.
        if (eventListener != null) {
            if (etContent != null) {
                etContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etContent.setCursorVisible(true);
                    }
                });
            }
            if (btnSure != null) {
                btnSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        eventListener.onSureClick();
                    }
                });

            }

            if (btnFace != null) {
                btnFace.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        eventListener.onFaceClick();
                    }
                });
            }

            if (btnVoice != null) {
                btnVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        eventListener.onVoiceClick();
                    }
                });
            }


        }
    }

    /**
     * 获取输入框内容，目前只支持文字
     */
    public String getContent() {
        // The cast holds because getContent(int) returns only a String or null for TYPE_TEXT.
        return (String) getContent(TYPE_TEXT);
    }

    /**
     * 按类型获取输入框内容，不支持的类型返回 null
     */
    public Object getContent(int type) {
        // TYPE_TEXT falls through to null when the box or its text is missing; other types go
        // straight to null.
        switch (type) {
            case TYPE_TEXT:
                if (etContent != null && etContent.getEditableText() != null) {
                    return etContent.getEditableText().toString();
                }
        }
        return null;
    }

}
