/*
 * Runs an identity form: a number, first, middle and last name, birth date, location and an
 * uploaded card image, which it validates and submits, then shows the server's review status. The
 * fields panNumber, fullName, birthDate, selectedLocation and panImageUrl are filled by pickers,
 * upload callbacks and validation, and the submit call reads them. The image path runs from the
 * upload menu to a permission check, the gallery or camera, onActivityResult and uploadImage,
 * which stores the returned URL. A successful submit calls loadPanStatus again, which picks which
 * of the three root panels is visible.
 */
package com.alrara.mydream11.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.CricBoss11ApplicationLike;
import com.alrara.mydream11.bean.AreaListBean;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.PancardStats;
import com.alrara.mydream11.constants.Dot;

import api.ResponseObserver;
import api.profile.AccountApi;
import api.profile.UserApiCalls;
import app.base.SimpleFragment;
import app.config.Constants;
import app.dialog.UploadFailureDialog;
import app.dialog.KycDialog;
import app.dialog.UploadSuccessDialog;
import app.dialog.WhySubmitDialog;
import lib.core.app.filter.UpperCaseTransformation;
import app.util2.KeyboardUtils;
import lib.core.app.util2.MultipartUtils;
import app.util2.SnackbarUtils;
import app.util2.StringUtils;
import app.util2.UserSession;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

/**
 * All six clickable views registered in setupListeners share the single onClick below, which
 * dispatches on the view id.
 */
public class PanFragment extends SimpleFragment implements View.OnClickListener{
    /**
     * Each place that changes these three panels (initViews, both loadPanStatus callbacks) leaves
     * exactly one of them visible.
     */
    @BindView(R.id.sv_unverify_root)
    public ScrollView sv_unverify_root;
    @BindView(R.id.ll_under_review_root)
    public LinearLayout ll_under_review_root;
    @BindView(R.id.ll_verified_root)
    public LinearLayout ll_verified_root;

    @BindView(R.id.tv_upload_pan)
    public TextView tv_upload_pan;
    @BindView(R.id.et_pan_no)
    public EditText et_pan_no;
    @BindView(R.id.tv_error_pan_no)
    public TextView tv_error_pan_no;
    @BindView(R.id.et_first_name)
    public EditText et_first_name;
    @BindView(R.id.tv_error_first_name)
    public TextView tv_error_first_name;
    @BindView(R.id.et_middle_name)
    public EditText et_middle_name;
    @BindView(R.id.tv_error_middle_name)
    public TextView tv_error_middle_name;
    @BindView(R.id.et_last_name)
    public EditText et_last_name;
    @BindView(R.id.tv_error_last_name)
    public TextView tv_error_last_name;
    @BindView(R.id.tv_birth)
    public TextView tv_birth;
    @BindView(R.id.tv_birth_hint)
    public TextView tv_birth_hint;
    @BindView(R.id.tv_error_birth)
    public TextView tv_error_birth;
    @BindView(R.id.ll_birth)
    public LinearLayout ll_birth;
    @BindView(R.id.tv_location)
    public TextView tv_location;
    @BindView(R.id.tv_error_location)
    public TextView tv_error_location;
    @BindView(R.id.ll_location)
    public LinearLayout ll_location;
    @BindView(R.id.btn_submit)
    public Button btn_submit;
    @BindView(R.id.tv_kyc)
    public TextView tv_kyc;
    /**
     * Tick that is shown whenever panImageUrl is non-empty, at start-up from the session or after
     * an upload succeeds.
     */
    @BindView(R.id.iv_img_sucess)
    public ImageView iv_img_sucess;

    /**
     * Filled from the status response when status is 1.
     */
    @BindView(R.id.tv_verfied_pan_no)
    public TextView tv_verfied_pan_no;

    /**
     * These two review fields are filled from the status response for any status other than 1.
     */
    @BindView(R.id.et_review_pan_name)
    public EditText et_review_pan_name;
    @BindView(R.id.et_review_pan_num)
    public EditText et_review_pan_num;
    @BindView(R.id.tv_review_why)
    public TextView tv_review_why;


