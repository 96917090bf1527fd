/*
 * Offers five language choices, a system default plus English, Hindi, Tamil and Telugu, as radio
 * buttons split across two RadioGroups, and applies the saved choice through LocaleUtils. The two
 * groups' listeners clear each other so that only one button in either group is checked, and they
 * record the choice in selectedLanguage as a code from 0 to 4. initRadioSelection seeds that code
 * and the checked button from the stored "sp_language" tag on creation and on every show. On save,
 * applyLanguage acts only when the code differs from the stored tag; navigateToTarget then
 * notifies the listener and restarts targetActivity if one was set.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.CricBoss11ApplicationLike;
import com.alrara.mydream11.constants.Dot;

import api.ResponseObserver;
import api.profile.UserApiCalls;
import app.cache.ActivityStack;
import app.util2.LocaleUtils;
import app.util2.SharedPrefs;

import java.util.Locale;

/**
 * 切换语言弹框
 */
public class SwitchLanguageDialog extends Dialog {
    public Activity activity;

    public SwitchLanguageDialog(@NonNull Activity context) {
        super(context);
        this.activity = context;
    }

    public SwitchLanguageDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }

    public SwitchLanguageDialog(@NonNull Activity context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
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
        this.setContentView(R.layout.dialog_switch_language);
        this.setCanceledOnTouchOutside(false);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_transparent)));
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
    }

    @Override
    public void show() {
        super.show();
        // Re-seeding on every show discards a choice left unsaved when the dialog was last closed;
        // it comes after super.show() because the radio fields are assigned in onCreate on the
        // first showing.
        initRadioSelection();

        // 根据目标 Activity 设置标题
        if (targetActivity != null && targetActivity.getName().equalsIgnoreCase("com.alrara.mydream11.activity.SplashActivity")) {
            titleText.setText(activity.getString(R.string.dialog_language_title_select));
        } else {
            titleText.setText(activity.getString(R.string.dialog_language_title));
        }
    }

    public TextView titleText;
    public TextView saveButton;
    public ImageView closeButton;

    /**
     * rb_auto, rb_english and rb_hindi are handled by languageGroup and rb_tamil and rb_telugu by
     * otherLanguageGroup, so exclusivity across both groups is kept by hand in the listeners
     * below. selectedLanguage holds 0 for auto, 1 English, 2 Hindi, 3 Tamil, 4 Telugu.
     */
    public RadioGroup languageGroup;
    public RadioGroup otherLanguageGroup;
    public RadioButton autoButton;    // 系统默认
    public RadioButton englishButton;
    public RadioButton hindiButton;
    public RadioButton tamilButton;
    public RadioButton teluguButton;

    // 选中的语言
    public int selectedLanguage;

    private void initViews() {
        titleText = (TextView) findViewById(R.id.tv_switch_language);
        saveButton = (TextView) findViewById(R.id.tv_save);
        closeButton = (ImageView) findViewById(R.id.iv_close);

        languageGroup = (RadioGroup) findViewById(R.id.rg);
        otherLanguageGroup = (RadioGroup) findViewById(R.id.rg2);
        autoButton = (RadioButton) findViewById(R.id.rb_auto);
        englishButton = (RadioButton) findViewById(R.id.rb_english);
        hindiButton = (RadioButton) findViewById(R.id.rb_hindi);
        tamilButton = (RadioButton) findViewById(R.id.rb_tamil);
        teluguButton = (RadioButton) findViewById(R.id.rb_telugu);

        // 确认按钮
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    dismiss();
                }
                // 执行语言切换操作，根据选中的语言进行相应的操作
                applyLanguage();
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

        // 选取语言
        languageGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // clearCheck on the other group fires that group's listener with id -1, which
                // matches no case, so the code set here is not overwritten. The isChecked guard
                // skips callbacks whose reported button is not checked.
                switch (i) {
                    case R.id.rb_auto:
                        if (autoButton.isChecked()) {
                            // 重置其他 RadioGroup 的选择
                            otherLanguageGroup.clearCheck();
                            selectedLanguage = 0;
                        }
                        break;
                    case R.id.rb_english:
                        if (englishButton.isChecked()) {
                            // 重置其他 RadioGroup 的选择
                            otherLanguageGroup.clearCheck();
                            selectedLanguage = 1;
                        }
                        break;
                    case R.id.rb_hindi:
                        if (hindiButton.isChecked()) {
                            // 重置其他 RadioGroup 的选择
                            otherLanguageGroup.clearCheck();
                            selectedLanguage = 2;
                        }
                        break;
                }
            }
        });

        otherLanguageGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_tamil:
                        if (tamilButton.isChecked()) {
                            // 重置其他 RadioGroup 的选择
                            languageGroup.clearCheck();
                            selectedLanguage = 3;
                        }
                        break;
                    case R.id.rb_telugu:
                        if (teluguButton.isChecked()) {
                            // 重置其他 RadioGroup 的选择
                            languageGroup.clearCheck();
                            selectedLanguage = 4;
                        }
                        break;
                }
            }
        });

        // Runs after both listeners are attached, so setChecked inside it goes through them,
        // clearing the opposite group as well as setting selectedLanguage.
        initRadioSelection();
    }

    // 导航到目标 Activity
    private void navigateToTarget() {
        // Reached only after applyLanguage has changed the locale, so the listener hears of
        // applied changes only, with the 0 to 4 code, before any restart.
        if (listener != null) {
            listener.onLanguageChanged(selectedLanguage);
        }
        if (targetActivity != null) {
            // Finishes every tracked activity, then starts the target fresh so it is built under
            // the new locale. Without a target nothing is restarted.
            ActivityStack.getInstance().finishAll();
            Intent intent = new Intent(activity, targetActivity);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    // 执行语言切换
    private void applyLanguage() {
            // 应用选中的语言
            switch (selectedLanguage) {
                // Every case reads the stored tag again and does nothing when it already matches
                // the choice. Code 0 acts only when some tag is stored, moving back to the first
                // system locale. Example: stored "ta", English checked so selectedLanguage is 1;
                // "en" differs from "ta", so the locale becomes en-US and navigateToTarget runs. A
                // value outside 0 to 4 matches no case and nothing happens.
                case 0:
                    // 系统默认
                    String tag0 = (String) SharedPrefs.getValue(CricBoss11ApplicationLike.getApplicationContext(), "sp_language", "");
                    if (!TextUtils.isEmpty(tag0)) {
                        UserApiCalls.bindPhone(Dot.SWITCH_LANGUAGE.getValue(), "Auto", new ResponseObserver(false));

                        Locale locale = LocaleUtils.getSystemLocales().get(0);
                        String language = locale.getLanguage();
                        String country = locale.getCountry();
                        LocaleUtils.setLanguage(activity, language, country);
                        LocaleUtils.setLanguage(activity, null, null);
                        navigateToTarget();
                    }
                    break;
                case 1:
                    // 英文
                    String tag1 = (String) SharedPrefs.getValue(CricBoss11ApplicationLike.getApplicationContext(), "sp_language", "");
                    if (!"en".equals(tag1)) {
                        UserApiCalls.bindPhone(Dot.SWITCH_LANGUAGE.getValue(), "English", new ResponseObserver(false));
                        LocaleUtils.setLanguage(activity, "en", "US");
                        navigateToTarget();
                    }
                    break;
                case 2:
                    // 印地语
                    String tag2 = (String) SharedPrefs.getValue(CricBoss11ApplicationLike.getApplicationContext(), "sp_language", "");
                    if (!"hi".equals(tag2)) {
                        UserApiCalls.bindPhone(Dot.SWITCH_LANGUAGE.getValue(), "Hindi", new ResponseObserver(false));
                        LocaleUtils.setLanguage(activity, "hi", "IN");
                        navigateToTarget();
                    }
                    break;
                case 3:
                    // 泰米尔语
                    String tag3 = (String) SharedPrefs.getValue(CricBoss11ApplicationLike.getApplicationContext(), "sp_language", "");
                    if (!"ta".equals(tag3)) {
                        UserApiCalls.bindPhone(Dot.SWITCH_LANGUAGE.getValue(), "Tamil", new ResponseObserver(false));
                        LocaleUtils.setLanguage(activity, "ta", "IN");
                        navigateToTarget();
                    }
                    break;
                case 4:
                    // 泰卢固语
                    String tag4 = (String) SharedPrefs.getValue(CricBoss11ApplicationLike.getApplicationContext(), "sp_language", "");
                    if (!"te".equals(tag4)) {
                        UserApiCalls.bindPhone(Dot.SWITCH_LANGUAGE.getValue(), "Telugu", new ResponseObserver(false));
                        LocaleUtils.setLanguage(activity, "te", "IN");
                        navigateToTarget();
                    }
                    break;
            }
    }

    private void initRadioSelection() {
        String tag = (String) SharedPrefs.getValue(CricBoss11ApplicationLike.getApplicationContext(), "sp_language", "");
        // Any tag other than the four codes, including the empty default, falls to the
        // system-default button.
        switch (tag) {
            case "en":
                // 英文
                selectedLanguage = 1;
                englishButton.setChecked(true);
                break;
            case "hi":
                // 印地语
                selectedLanguage = 2;
                hindiButton.setChecked(true);
                break;
            case "ta":
                // 泰米尔语
                selectedLanguage = 3;
                tamilButton.setChecked(true);
                break;
            case "te":
                // 泰卢固语
                selectedLanguage = 4;
                teluguButton.setChecked(true);
                break;
            default:
                selectedLanguage = 0;
                autoButton.setChecked(true);
                break;
        }
    }

    /**
     * Set by showWithTarget; it picks the title and whether navigateToTarget restarts an activity.
     * Left null, a save still changes the locale and notifies the listener but starts nothing.
     */
    public Class targetActivity;  // Activity

    public void showWithTarget(Class targetActivity) {
        this.targetActivity = targetActivity;
        show();
    }

    // 对外接口
    public interface LanguageChangeListener {
        void onLanguageChanged(int language); // 语言选择事件
    }

    /**
     * Read only when a change is applied; may be null, or set by the constructor or setListener.
     */
    public LanguageChangeListener listener;

    public SwitchLanguageDialog(@NonNull Activity context, LanguageChangeListener listener) {
        super(context);
        this.activity = context;
        this.listener = listener;
    }

    public void setListener(LanguageChangeListener listener) {
        this.listener = listener;
    }
}
