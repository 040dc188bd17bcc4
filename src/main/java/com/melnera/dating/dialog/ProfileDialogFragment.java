/*
 * Shows another user's profile in a full-screen dialog, with a photo slider, name, birth year,
 * city, gender and rank icons, and labelled info lines. The profile travels as a Parcelable User
 * in the arguments bundle that newInstance builds and onCreate reads, before onCreateDialog binds
 * the views. Like, book and report are wired only when the profile is not the current user, and
 * each first passes a tag constant to the host through OnFragmentInteractionListener. The like
 * toggle edits the favorites list on MyApp's current user, flips the button and sends a
 * FavoriteRequest whose failure flips the button back.
 */
package com.melnera.dating.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.melnera.dating.R;
import com.melnera.dating.api.request.FavoriteRequest;
import com.melnera.dating.api.response.MelneraBaseResponse;
import com.melnera.dating.api.response.data.User;
import com.melnera.dating.app.MyApp;
import com.melnera.dating.bean.ProfileInfoBean;
import com.melnera.dating.core.Progress;
import com.melnera.dating.interfaces.OnFragmentInteractionListener;
import com.melnera.dating.util.RankUtil;
import com.melnera.dating.util.UserUtil;

import java.util.ArrayList;

import org.json.JSONException;

import vn.app.base.api.volley.callback.ApiObjectCallBack;
import vn.app.base.util.StringUtil;
import vn.app.base.util.UiUtil;

public class ProfileDialogFragment extends BaseDialogFragment implements OnClickListener {


  /**
   * Tags passed to mListener.onViewClick so the host can tell which action fired; each is sent
   * before the action itself runs.
   */
  public static final String EXIT = "ProfileDialogFragment.EXIT";
  public static final String LIKE = "ProfileDialogFragment.LIKE";
  public static final String BOOK = "ProfileDialogFragment.BOOK";
  public static final String REPORT = "ProfileDialogFragment.REPORT";

  /**
   * Bundle key under which newInstance stores the User and onCreate reads it back.
   */
  public static final String PROFILE_INFO = "PROFILE_INFO";
  private OnFragmentInteractionListener mListener;
  public LayoutInflater mInflater;
  private LinearLayout layoutLike;
  private LinearLayout layoutBook;
  private SliderLayout mSlider;
  private LinearLayout layoutReport;
  private ImageButton btnExit;
  private ImageView ivGender;
  private ImageView ivRanking;
  private ImageView ivLike;
  private TextView tvName;
  private TextView tvYearBorn;
  private TextView tvCity;
  private TextView tvLike;
  private ScrollView svUserInfo;
  private User user;
  /**
   * Mirrors the like button: true after setButtonLike, false after setButtonDislike; onClick and
   * the request callback read it to pick the next state and the flag sent to the server.
   */
  private boolean isLike;
  private LinearLayout llBottomLayout;
  private Context mContext;

  /**
   * Keeps the context and an inflater built from it; the no-argument constructor leaves both
   * fields null.
   */
  @SuppressLint("ValidFragment")
  public ProfileDialogFragment(Context context) {
    mContext = context;
    mInflater = LayoutInflater.from(context);
  }

  public ProfileDialogFragment() {

  }

  /**
   * The user goes into the arguments bundle rather than a field, so onCreate reads it back through
   * getArguments().
   */
  public static ProfileDialogFragment newInstance(Context context, User user) {
    ProfileDialogFragment fragment = new ProfileDialogFragment(context);
    Bundle bundle = new Bundle();
    bundle.putParcelable(PROFILE_INFO, user);
    fragment.setArguments(bundle);
    return fragment;
  }

