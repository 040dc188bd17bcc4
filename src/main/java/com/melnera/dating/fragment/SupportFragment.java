/*
 * Shows a support screen whose buttons dial one of two hotline numbers, open the website, compose
 * an email to the support address, or open a Facebook page. Clicks are sorted by view id in
 * onClick. A call builds an ACTION_CALL intent in the callIntent field and either starts it at
 * once or asks for CALL_PHONE, in which case onRequestPermissionsResult starts the stored intent
 * once permission is granted. The Facebook link depends on whether the Facebook app is installed
 * and on its version code. The screen uses a titled header with a back button and hides the bottom
 * bar.
 */
package com.melnera.dating.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import com.melnera.dating.R;
import com.melnera.dating.core.HeaderOption;
import com.melnera.dating.interfaces.Screen;

import vn.app.base.util.IntentUtil;

public class SupportFragment extends MelneraFragment implements View.OnClickListener{
  /**
   * Matched in onRequestPermissionsResult to pick out the result of the call permission request.
   */
  private static final int PERMISSION_REQUEST_CODE_CALL_PHONE = 0x21;
  private Button btnHotline;
  private Button btnHotline2;
  private Button btnEmail;
  private Button btnFacebook;
  private Button btnWebsite;

  public static String FACEBOOK_PAGE_ID = "sampledatingpage";
  public static String FACEBOOK_URL = "https://www.facebook.com/sampledatingpage";

  public static SupportFragment newInstance() {
    return new SupportFragment();
  }

  @Override
  protected void getArgument(Bundle arg) {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_support;
  }

  @Override
  protected void initView(View v) {
    super.initView(v);
    btnHotline = (Button) v.findViewById(R.id.btnHotline);
    btnEmail = (Button) v.findViewById(R.id.btnEmail);
    btnHotline2 = (Button) v.findViewById(R.id.btnHotline2);
    btnWebsite = (Button) v.findViewById(R.id.btnWebsite);
    btnFacebook =( Button) v.findViewById(R.id.btnFb);
    btnEmail.setOnClickListener(this);
    btnHotline.setOnClickListener(this);
    btnWebsite.setOnClickListener(this);
    btnHotline2.setOnClickListener(this);
    btnFacebook.setOnClickListener(this);
  }

  @Override
  protected void initData() {

  }

  @Override
  public String getScreenTitle() {
    return "HỖ TRỢ";
  }

  @Override
  public HeaderOption getHeaderOption() {
    return HeaderOption.TITLE_WITH_BACK;
  }

  @Override
  public boolean isShowBottomBar() {
    return false;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()){
      case R.id.btnHotline:
        call(getString(R.string.hotline_number));
        break;
      case R.id.btnHotline2:
          call(getString(R.string.hotline_number_2));
        break;
      case R.id.btnWebsite:
          IntentUtil.openWebPage(getActivity(), "http://www.sampledating.example");
        break;
      case R.id.btnEmail:
        String[] TO = {getString(R.string.hotline_mail)};
        // The address is set both in the mailto URI and in EXTRA_EMAIL; setType below clears the
        // data URI, so the mail app gets the address through EXTRA_EMAIL.
        Intent emailIntent = new Intent(Intent.ACTION_SEND,
          Uri.fromParts("mailto",getString(R.string.hotline_mail), null));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.setType("message/rfc822");
        startActivity(Intent.createChooser(emailIntent, getString(R.string.choose_email_client)));

        break;
      case R.id.btnFb:
        String facebookUrl = getFacebookPageURL(getActivity());
        IntentUtil.openWebPage(getActivity(), facebookUrl);
        break;
    }
  }

  /**
   * Kept across the permission request so the callback can place the same call; each call
   * overwrites it with the latest number.
   */
  Intent callIntent;
  public void call(String number){
    callIntent = new Intent(Intent.ACTION_CALL);
    callIntent.setData(Uri.parse("tel:"+number));

    if(ContextCompat.checkSelfPermission(getContext(),Manifest.permission.CALL_PHONE)
      != PackageManager.PERMISSION_GRANTED){
      // No call is placed here; the result comes back through onRequestPermissionsResult with the
      // code above.
      requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_REQUEST_CODE_CALL_PHONE);

    }
    else{
      startActivity(callIntent);
    }

  }
  @Override
  public void onRequestPermissionsResult(int requestCode,@NonNull String permissions[], @NonNull int[] grantResults) {

    // An empty grantResults array, which happens when the request is cancelled, leaves the call
    // unplaced.
    if(requestCode == PERMISSION_REQUEST_CODE_CALL_PHONE && grantResults.length > 0
      && grantResults[0] == PackageManager.PERMISSION_GRANTED && callIntent != null){
      startActivity(callIntent);
    }

  }
  /**
   * Get the URL for the page
   */
  public  String getFacebookPageURL(Context context) {
    PackageManager packageManager = context.getPackageManager();
    try {
      // When the Facebook app package is not installed, this throws NameNotFoundException, and the
      // method falls through to return the plain web URL.
      int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
      // Installed versions at or above this code get a facewebmodal link that wraps the web URL;
      // older ones get a page link built from the page id.
      if (versionCode >= 3002850) {
        return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
      } else {
        return "fb://page/" + FACEBOOK_PAGE_ID;
      }
    } catch (PackageManager.NameNotFoundException e) {
    }
    return FACEBOOK_URL;
  }

  @Override
  public Screen getCurrentScreen() {
    return Screen.SUPPORT;
  }

}
