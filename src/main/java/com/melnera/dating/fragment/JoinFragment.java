/*
 * Shows a contact screen whose four buttons go back, phone a hotline, compose an email to a
 * support address, or open a join web page. All buttons share this fragment as their listener, and
 * onClick dispatches on the view id. The hotline call needs the CALL_PHONE runtime permission. The
 * prepared call Intent is kept in callIntent and the permission is requested when missing.
 * onRequestPermissionsResult then starts that same Intent once the matching request code comes
 * back granted.
 */
package com.melnera.dating.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.melnera.dating.R;

import vn.app.base.util.IntentUtil;

public class JoinFragment extends Fragment implements View.OnClickListener {
    /**
     * Request code that ties the CALL_PHONE request in onClick to its result in
     * onRequestPermissionsResult; both places must use this value.
     */
    private static final int PERMISSION_REQUEST_CODE_CALL_PHONE = 33;
    private Button btnHotline;
    private Button btnEmail;
    private Button btnJoin;
    private ImageButton btnBack;
    /**
     * Rebuilt on each hotline tap and kept so the call can still be placed after the permission
     * dialog returns.
     */
    private Intent callIntent;

    public JoinFragment() {
        // Required empty public constructor
    }

    public static JoinFragment newInstance() {
        JoinFragment fragment = new JoinFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_join, container, false);
        btnHotline = (Button) view.findViewById(R.id.btnHotline);
        btnEmail = (Button) view.findViewById(R.id.btnEmail);
        btnBack = (ImageButton) view.findViewById(R.id.btnBack);
        btnJoin = (Button) view.findViewById(R.id.btnJoin);

        btnBack.setOnClickListener(this);
        btnEmail.setOnClickListener(this);
        btnHotline.setOnClickListener(this);
        btnJoin.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                // Pops this screen off the activity's back stack; skipped when the fragment has no
                // activity.
                if (getActivity() != null)
                    getActivity().getSupportFragmentManager().popBackStack();
                break;

            case R.id.btnHotline:
                callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + getString(R.string.hotline_number_join)));

                // ACTION_CALL dials at once, so it is started directly only when CALL_PHONE is
                // already granted. Otherwise the fragment's own requestPermissions routes the
                // answer back to this fragment's onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                    requestPermissions(
                            new String[]{Manifest.permission.CALL_PHONE},
                            PERMISSION_REQUEST_CODE_CALL_PHONE);

                } else {
                    startActivity(callIntent);
                }
                break;

            case R.id.btnEmail:
                String email = getString(R.string.hotline_mail);
                String[] addresses = {email};

                Intent intent = new Intent(Intent.ACTION_SEND, Uri.fromParts(
                        "mailto", email, null));

                // The recipient goes in EXTRA_EMAIL as a one-element array, and the message/rfc822
                // type makes the titled chooser list apps that handle that MIME type.
                intent.putExtra(Intent.EXTRA_EMAIL, addresses);
                intent.setType("message/rfc822");
                startActivity(Intent.createChooser(intent, getString(R.string.choose_email_client)));
                break;

            case R.id.btnJoin:
                IntentUtil.openWebPage(getActivity(), "http://dating.example/pages/join");
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE_CALL_PHONE:
                // An empty result array means the dialog was cancelled. The call is placed only
                // when the single requested permission was granted and a call Intent was prepared.
                if ((grantResults.length > 0)
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    if (null != callIntent) {
                        startActivity(callIntent);
                    }
                }
                break;
        }
    }
}