  //life cycle
  //========================================================================================
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The profile may still be null here; onCreateDialog checks for that before filling any view.
    user = getArguments().getParcelable(PROFILE_INFO);

  }

  @Override
  public void onStart() {
    super.onStart();
    // Stretches the dialog window to match its parent in both directions, making it full screen;
    // getDialog() and its window are checked since either may be null.
    Dialog dialog = getDialog();
    if(dialog != null && dialog.getWindow() != null) {
      int width = ViewGroup.LayoutParams.MATCH_PARENT;
      int height = ViewGroup.LayoutParams.MATCH_PARENT;
      dialog.getWindow().setLayout(width, height);
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    // mDialog comes from BaseDialogFragment; it is built here with the theme and the
    // fragment_profile layout, and later used by displayInfoList to find views and by onClick to
    // dismiss.
    mDialog = new Dialog(getActivity(), R.style.DialogFragmentTheme);

    mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    mDialog.setContentView(R.layout.fragment_profile);

    svUserInfo = (ScrollView)  mDialog.findViewById(R.id.scroll_info);

    mSlider = (SliderLayout) mDialog.findViewById(R.id.slider);
    ivGender = (ImageView) mDialog.findViewById(R.id.imgGender);
    ivRanking = (ImageView) mDialog.findViewById(R.id.imgRanking);
    tvName = (TextView) mDialog.findViewById(R.id.txtName);
    tvYearBorn = (TextView) mDialog.findViewById(R.id.tvBornYear);
    tvCity = (TextView) mDialog.findViewById(R.id.tvCity);
    btnExit = (ImageButton) mDialog.findViewById(R.id.btnExit);
    layoutLike = (LinearLayout) mDialog.findViewById(R.id.layoutLike);

    layoutBook = (LinearLayout) mDialog.findViewById(R.id.layoutBook);
    layoutReport = (LinearLayout) mDialog.findViewById(R.id.layoutReport);
    ivLike = (ImageView) mDialog.findViewById(R.id.btnLike);
    tvLike = (TextView) mDialog.findViewById(R.id.tvLike);
    llBottomLayout = (LinearLayout) mDialog.findViewById(R.id.profile_bottom);
    // With no user the views stay empty and no listener is attached, not even the exit button's.
    if (user == null) {
      return mDialog;
    }
    // On one's own profile the bottom action bar is hidden and like, book and report get no
    // listeners.
    if (UserUtil.checkCurrentUser(user)) {
      UiUtil.hideView(llBottomLayout, true);
    } else {
      UiUtil.showView(llBottomLayout);
      layoutLike.setOnClickListener(this);
      layoutBook.setOnClickListener(this);
      layoutReport.setOnClickListener(this);
    }

    btnExit.setOnClickListener(this);

    try {

      // The dob string is turned into a Unix time and then a year string; a JSONException from any
      // step in this block prints its stack trace and leaves the remaining views unfilled.
      String yearBorn = Progress.getYearFromMilliSeconds(UserUtil.getUnixTimeFromString(user.dob));
      StringUtil.displayText(user.name, tvName);
      StringUtil.displayText(yearBorn, tvYearBorn);
      StringUtil.displayText(user.address, tvCity);
      ivGender.setImageResource(UserUtil.getGenderIcon(user.gender));
      ivRanking.setImageResource(RankUtil.getRankImage(user.rating));
      // The starting like state comes from whether this username is in the current user's
      // favorites list.
      if (checkLike(user.username)) {
        setButtonLike();
      } else {
        setButtonDislike();
      }

      displayInfoList();
      createSlider();
      svUserInfo.fullScroll(ScrollView.FOCUS_UP);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // This path hands back BaseDialogFragment's onCreateDialog result, whereas the null-user path
    // returns mDialog itself.
    return super.onCreateDialog(savedInstanceState);
  }

  @Override
  public void onAttach(Context context) {
    // The host must implement OnFragmentInteractionListener; if not, attaching fails with a
    // ClassCastException that names the context.
    super.onAttach(context);
    try {
      mListener = (OnFragmentInteractionListener) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
    }
  }

  /**
   * Liked state shows the ic_like icon with the dislike label, since pressing again unlikes.
   */
  private void setButtonLike() {
    ivLike.setBackgroundResource(R.mipmap.ic_like);
    tvLike.setText(R.string.dislike);
    isLike = true;
  }

  private void setButtonDislike(){
    ivLike.setBackgroundResource(R.mipmap.ic_unlike);
    tvLike.setText(R.string.like);
    isLike = false;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btnExit:
        // Exit dismisses the dialog before notifying the host.
        mDialog.dismiss();
        mListener.onViewClick(EXIT);
        break;

      case R.id.layoutLike:
        mListener.onViewClick(LIKE);

        // When liked, the username is removed from favorites if the list exists; otherwise it is
        // added, with an empty list created first when null. Example: not liked and list null
        // gives a new list, then addElement adds the username and the button shows liked.
        if (isLike) {
          setButtonDislike();
          if (MyApp.getInstance().mUser.favoriteList != null) {
            MyApp.getInstance().mUser.setFavoriteList(Progress.removeElement(MyApp.getInstance().mUser.favoriteList, user.username));
          }
        } else {
          setButtonLike();
          if(MyApp.getInstance().mUser.favoriteList != null) {
            MyApp.getInstance().mUser.setFavoriteList(Progress.addElement(MyApp.getInstance().mUser.favoriteList,user.username));
          } else {
            MyApp.getInstance().mUser.setFavoriteList(new ArrayList<String>());
            MyApp.getInstance().mUser.setFavoriteList(Progress.addElement(MyApp.getInstance().mUser.favoriteList,user.username));
          }
        }

        // isLike already holds the new state here, so the request sends true for a like and false
        // for an unlike.
        FavoriteRequest request = new FavoriteRequest(user.username, isLike);
        request.setRequestCallBack(new ApiObjectCallBack<MelneraBaseResponse>() {

          @Override
          public void onSuccess(MelneraBaseResponse data) {
          }

          @Override
          public void onFail(int httpError, String message) {
            // Only the button is flipped back here: if the new state was liked it shows disliked
            // again, and the reverse.
            if(isLike) {
              setButtonDislike();
            } else {
              setButtonLike();
            }
          }

        });
        request.execute();
        break;

      case R.id.layoutBook:
        mListener.onViewClick(BOOK);
        // Booking opens BookDateFragment as its own dialog on the activity's support fragment
        // manager; this profile dialog stays open.
        BookDateFragment bookDateFragment = BookDateFragment.newInstance(getActivity(), user);
        bookDateFragment.show(getActivity().getSupportFragmentManager(), "BookDateFragment");
        break;
      case R.id.layoutReport:
        mListener.onViewClick(REPORT);
        showReportDialog(getActivity(), user);
        break;
      default:
        break;
    }
  }

  //create slider======================
  private void createSlider() throws JSONException {

    int imageSize;
    int screenWidth = UiUtil.getScreenWidthInPixel(getActivity());

    ViewGroup.LayoutParams param = mSlider.getLayoutParams();
    // The slider height is the screen width less twice 20dp; for example a 1080px-wide screen at
    // 3x density gives 1080 − 120 = 960px.
    param.height = screenWidth - UiUtil.dpToPx(20) * 2;
    mSlider.setLayoutParams(param);

    // One center-cropped slide per image path; a null or empty list gets a single placeholder
    // slide instead, so the slider is never empty.
    if (user.imagePathList != null && user.imagePathList.size() != 0) {
      imageSize = user.imagePathList.size();
      for (int i = 0; i < imageSize; i++) {
        DefaultSliderView defaultSliderView = new DefaultSliderView(getActivity());

        defaultSliderView.image(user.imagePathList.get(i));
        defaultSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
        mSlider.addSlider(defaultSliderView);
      }
    } else{
      DefaultSliderView defaultSliderView = new DefaultSliderView(getActivity());
      defaultSliderView.image(R.drawable.placeholder_image_700);
      defaultSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
      mSlider.addSlider(defaultSliderView);
    }

    // Each slide stays 5000 ms before the slider moves on.
    mSlider.setDuration(5000);
    mSlider.setPresetTransformer(SliderLayout.Transformer.Default);
    mSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
  }

  //display info list info into the profile dialog========
  private void displayInfoList() {
    //hoc van

    ProfileInfoBean studyInfo = new ProfileInfoBean("Học vấn: ",
        getUserDataString(user.highestEducationLevel) + " " + getUserDataString(user.latestCollege));
    // Level and college are joined by a space, with null parts turned into "" by
    // getUserDataString, so both null gives the label followed by one space.
    showInfo((TextView) mDialog.findViewById(R.id.txtHighestEducationLevel), studyInfo);

    TextView tvCompany = (TextView) mDialog.findViewById(R.id.txtCompany);

    // The job line gets a value only when position passes checkStringValid; the company is
    // appended after " tại " only when it passes too, otherwise the line shows just the label.
    if (StringUtil.checkStringValid(user.position)) {
      ProfileInfoBean jobInfo = new ProfileInfoBean("Nghề nghiệp: ", getUserDataString(user.position) + (StringUtil.checkStringValid(user.company) ? " tại " + getUserDataString(user.company): ""));
      showInfo(tvCompany, jobInfo);
    } else {
      ProfileInfoBean jobInfo = new ProfileInfoBean("Nghề nghiệp: ", "");
      showInfo(tvCompany, jobInfo);
    }


    //Sở thích
    ProfileInfoBean hobbyInfo = new ProfileInfoBean("Sở thích: ", getUserDataString(user.hobby));
    showInfo((TextView) mDialog.findViewById(R.id.txtHobby), hobbyInfo);

    //cau noi yeu thich
    ProfileInfoBean quotationInfo = new ProfileInfoBean("Favourite Quote: ", getUserDataString(user.favouriteQuotations));
    showInfo((TextView) mDialog.findViewById(R.id.txtFavouriteQuotations), quotationInfo);

    //tinh trang hon nhan

    ProfileInfoBean maritalStatusInfo = new ProfileInfoBean("Tình trạng hôn nhân: ", UserUtil.getMaritalStatus(user.maritalStatus));
    showInfo((TextView) mDialog.findViewById(R.id.txtMaritalStatus), maritalStatusInfo);

    //about me
    LinearLayout aboutMe = (LinearLayout) mDialog.findViewById(R.id.layoutAboutMe);
    // The about-me section is hidden when otherInfo is null or empty and shown with its text
    // otherwise.
    if (user.otherInfo == null || user.otherInfo.isEmpty()) {
      UiUtil.hideView(aboutMe, true);
    } else {
      UiUtil.showView(aboutMe);
      ProfileInfoBean aboutMeInfo = new ProfileInfoBean("About me: ", getUserDataString(user.otherInfo));
      showInfo((TextView) mDialog.findViewById(R.id.txtAboutMe), aboutMeInfo);
    }

  }

  /**
   * Joins label and value and bolds only the label's characters; for "About me: " the span covers
   * 0 to 10, leaving the value in regular weight.
   */
  private void showInfo(TextView textView, ProfileInfoBean profileInfoBean) {
    SpannableStringBuilder text = new SpannableStringBuilder(profileInfoBean.infoName + profileInfoBean.infoValue);
    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
    text.setSpan(boldSpan, 0, profileInfoBean.infoName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    textView.setText(text);
  }

  /**
   * Linear scan of the current user's favorites; a null list or no match returns false, and null
   * entries are skipped.
   */
  public boolean checkLike(String username) {

    if (MyApp.getInstance().mUser.favoriteList == null) {
      return false;
    }

    for (int i = 0; i < MyApp.getInstance().mUser.favoriteList.size(); i++) {
      String favoriteUsername = MyApp.getInstance().mUser.favoriteList.get(i);
      if (favoriteUsername != null && favoriteUsername.equals(username)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Static so it can run without a profile dialog; builds a plain Dialog with the dialog_accept
   * layout on a transparent background.
   */
  public static void showReportDialog(final Activity activity, final User user) {

    final Dialog dialog = new Dialog(activity);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.dialog_accept);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    ImageButton btnBack = (ImageButton) dialog.findViewById(R.id.btnBack);
    ImageButton btnSend = (ImageButton) dialog.findViewById(R.id.btnSend);
    TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
    txtTitle.setText("Bạn muốn report " + user.name + "?");

    final EditText edtContent = (EditText) dialog.findViewById(R.id.edtContent);

    btnBack.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();

      }
    });

    //send email client
    btnSend.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Builds an ACTION_SEND mailto intent to the hotline address, with the member's name in
        // the subject and the trimmed typed text as body, and opens a chooser; the report dialog
        // is not dismissed here.
        String[] TO = {activity.getString(R.string.hotline_mail)};
        Intent emailIntent = new Intent(Intent.ACTION_SEND, Uri.fromParts("mailto",activity.getString(R.string.hotline_mail), null));

        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Report thành viên " + user.name);
        emailIntent.putExtra(Intent.EXTRA_TEXT, edtContent.getText().toString().trim());
        emailIntent.setType("message/rfc822");
        activity.startActivity(Intent.createChooser(emailIntent, activity.getString(R.string.choose_email_client)));
      }
    });

    dialog.show();
  }

  /**
   * Null becomes "", so the info lines never contain the text "null".
   */
  private String getUserDataString(String data) {
    return data != null ? data : "";
  }
}
