/*
 * Lets the user propose a new time, date, address and message for the date identified by DATE_ID,
 * and sends them as a ChangeDateRequest. onCreate reads the date id and recipient name from the
 * arguments. onCreateDialog fills the fields with the current time and date, and the pickers
 * overwrite bookTime and bookDate as formatted strings. Send joins those two strings, parses them,
 * and checks the lead time, the address and the message in that order. It then shows a blocking
 * progress dialog until the request callback hides it and shows a notice chosen by the response
 * code.
 */
package com.melnera.dating.dialog;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.melnera.dating.R;
import com.melnera.dating.api.request.ChangeDateRequest;
import com.melnera.dating.api.response.BookResponse;
import com.melnera.dating.core.Progress;
import com.melnera.dating.interfaces.DialogFilterListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import vn.app.base.api.volley.callback.ApiObjectCallBack;

public class ReBookDateFragment extends BaseDialogFragment implements View.OnClickListener{
    private TextView txtTime, txtDate, txtNameTo;
    private ImageView point0, point1, point2, point3;
    private ImageButton btnBack, btnSend;
    private EditText edtAddress, edtContent;
    private DatePickerDialog dateDialog;
    private TimePickerDialog timeDialog;
    /**
     * Holds the HH:mm text shown in txtTime; onClick joins it with bookDate and parses the pair
     * with "dd/MM/yyyy HH:mm", so every writer must keep this pattern.
     */
    private String bookTime;
    /**
     * Holds the dd/MM/yyyy text shown in txtDate; it is parsed together with bookTime when
     * sending.
     */
    private String bookDate;
    private String dateId;
    private String userName;
    private Context mContext;
    private DialogFilterListener mListener;
    public LayoutInflater mInflater;
    /**
     * Set by showProgressDialog and reset to null by hideProgressDialog once dismissed.
     */
    protected ProgressDialog pDialog;

    public ReBookDateFragment() {

    }

    /**
     * Only this constructor sets mContext, mInflater and mListener. The no-argument constructor
     * leaves them null, so a recreated dialog has no listener to tell of a sent change.
     */
    @SuppressLint("ValidFragment")
    public ReBookDateFragment(Context context, DialogFilterListener listener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mListener = listener;
    }

    /**
     * The arguments bundle starts empty, but onCreate reads DATE_ID and USERNAME from it. Callers
     * must put both into getArguments() before the fragment is created, otherwise dateId is null
     * and the header reads "To: null".
     */
    public static ReBookDateFragment newInstance(final Context context, final DialogFilterListener listener) {
        ReBookDateFragment fragment = new ReBookDateFragment(context, listener);
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; a fragment created without setArguments fails on
        // the next line.
        Bundle bundle = getArguments();
        dateId = bundle.getString("DATE_ID");
        userName = bundle.getString("USERNAME");
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // mDialog is inherited; onClick, the notice's Done button and btnBack all dismiss this
        // same instance.
        mDialog = new Dialog(getActivity(), R.style.DialogFragmentTheme);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_book);

        /* ------------------------------------ FIND VIEW BY ID -----------------------------------------------*/

        txtTime = (TextView) mDialog.findViewById(R.id.time);
        txtDate = (TextView) mDialog.findViewById(R.id.date);
        edtAddress = (EditText) mDialog.findViewById(R.id.address);
        edtContent = (EditText) mDialog.findViewById(R.id.content);
        btnBack = (ImageButton) mDialog.findViewById(R.id.btnBack);
        btnSend = (ImageButton) mDialog.findViewById(R.id.btnSend);
        point0 = (ImageView) mDialog.findViewById(R.id.point0);
        point1 = (ImageView) mDialog.findViewById(R.id.point1);
        point2 = (ImageView) mDialog.findViewById(R.id.point2);
        point3 = (ImageView) mDialog.findViewById(R.id.point3);

        txtNameTo = (TextView) mDialog.findViewById(R.id.txtNameTo);
        // String.format turns a null userName into the text "null" rather than failing.
        txtNameTo.setText(String.format("To: %s", userName));

        // Both fields start at the current minute, so sending without changes always fails the
        // two-hour check. For example, at 14:05:30 the text "14:05" parses to 14:05:00, giving a
        // diff of about -30000 ms.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat timeFormater = new SimpleDateFormat("HH:mm", Locale.US);
        SimpleDateFormat dateFormater = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        bookTime = timeFormater.format(cal.getTime());
        bookDate = dateFormater.format(cal.getTime());

        txtTime.setText(bookTime);
        txtDate.setText(bookDate);

