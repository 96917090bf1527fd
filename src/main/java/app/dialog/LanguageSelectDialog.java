/*
 * Lets the user pick one of four app languages from a two-column grid and, when the pick differs
 * from the stored "sp_language" tag, applies it through LocaleUtils and restarts a target
 * activity. show() rebuilds the list from the stored tag each time and picks the buttons by
 * whether targetActivity is SplashActivity: there only skip is visible and a tap on a grid item
 * applies the language at once; elsewhere close and save appear and saving applies it.
 * applySelectedLanguage maps the adapter's selected position into the list, and navigateToTarget
 * finishes the tracked activities before starting targetActivity. A restart happens only if
 * showWithTarget has set a target.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.CricBoss11ApplicationLike;
import com.alrara.mydream11.activity.SplashActivity;
import com.alrara.mydream11.adapter.LanguageAdapter2;
import com.alrara.mydream11.bean.LanguageBean;
import com.alrara.mydream11.constants.Dot;

import api.ResponseObserver;
import api.profile.UserApiCalls;
import app.cache.ActivityStack;
import app.util2.LocaleUtils;
import app.util2.SharedPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 默认语言选择弹框
 */
public class LanguageSelectDialog extends Dialog {
    public Activity activity;

    public LanguageSelectDialog(@NonNull Activity context) {
        super(context);
        this.activity = context;
    }

