/*
 * Shows a booking form for another user, with time and date pickers, address and message fields,
 * and four dots marking the active step. Pressing send checks that the chosen moment is at least
 * two hours ahead and that both text fields are filled. It then sends a BookRequest while a
 * progress dialog blocks input. The response code goes through checkCode to a notice, and closing
 * a success notice also closes the form. bookTime and bookDate hold the current picks as text and
 * are joined and parsed at send time, so their formats must match the send parser.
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
import com.melnera.dating.api.request.BookRequest;
import com.melnera.dating.api.response.BookResponse;
import com.melnera.dating.api.response.data.User;
import com.melnera.dating.core.Progress;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import vn.app.base.api.volley.callback.ApiObjectCallBack;

public class BookDateFragment extends BaseDialogFragment implements View.OnClickListener {


    /**
     * Argument key for the Parcelable user, read back in onCreate.
     */
    public static final String USER_DATA = "USER_DATA";

    private TextView txtNameTo, txtTime, txtDate;
    private EditText edtAddress, edtContent;
    private ImageButton btnBack, btnSend;
    /**
     * Step indicator dots, one per input, switched by setPoint.
     */
    private ImageView point0, point1, point2, point3;
    private User bookUser;

    /**
     * The picks as "HH:mm" and "dd/MM/yyyy" text. onClick joins them as "dd/MM/yyyy HH:mm", so
     * each must keep its format.
     */
    private String bookTime, bookDate;

    public LayoutInflater mInflater;
    protected ProgressDialog pDialog;
    /**
     * Set only by the Context constructor; the no-argument constructor leaves this field and
     * mInflater null.
     */
    private Context mContext;

    public BookDateFragment() {
    }

    /**
     * Lint is suppressed because the framework recreates fragments through the no-argument
     * constructor, which does not set mContext or mInflater.
     */
    @SuppressLint("ValidFragment")
    public BookDateFragment(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Use this to create the fragment. onCreate reads the user from USER_DATA, and onCreateDialog
     * builds on the host activity.
     */
    public static BookDateFragment newInstance(Context context, User user) {
        BookDateFragment fragment = new BookDateFragment(context);
        Bundle bundle = new Bundle();
        bundle.putParcelable(USER_DATA, user);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires USER_DATA in the arguments. bookUser supplies the shown name here and the
        // username sent with the booking.
        bookUser = getArguments().getParcelable(USER_DATA);
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // mDialog is inherited. The widgets are looked up in it, and btnBack and a closed success
        // notice dismiss it.
        mDialog = new Dialog(getActivity(), R.style.DialogFragmentTheme);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_book);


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

        txtNameTo.setText(String.format("To: %s", bookUser.name));

        // Both picks start at the current moment, so sending at once fails the two-hour rule: the
        // difference is about 0 ms, well below 7,200,000.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat simpleDateFormatTime = new SimpleDateFormat("HH:mm", Locale.US);
        SimpleDateFormat simpleDateFormatDate = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        bookTime = simpleDateFormatTime.format(cal.getTime());
        bookDate = simpleDateFormatDate.format(cal.getTime());
        txtTime.setText(bookTime);
        txtDate.setText(bookDate);


        txtTime.setOnClickListener(this);
        txtDate.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        btnBack.setOnClickListener(this);

        // hasFocus is ignored, so losing focus also moves the dot.
        edtAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setPoint(2);
            }
        });

        edtContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setPoint(3);
            }
        });

        // The value returned comes from the base class, not directly from mDialog.
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.time:
                // The dot moves before the picker opens, so cancelling the picker leaves it moved.
                setPoint(0);
                initTimePicker();
                break;
            case R.id.date:
                setPoint(1);
                initDatePicker();
                break;

            case R.id.btnSend:
                String address = edtAddress.getText().toString();
                String content = edtContent.getText().toString();

                // Locale.US matches the formatters that wrote bookDate and bookTime, so the joined
                // text parses back.
                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);

                Calendar chooseTime = Calendar.getInstance();
                Calendar currentTime = Calendar.getInstance();

                Date date = null;
                try {
                    date = formatter.parse(bookDate + " " + bookTime);
                    chooseTime.setTime(date);
                    // 2 * 60 * 60 * 1000 is 7,200,000 ms. A pick of now plus 1 h 30 min is
                    // rejected and now plus 3 h is accepted. Past picks give a negative difference
                    // and are rejected too.
                    if(chooseTime.getTimeInMillis() - currentTime.getTimeInMillis() < 2 * 60 * 60 * 1000){
                        showDialogNotification(getString(R.string.time_req), R.mipmap.btn_close);
                        return;
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                    showDialogNotification(getString(R.string.time_req), R.mipmap.btn_close);
                    return;
                }

                // Only the exact empty string is rejected, so a space-only address or message
                // passes.
                if (address.equals("")) {
                    showDialogNotification(getString(R.string.address_req), R.mipmap.btn_close);
                    return;
                } else if (content.equals("")) {
                    showDialogNotification(getString(R.string.content_req), R.mipmap.btn_close);
                    return;
                }
                // The send button stays active, so each valid press sends another request.
                bookDate(bookUser.username, date, address, content);
                break;

            case R.id.btnBack:
                mDialog.dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * Sends the booking and reports the result. Code 0 is success and any other server code goes
     * through checkCode. A transport failure shows the generic request error whatever its code or
     * message.
     */
    private void bookDate(String bookFor, Date date, String bookPlace, String content) {
        // Shown before the request starts, and hidden first in both callbacks.
        showProgressDialog(getString(R.string.booking));
        BookRequest request = new BookRequest(bookFor, date, bookPlace, content);
        request.setRequestCallBack(new ApiObjectCallBack<BookResponse>() {
            @Override
            public void onSuccess(BookResponse response) {
                hideProgressDialog();
                if (response.code == 0)
                    showDialogNotification(getString(R.string.book_success), R.mipmap.btn_success);
                else
                    checkCode(response.code);
            }

            @Override
            public void onFail(int code, String msg) {
                hideProgressDialog();
                showDialogNotification(getString(R.string.request_error), R.mipmap.btn_close);
            }
        });
        request.execute();
    }

    /**
     * Seeds the picker from the label, so it opens on the last chosen time. If the label does not
     * parse, convertToDate falls back to the current time.
     */
    private void initTimePicker() {

        Calendar cal = Progress.convertToDate(txtTime.getText().toString());

        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);

        // The final true argument selects 24-hour mode, matching the "HH:mm" text.
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), R.style.DialogTheme, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                bookTime = Progress.formatTime(hourOfDay, minute);
                txtTime.setText(bookTime);
            }
        }, hour, min, true);
        timePickerDialog.setTitle("");
        timePickerDialog.show();
    }

    private void initDatePicker() {

        // Unlike the time picker, this always opens on today, not on the current bookDate.
        Calendar cal = Calendar.getInstance();

        final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        DatePickerDialog datePickerDialog;
        datePickerDialog = new DatePickerDialog(getActivity(), R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        // monthOfYear is zero-based, as Calendar.set expects. newDate keeps the
                        // current time of day, but only the date part is formatted.
                        newDate.set(year, monthOfYear, dayOfMonth);
                        bookDate = dateFormatter.format(newDate.getTime());
                        txtDate.setText(bookDate);
                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH));

        // The title is cleared only above API 21.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
            datePickerDialog.setTitle("");

        datePickerDialog.show();
    }

    /**
     * Unlike the activity's version, the button of the success notice also closes the booking
     * dialog, which ends the booking flow. After any other notice the fields can be corrected.
     */
    protected void showDialogNotification(String msg, final int buttonRes) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_notif);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ImageButton btnDone = (ImageButton) dialog.findViewById(R.id.btnDone);
        TextView txtContent = (TextView) dialog.findViewById(R.id.txtContent);

        txtContent.setText(msg);
        btnDone.setBackgroundResource(buttonRes);

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The success image serves as the sign that the booking went through. The form is
                // closed only if it is still showing.
                if (buttonRes == R.mipmap.btn_success && mDialog != null && mDialog.isShowing())
                    mDialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Enlarges one dot and shrinks the other three. The callers use 0 for time, 1 for date, 2 for
     * address and 3 for content, and any other value changes nothing.
     */
    private void setPoint(int point) {

        switch (point) {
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
            default:
                break;
        }
    }

    /**
     * Same code-to-message mapping as the activity's checkCode, but it calls this fragment's
     * notice. Every branch uses the close image, so none of these notices closes the form; code
     * 102, for example, shows NOT_ABLE_TO_BOOK_DATE and leaves the fields for correction.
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
     * Built on the host activity. Cancelling is disabled, so only hideProgressDialog closes it.
     */
    public void showProgressDialog(String msg) {
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage(msg);
        pDialog.show();
        pDialog.setCancelable(false);
        pDialog.setCanceledOnTouchOutside(false);
    }

    public void hideProgressDialog() {
        // Does nothing when no dialog is showing. Clearing the reference makes a second call do
        // nothing.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
            pDialog = null;
        }
    }


}