    /**
     * Set by openCamera and read back in onActivityResult, because the camera writes its image to
     * this file and returns no data.
     */
    public File photoFile;
    /**
     * A file URI below API 24 and a FileProvider content URI from then on, passed to the camera as
     * EXTRA_OUTPUT.
     */
    public Uri photoUri;
    /**
     * Built on first use only, so its date bounds are computed once and kept while the field holds
     * it.
     */
    public DatePickerDialog datePickerDialog;
    public KycDialog kycDialog;
    /**
     * Uppercased number, assigned only when validation accepts it.
     */
    public String panNumber;
    public String fullName;
    /**
     * Text in dd/MM/yyyy form set by the date picker. It stays null until a date is picked, and
     * null fails validation.
     */
    public String birthDate;
    /**
     * Set only from an index into locations chosen in the location dialog.
     */
    public String selectedLocation;
    /**
     * Starts from the session and is replaced by the URL returned from a successful upload.
     * Validation requires it to be non-empty.
     */
    public String panImageUrl;

    /**
     * Stays null until loadAreaList gets a non-null list, and onClick fetches again while it is
     * null or empty.
     */
    public String[] locations;
    public UploadSuccessDialog uploadDialog;
    public UploadFailureDialog errorDialog;
    public WhySubmitDialog reviewDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pan;
    }

    @Override
    public void initViews() {
        // Created up front because the upload callbacks only show these dialogs when the fields
        // are non-null.
        uploadDialog = new UploadSuccessDialog(getActivity());
        errorDialog = new UploadFailureDialog(getActivity());
        panImageUrl = UserSession.getPanUrl();
        if (TextUtils.isEmpty(panImageUrl)) {
            iv_img_sucess.setVisibility(View.GONE);
        } else {
            iv_img_sucess.setVisibility(View.VISIBLE);
        }
        // The form panel is shown first. loadPanStatus may switch panels when its response
        // arrives, and loadAreaList(false) prefetches locations without opening the list.
        hideErrorViews();
        setupListeners();
        sv_unverify_root.setVisibility(View.VISIBLE);
        ll_under_review_root.setVisibility(View.GONE);
        ll_verified_root.setVisibility(View.GONE);
        loadPanStatus();
        loadAreaList(false);
    }

    /**
     * INVISIBLE, unlike GONE, keeps each label's space in the layout, so showing an error later
     * does not shift the form.
     */
    private void hideErrorViews() {
        tv_error_pan_no.setVisibility(View.INVISIBLE);
        tv_error_first_name.setVisibility(View.INVISIBLE);
        tv_error_middle_name.setVisibility(View.INVISIBLE);
        tv_error_last_name.setVisibility(View.INVISIBLE);
        tv_error_birth.setVisibility(View.INVISIBLE);
        tv_error_location.setVisibility(View.INVISIBLE);
    }

    private void setupListeners() {
        tv_kyc.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        ll_location.setOnClickListener(this);
        ll_birth.setOnClickListener(this);
        tv_upload_pan.setOnClickListener(this);
        tv_review_why.setOnClickListener(this);
        // A DigitsKeyListener subclass limits typed characters to the returned set. Returning
        // TYPE_CLASS_TEXT makes the keyboard a text keyboard instead of a numeric one. This field
        // takes only ASCII letters and digits.
        et_pan_no.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT;
            }

            @Override
            public char[] getAcceptedChars() {
                return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
            }
        });
        // A TransformationMethod changes only the displayed text, and getText still returns what
        // was typed, so isInputValid uppercases the value itself.
        et_pan_no.setTransformationMethod(new UpperCaseTransformation());
        // The three name fields accept ASCII letters, space, apostrophe and period.
        et_first_name.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT;
            }

            @Override
            public char[] getAcceptedChars() {
                return "'. abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
            }
        });
        et_middle_name.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT;
            }

            @Override
            public char[] getAcceptedChars() {
                return "'. abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
            }
        });
        et_last_name.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT;
            }

            @Override
            public char[] getAcceptedChars() {
                return "'. abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
            }
        });
    }

    /**
     * Checks every field without stopping at the first failure, so all error labels update in one
     * pass. As side effects it sets panNumber and fullName. The middle name is optional and its
     * error label is never shown. For example, an empty first name and no birth date show both
     * labels and return false. A missing image shows a snackbar instead of a label.
     */
    private boolean isInputValid() {
        boolean valid = true;
        // The number is uppercased before the check and before it is stored, so lowercase input is
        // accepted in the same way as uppercase.
        if (StringUtils.isValidPan(et_pan_no.getText().toString().toUpperCase())) {
            tv_error_pan_no.setVisibility(View.INVISIBLE);
            panNumber = et_pan_no.getText().toString().toUpperCase();
        } else {
            tv_error_pan_no.setVisibility(View.VISIBLE);
            valid = false;
        }

        String firstName = et_first_name.getText().toString();
        if (firstName.length() > 0) {
            tv_error_first_name.setVisibility(View.INVISIBLE);
        } else {
            tv_error_first_name.setVisibility(View.VISIBLE);
            valid = false;
        }
        String middleName = et_middle_name.getText().toString();
        String lastName = et_last_name.getText().toString();
        if (lastName.length() > 0) {
            tv_error_last_name.setVisibility(View.INVISIBLE);
        } else {
            tv_error_last_name.setVisibility(View.VISIBLE);
            valid = false;
        }
        // The non-empty parts are joined with single spaces and cut to 64 characters. For example,
        // 40 + 0 + 30 characters and one space gives 71, and the first 64 are kept.
        fullName = TextUtils.isEmpty(middleName) ? firstName + " " + lastName : firstName + " " + middleName + " " + lastName;
        if (fullName.length() > 64) {
            fullName = fullName.substring(0, 64);
        }

        // birthDate can only be set by the date picker, so this reports whether a date has been
        // picked.
        if (!TextUtils.isEmpty(birthDate)) {
            tv_error_birth.setVisibility(View.INVISIBLE);
        } else {
            tv_error_birth.setVisibility(View.VISIBLE);
            valid = false;
        }

        // An empty location fails validation and shows the inline error text.
        if (TextUtils.isEmpty(selectedLocation)) {
            tv_error_location.setVisibility(View.VISIBLE);
            valid = false;
        } else {
            tv_error_location.setVisibility(View.INVISIBLE);
        }

        if (TextUtils.isEmpty(panImageUrl)) {
            valid = false;
            SnackbarUtils.showShortAlert(getActivity(), getResources().getString(R.string.pan_no_img));
        }
        return valid;
    }

    @Override
    public void onClick(View view) {
        // Every branch first hides the soft keyboard from the focused view.
        switch (view.getId()) {
            case R.id.btn_submit:
                KeyboardUtils.hideKeyboardFromFocus(getActivity());
                if (isInputValid()) {
                    // Reports an event when the submit request is sent. Nothing is sent when
                    // validation fails.
                    UserApiCalls.reportDot(Dot.UPLOAD_PAN_INFO_BUTTON.getValue(), "", new ResponseObserver(false));
                    // Sends the values that isInputValid just stored, together with the session's
                    // user id and phone.
                    AccountApi.submitPancard(birthDate, selectedLocation, panNumber, panImageUrl, fullName, UserSession.getUserId(), UserSession.getPhone2(), new ResponseObserver<JsonResult>() {
                        @Override
                        public void onSuccess(JsonResult data) {
                            UserApiCalls.reportDot(Dot.UPLOAD_PAN_INFO_SUCCESS.getValue(), "", new ResponseObserver(false));
                            // Queries the status again so the panels switch away from the form
                            // after a successful submit.
                            loadPanStatus();
                        }
                    });
                }
                break;
            case R.id.tv_kyc:
                KeyboardUtils.hideKeyboardFromFocus(getActivity());
                showKycDialog();
                break;
            case R.id.ll_location:
                KeyboardUtils.hideKeyboardFromFocus(getActivity());
                // If the prefetch has not yet filled locations, loadAreaList(true) fetches the
                // list and opens it when the data arrives.
                if (locations != null && locations.length > 0) {
                    showLocationDialog();
                } else {
                    loadAreaList(true);
                }
                break;
            case R.id.ll_birth:
                KeyboardUtils.hideKeyboardFromFocus(getActivity());
                showBirthDatePicker();
                break;
            case R.id.tv_upload_pan:
                KeyboardUtils.hideKeyboardFromFocus(getActivity());
                showUploadOptions();
                // The event is reported when the menu opens, whichever option the user then picks.
                UserApiCalls.reportDot(Dot.UPLOAD_PAN_IMG_BUTTON.getValue(), "", new ResponseObserver(false));
                break;
            case R.id.tv_review_why:
                KeyboardUtils.hideKeyboardFromFocus(getActivity());
                showReviewDialog();
                break;
        }
    }

    private void showReviewDialog() {
        if (reviewDialog == null) {
            reviewDialog = new WhySubmitDialog(getActivity());
        }
        reviewDialog.show();
    }

    /**
     * The position of each item must match the switch below: index 0 is the gallery and index 1 is
     * the camera.
     */
    private void showUploadOptions() {
        String[] items = new String[2];
        items[0] = getResources().getString(R.string.pan_dialog_item_gallery_image);
        items[1] = getResources().getString(R.string.pan_dialog_item_Camera);

        new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.pan_dialog_title))
                .setItems(items, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                requestStoragePermission();
                                break;
                            case 1:
                                requestCameraPermission();
                        }
                    }
                })
                .setCancelable(true)
                .create().show();
    }

    /**
     * Picks from the external image store. The result comes back to onActivityResult under
     * firstRequestCode.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, Constants.firstRequestCode);
    }

    /**
     * The file is named by the current time in milliseconds inside the external cache dir. A
     * createNewFile failure is only logged, and the camera is still launched.
     */
    private void openCamera() {
        photoFile = new File(getActivity().getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        if (!photoFile.exists()) {
            try {
                photoFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (Build.VERSION.SDK_INT < 24) {
            photoUri = Uri.fromFile(photoFile);
        } else {
            // FileProvider.getUriForFile needs this authority string to match a provider declared
            // for the app. Otherwise the call throws.
            photoUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileProvider", photoFile);
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, Constants.secondRequestCode);
    }

    private void showKycDialog() {
        if (kycDialog == null) {
            kycDialog = new KycDialog(getActivity());
        }
        kycDialog.show();
    }

    /**
     * The newest selectable date is today's day and month 18 years back, and the oldest is 100
     * years back. In year Y the picker opens on the same day and month in Y−18, its upper limit.
     */
    public void showBirthDatePicker() {
        if (datePickerDialog == null) {
            Calendar maxDateC = Calendar.getInstance();
            maxDateC.set(maxDateC.get(Calendar.YEAR) - 18, maxDateC.get(Calendar.MONTH), maxDateC.get(Calendar.DAY_OF_MONTH));
            Calendar minDateC = Calendar.getInstance();
            minDateC.set(minDateC.get(Calendar.YEAR) - 100, minDateC.get(Calendar.MONTH), minDateC.get(Calendar.DAY_OF_MONTH));

            datePickerDialog =  new DatePickerDialog(getActivity(),
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                            // DatePicker months are zero-based, so 1 is added. Day and month are
                            // padded to two digits: day 5 and month index 2 give "05/03/" followed
                            // by the year.
                            int showMonth = month + 1;
                            String dayString;
                            String monthString;
                            if (day > 9) {
                                dayString = String.valueOf(day);
                            } else {
                                dayString = "0" + day;
                            }
                            if (showMonth > 9) {
                                monthString = String.valueOf(showMonth);
                            } else {
                                monthString = "0" + showMonth;
                            }
                            birthDate = dayString + "/" + monthString + "/" + year;
                            tv_birth.setText(birthDate);

                        }
                    }, maxDateC.get(Calendar.YEAR), maxDateC.get(Calendar.MONTH), maxDateC.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.getDatePicker().setMaxDate(maxDateC.getTime().getTime());
            datePickerDialog.getDatePicker().setMinDate(minDateC.getTime().getTime());
        }
        datePickerDialog.show();
    }

    private void showLocationDialog() {
        new AlertDialog.Builder(getActivity())
                .setItems(locations, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only an index inside the array updates both the stored location and the
                        // label.
                        if (i >= 0 && i < locations.length) {
                            selectedLocation = locations[i];
                            tv_location.setText(locations[i]);
                        }
                    }
                })
                .setCancelable(true)
                .create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera result: the Intent is not read because the image is in photoFile. Upload
        // exceptions are logged and the failure dialog is shown.
        if (requestCode == Constants.secondRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    uploadImage(photoFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (errorDialog != null) {
                        errorDialog.show();
                    }
                }
            }
        } else if (requestCode == Constants.firstRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Gallery result: the Uri must resolve to an existing local File. Otherwise
                // nothing is uploaded and no dialog is shown.
                Uri dataUri = data.getData();
                File uploadFile = getFileFromUri(dataUri, getActivity());
                if (uploadFile != null && uploadFile.exists()) {
                    uploadImage(uploadFile);
                }
            }
        }
    }

    /**
     * Reads the MediaStore DATA column for a filesystem path. Returns null for a null Uri, a null
     * or empty cursor, a missing column or an empty path. The cursor is closed before the File is
     * built.
     */
    private File getFileFromContentUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        File file = null;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver()
                .query(uri, filePathColumn, null, null, null);
        if (cursor != null) {
            String filePath = null;
            try {
                int columeIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (cursor.moveToFirst() && columeIndex >= 0) {
                    filePath = cursor.getString(columeIndex);
                }
            } finally {
                cursor.close();
            }
            if (!TextUtils.isEmpty(filePath)) {
                file = new File(filePath);
            }
        }
        return file;
    }

    /**
     * Content URIs are looked up through the MediaStore query, file URIs use their path directly,
     * and any other scheme gives null.
     */
    public File getFileFromUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        switch (uri.getScheme()) {
            case ContentResolver.SCHEME_CONTENT:
                return getFileFromContentUri(uri, context);
            case ContentResolver.SCHEME_FILE:
                return new File(uri.getPath());
            default:
                return null;
        }
    }

    /**
     * Opens the camera at once if permission is already held. Otherwise it asks through
     * RxPermissions, whose requestEach emits one result for the single permission. A denial does
     * nothing.
     */
    private void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            new RxPermissions(getActivity())
                    .requestEach(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                openCamera();
                            }
                        }
                    });
        }
    }

    /**
     * Same flow as the camera request, but the permission checked is WRITE_EXTERNAL_STORAGE and a
     * grant opens the gallery.
     */
    private void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            openGallery();
        } else {
            new RxPermissions(getActivity())
                    .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                openGallery();
                            }
                        }
                    });
        }
    }

    /**
     * Only a success with a non-empty URL is accepted. The URL goes into the field and the
     * session, so validation passes and later screens show the tick. An error code or a throwable
     * shows the failure dialog, and the error message is not shown.
     */
    private void uploadImage(File imageFile) {
        // The file is wrapped as a multipart image part using the application context before it is
        // sent.
        AccountApi.uploadImage(MultipartUtils.createImagePart(CricBoss11ApplicationLike.getApplicationContext(), imageFile), new ResponseObserver<JsonResult<String>>() {
            @Override
            public void onSuccess(JsonResult<String> data) {
                if (data != null && !TextUtils.isEmpty(data.getData())) {
                    UserApiCalls.reportDot(Dot.UPLOAD_PAN_IMG_SUCCESS.getValue(), "", new ResponseObserver(false));
                    panImageUrl = data.getData();
                    UserSession.setPanUrl(panImageUrl);
                    iv_img_sucess.setVisibility(View.VISIBLE);
                    if (uploadDialog != null) {
                        uploadDialog.show();
                    }
                }
            }

            @Override
            public void onErrorCode(long code) {
                if(errorDialog != null) {
                    errorDialog.show();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if(errorDialog != null) {
                    errorDialog.show();
                }
            }

            @Override
            public void showErrorMessage(long code, String message) {
            }
        });
    }

    /**
     * A non-null response always hides the form. Status 1 shows the verified panel with the
     * number, and any other status shows the review panel with the number and name.
     */
    private void loadPanStatus() {
        AccountApi.getPancardStats(UserSession.getUserId(), new ResponseObserver<PancardStats>() {

            @Override
            public void onSuccess(PancardStats data) {
                if (data != null) {
                    sv_unverify_root.setVisibility(View.GONE);
                    if (data.getStatus() == 1) {
                        ll_under_review_root.setVisibility(View.GONE);
                        ll_verified_root.setVisibility(View.VISIBLE);
                        tv_verfied_pan_no.setText(data.getPancardId());
                    } else {
                        ll_under_review_root.setVisibility(View.VISIBLE);
                        ll_verified_root.setVisibility(View.GONE);
                        et_review_pan_num.setText(data.getPancardId());
                        et_review_pan_name.setText(data.getRealname());
                    }
                }
            }

            @Override
            public void onErrorCode(long code) {
                // Only code 10047 resets to the form panel. Any other error code leaves the panels
                // as they are.
                if (code == 10047L) {
                    sv_unverify_root.setVisibility(View.VISIBLE);
                    ll_under_review_root.setVisibility(View.GONE);
                    ll_verified_root.setVisibility(View.GONE);
                }
            }

            @Override
            public void showErrorMessage(long code, String message) {
            }
        });
    }

    /**
     * When showDialog is true, the list opens as soon as the data arrives. That case is used when
     * the user tapped location before any list was loaded.
     */
    private void loadAreaList(final boolean showDialog) {
        AccountApi.getAreaList(new DisposableObserver<AreaListBean>() {
            @Override
            public void onNext(AreaListBean data) {
                if (data != null && data.getData() != null && data.getData().getList() != null) {
                    // The array is sized to the list so toArray fills it in place. An empty list
                    // gives a zero-length array, and onClick then fetches again.
                    locations = new String[data.getData().getList().size()];
                    data.getData().getList().toArray(locations);
                    if (showDialog) {
                        showLocationDialog();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Only calls the superclass. The ButterKnife unbinding is not done here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