    public LanguageSelectDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }

    public LanguageSelectDialog(@NonNull Activity context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.activity = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_switch_language_2);
        this.setCanceledOnTouchOutside(false);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_transparent)));
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
    }

    @Override
    public void show() {
        super.show();
        // super.show() runs first because on the first showing it triggers onCreate, which creates
        // adapter and titleText; buildLanguageList and the lines below would hit null fields if
        // called before it.
        buildLanguageList();
        titleText.setText(activity.getString(R.string.dialog_language_title_select));
        // Compared by class identity; a null targetActivity, as when show() is called without
        // showWithTarget, takes the else branch with close and save visible.
        if (targetActivity == SplashActivity.class) {
            closeButton.setVisibility(View.GONE);
            skipButton.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
            skipButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.VISIBLE);
        }
    }

    // 语言列表
    public List<LanguageBean> languages = new ArrayList<>();

    // 构建语言列表
    private void buildLanguageList() {
        // The empty default matches none of the four codes, so when no language is stored every
        // item starts unselected.
        String tag = (String) SharedPrefs.getValue(activity, "sp_language", "");

        // 构建列表数据
        LanguageBean languageBean1 = new LanguageBean();
        languageBean1.setSpLanguage("hi");
        languageBean1.setSelect("hi".equals(tag));
        languageBean1.setName(activity.getString(R.string.language_hindi));
        languageBean1.setResId(R.mipmap.ic_hindi);

        LanguageBean languageBean2 = new LanguageBean();
        languageBean2.setSpLanguage("en");
        languageBean2.setSelect("en".equals(tag));
        languageBean2.setName(activity.getString(R.string.language_english));
        languageBean2.setResId(R.mipmap.ic_english);

        LanguageBean languageBean3 = new LanguageBean();
        languageBean3.setSpLanguage("te");
        languageBean3.setSelect("te".equals(tag));
        languageBean3.setName(activity.getString(R.string.language_telugu));
        languageBean3.setResId(R.mipmap.ic_telugu);

        LanguageBean languageBean4 = new LanguageBean();
        languageBean4.setSpLanguage("ta");
        languageBean4.setSelect("ta".equals(tag));
        languageBean4.setName(activity.getString(R.string.language_tamil));
        languageBean4.setResId(R.mipmap.ic_tamil);

        // The same list instance was handed to the adapter in initViews, so it is cleared and
        // refilled in place; the add order hi, en, te, ta fixes the positions the adapter reports,
        // e.g. position 1 is English.
        languages.clear();
        languages.add(languageBean1);
        languages.add(languageBean2);
        languages.add(languageBean3);
        languages.add(languageBean4);
        adapter.setLanguages(languages);
    }

    public TextView titleText;
    public TextView saveButton;
    public TextView skipButton;
    public ImageView closeButton;
    public RecyclerView recyclerView;

    // 适配器
    public LanguageAdapter2 adapter;

    private void initViews() {
        titleText = (TextView) findViewById(R.id.tv_switch_language);
        saveButton = (TextView) findViewById(R.id.tv_save);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        skipButton = (TextView) findViewById(R.id.tv_skip);
        recyclerView = (RecyclerView) findViewById(R.id.rv);

        // Two columns lay the four entries out as a 2x2 grid; the next line turns off change
        // animations so rebinding an item on selection does not cross-fade.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new LanguageAdapter2(activity, languages);
        adapter.setListener(new LanguageAdapter2.LanguageSelectListener() {
            @Override
            public void onLanguageSelected(int language) {
                // 实时语言切换
                if (targetActivity == SplashActivity.class) {
                    // In the splash flow a tap applies the choice immediately, with no save step
                    // and without dismissing the dialog; elsewhere the choice waits for
                    // saveButton.
                    applySelectedLanguage();
                }
                if (listener != null) {
                    // The listener gets the adapter's int argument unchanged in every flow, even
                    // when the tapped language matches the stored one.
                    listener.onLanguageSelected(language);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // 确认按钮
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    dismiss();
                }
                // 执行语言切换操作，根据选中的语言进行相应的操作
                applySelectedLanguage();
            }
        });

        // 关闭按钮
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        // 跳过逻辑
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    dismiss();
                }
                // Skipping closes the dialog and calls reportDot with the "Auto" label; it changes
                // no locale and starts no activity.
                UserApiCalls.reportDot(Dot.SWITCH_LANGUAGE.getValue(), "Auto", new ResponseObserver(false));
            }
        });
    }

    // 应用选中的语言
    private void applySelectedLanguage() {
        // The tag is read again here instead of reusing the one from buildLanguageList, so it
        // reflects any change made after the dialog was shown.
        String tag = (String) SharedPrefs.getValue(CricBoss11ApplicationLike.getApplicationContext(), "sp_language", "");
        int position = adapter.getSelectedPosition();

        // Position -1 is treated as no selection. With a stored tag, the app goes back to the
        // first system locale and the target restarts; with no stored tag there is nothing to
        // undo, so control falls to the range check below and returns.
        if (position == -1 && !TextUtils.isEmpty(tag)) {
            UserApiCalls.reportDot(Dot.SWITCH_LANGUAGE.getValue(), "Auto", new ResponseObserver(false));

            Locale locale = LocaleUtils.getSystemLocales().get(0);
            String language = locale.getLanguage();
            String country = locale.getCountry();
            LocaleUtils.setLanguage(activity, language, country);
            LocaleUtils.setLanguage(activity, null, null);
            navigateToTarget();
            return;
        }

        // Guards the list lookup against -1 with an empty tag and against any position past the
        // four entries.
        if (position < 0 || position >= languages.size()) {
            return;
        }
        LanguageBean languageBean = languages.get(position);
        // Each case acts only when the chosen code differs from the stored tag. Example: stored
        // "hi", user picks position 1, which holds "en"; "en" differs from "hi", so reportDot gets
        // "English", the locale becomes en-US and the target restarts. Picking the stored language
        // does nothing.
        switch (languageBean.getSpLanguage()) {
            case "en":
                // 英文
                if (!"en".equals(tag)) {
                    UserApiCalls.reportDot(Dot.SWITCH_LANGUAGE.getValue(), "English", new ResponseObserver(false));
                    LocaleUtils.setLanguage(activity, "en", "US");
                    navigateToTarget();
                }
                break;
            case "hi":
                // 印地语
                if (!"hi".equals(tag)) {
                    UserApiCalls.reportDot(Dot.SWITCH_LANGUAGE.getValue(), "Hindi", new ResponseObserver(false));
                    LocaleUtils.setLanguage(activity, "hi", "IN");
                    navigateToTarget();
                }
                break;
            case "ta":
                // 泰米尔语
                if (!"ta".equals(tag)) {
                    UserApiCalls.reportDot(Dot.SWITCH_LANGUAGE.getValue(), "Tamil", new ResponseObserver(false));
                    LocaleUtils.setLanguage(activity, "ta", "IN");
                    navigateToTarget();
                }
                break;
            case "te":
                // 泰卢固语
                if (!"te".equals(tag)) {
                    UserApiCalls.reportDot(Dot.SWITCH_LANGUAGE.getValue(), "Telugu", new ResponseObserver(false));
                    LocaleUtils.setLanguage(activity, "te", "IN");
                    navigateToTarget();
                }
                break;
        }
    }

    // 导航到目标 Activity
    private void navigateToTarget() {
        // With no target, the locale change made by applySelectedLanguage still stands but no
        // activity is finished or started.
        if (targetActivity != null) {
            ActivityStack.getInstance().finishAll();
            Intent intent = new Intent(activity, targetActivity);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    /**
     * Set only by showWithTarget; it decides both the button layout in show() and whether
     * navigateToTarget restarts anything.
     */
    public Class targetActivity;  // Activity

    public void showWithTarget(Class targetActivity) {
        this.targetActivity = targetActivity;
        show();
    }

    // 对外接口
    public interface LanguageSelectListener {
        void onLanguageSelected(int position); // 语言选择事件
    }

    /**
     * Null-checked when an item is selected; it may come from the constructor or setListener.
     */
    public LanguageSelectListener listener;

    public LanguageSelectDialog(@NonNull Activity context, LanguageSelectListener listener) {
        super(context);
        this.activity = context;
        this.listener = listener;
    }

    public void setListener(LanguageSelectListener listener) {
        this.listener = listener;
    }
}