        /* ---------------------------------------- ADD ONCLICK LISTENER -------------------------------*/

        txtTime.setOnClickListener(this);
        txtDate.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        btnBack.setOnClickListener(this);

        // The focus flag is ignored, so losing focus also highlights point 2.
        edtAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean b) {
                setPoint(2);
            }
        });

        edtContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean b) {
                setPoint(3);
            }
        });

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.time:
                setPoint(0);
                initTimePicker();
                break;
            case R.id.date:
                setPoint(1);
                initDatePicker();
                break;
            case R.id.btnBack:
                mDialog.dismiss();
                break;
            case R.id.btnSend:
                final String address = edtAddress.getText().toString();
                final String content = edtContent.getText().toString();
                // If parsing fails, the time notice is shown and nothing is sent.
                Date date = null;

                // The pattern must match bookDate + " " + bookTime, e.g. "25/12/2030 09:30"; any
                // other shape throws ParseException and shows the time notice.
                SimpleDateFormat inputFormater = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
                Calendar calendarPicked = Calendar.getInstance();
                Calendar calendarNow = Calendar.getInstance();
                try {
                    date = inputFormater.parse(bookDate + " " + bookTime);
                    calendarPicked.setTime(date);
                    // The limit 7200000 ms is 2 × 60 × 60 × 1000, and only diff < 7200000 is
                    // rejected. With now at exactly 10:00, 11:59 gives 7140000 and is refused,
                    // while 12:00 gives 7200000 and passes.
                    long diff = calendarPicked.getTimeInMillis() - calendarNow.getTimeInMillis();
                    // the date must be at least two hours ahead
                    if (diff < 7200000L) {
                        showDialogNotification(getString(R.string.time_req), R.mipmap.btn_close);
                        return;
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                    showDialogNotification(getString(R.string.time_req), R.mipmap.btn_close);
                    return;
                }

                // Only an empty string is refused; whitespace-only text passes. Checks stop at the
                // first failure, so only one notice is shown.
                if (address.equals("")) {
                    showDialogNotification(getString(R.string.address_req), R.mipmap.btn_close);
                    return;
                }
                if (content.equals("")) {
                    showDialogNotification(getString(R.string.content_req), R.mipmap.btn_close);
                    return;
                }

                // The progress dialog is not cancelable, so only the request callbacks can close
                // it through hideProgressDialog.
                showProgressDialog(getString(R.string.rebooking));

                // date is non-null here because a failed parse already returned above.
                ChangeDateRequest request = new ChangeDateRequest(dateId, date, address, content);
                request.setRequestCallBack(new ApiObjectCallBack<BookResponse>() {
                    @Override
                    public void onSuccess(BookResponse response) {
                        hideProgressDialog();
                        // The listener is told of a save for every response that reaches
                        // onSuccess, including ones with a non-zero code, and before any notice
                        // appears.
                        if (mListener != null)
                            mListener.onSave();
                        // Code 0 gets the success icon, whose Done button also closes this dialog;
                        // checkCode uses only the close icon, so the form stays open.
                        if (response.code == 0) {
                            showDialogNotification(getString(R.string.rebook_success), R.mipmap.btn_success);
                        } else {
                            checkCode(response.code);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // A failed request hides the progress dialog and shows the generic error
                        // without notifying mListener.
                        hideProgressDialog();
                        showDialogNotification(getString(R.string.request_error), R.mipmap.btn_close);
                    }
                });
                request.execute();
                return;
        }
    }

    /* ---------------------------------- TIME AND DATE PICKER ------------------------------*/

    private void initTimePicker() {
        // Unlike the date picker, the time picker opens at the time currently shown, as read back
        // by Progress.convertToDate.
        Calendar cal = Progress.convertToDate(txtTime.getText().toString());
        int currentHour = cal.get(Calendar.HOUR_OF_DAY);
        int currentMinute = cal.get(Calendar.MINUTE);
        // The final true argument gives a 24-hour picker. onTimeSet stores Progress.formatTime's
        // text, which the send step parses as HH:mm.
        timeDialog = new TimePickerDialog(getActivity(), R.style.DialogTheme, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                bookTime = Progress.formatTime(hour, minute);
                txtTime.setText(bookTime);
            }
        }, currentHour, currentMinute, true);
        timeDialog.setTitle("");
        timeDialog.show();
    }

    /**
     * The picker always opens at today, not at the date shown in txtDate.
     */
    private void initDatePicker() {
        Calendar newCalendar = Calendar.getInstance();
        final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        dateDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar calendarPicked = Calendar.getInstance();
                // DatePicker and Calendar both count months from 0, so monthOfYear passes straight
                // through; December arrives as 11 and is formatted as "12". Only the date part is
                // formatted, so the time-of-day this Calendar keeps is ignored.
                calendarPicked.set(year, monthOfYear, dayOfMonth);
                bookDate = dateFormatter.format(calendarPicked.getTime());
                txtDate.setText(bookDate);
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // The title is blanked only on API levels above LOLLIPOP; older levels keep the default
        // title.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
            dateDialog.setTitle("");

        dateDialog.show();
    }

    /* ---------------------------------- SHOW DIALOG NOTIFICATION ------------------------------*/

    protected void showDialogNotification(String content, final int res) {
        // Only the success notice closes the rebook dialog (mDialog) together with itself when Done
        // is pressed, so the fields can be corrected after any other notice.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_notif);
        // The transparent window background leaves only the dialog_notif layout's own drawing
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ImageButton btnDone = (ImageButton) dialog.findViewById(R.id.btnDone);
        TextView txtContent = (TextView) dialog.findViewById(R.id.txtContent);
        txtContent.setText(content);
        // res is both the Done button's image and the marker its click handler compares against
        // R.mipmap.btn_success.
        btnDone.setBackgroundResource(res);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (res == R.mipmap.btn_success)
                    mDialog.dismiss();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Enlarges the marker at position 0–3 and shrinks the other three. Any other value leaves all
     * four unchanged.
     */
    private void setPoint(int position) {
        switch (position) {
            case 0:
                point0.setBackgroundResource(R.mipmap.point_large);
                point1.setBackgroundResource(R.mipmap.point_small);
                point2.setBackgroundResource(R.mipmap.point_small);
                point3.setBackgroundResource(R.mipmap.point_small);
                break;
            case 1:
                point0.setBackgroundResource(R.mipmap.point_small);
                point1.setBackgroundResource(R.mipmap.point_large);
                point2.setBackgroundResource(R.mipmap.point_small);
                point3.setBackgroundResource(R.mipmap.point_small);
                break;
            case 2:
                point0.setBackgroundResource(R.mipmap.point_small);
                point1.setBackgroundResource(R.mipmap.point_small);
                point2.setBackgroundResource(R.mipmap.point_large);
                point3.setBackgroundResource(R.mipmap.point_small);
                break;
            case 3:
                point0.setBackgroundResource(R.mipmap.point_small);
                point1.setBackgroundResource(R.mipmap.point_small);
                point2.setBackgroundResource(R.mipmap.point_small);
                point3.setBackgroundResource(R.mipmap.point_large);
                break;
        }
    }

    /**
     * Maps a non-zero response code to a message, always with the close icon. Codes 1, 103, 104
     * and any unlisted code share the generic request-error text.
     */
    public void checkCode(int code) {

        switch (code) {
            case 1:
                showDialogNotification(getString(R.string.request_error), R.mipmap.btn_close);
                break;
            case 2:
                showDialogNotification(getString(R.string.server_error), R.mipmap.btn_close);
                break;
            case 3:
                showDialogNotification(getString(R.string.no_auth), R.mipmap.btn_close);
                break;
            case 4:
                showDialogNotification(getString(R.string.no_info), R.mipmap.btn_close);
                break;
            case 101:
                showDialogNotification(getString(R.string.invalid_user), R.mipmap.btn_close);
                break;
            case 102:
                showDialogNotification(getString(R.string.NOT_ABLE_TO_BOOK_DATE), R.mipmap.btn_close);
                break;
            case 103:
                showDialogNotification(getString(R.string.request_error), R.mipmap.btn_close);
                break;
            case 104:
                showDialogNotification(getString(R.string.request_error), R.mipmap.btn_close);
                break;
            case 201:
                showDialogNotification(getString(R.string.UPDATE_LOCATION_FAILED), R.mipmap.btn_close);
                break;
            case 202:
                showDialogNotification(getString(R.string.UPDATE_FAVORITE_LIST_FAILED), R.mipmap.btn_close);
                break;

            default:
                showDialogNotification(getString(R.string.request_error), R.mipmap.btn_close);
                break;
        }
    }

    /**
     * Each call creates a new ProgressDialog and overwrites pDialog. Cancel is turned off only
     * after show().
     */
    public void showProgressDialog(String mess) {
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage(mess);
        pDialog.show();
        pDialog.setCancelable(false);
        pDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Does nothing when pDialog is null or not showing; in the latter case the reference is kept.
     */
    public void hideProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
}
