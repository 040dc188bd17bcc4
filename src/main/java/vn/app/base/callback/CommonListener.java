/*
 * Lets a host activity take bundles of UI or data events; CommonFragment picks the host up in
 * onAttach.
 */
package vn.app.base.callback;

import android.os.Bundle;

public interface CommonListener {
    void onCommonUIHandle(Bundle uiBundle);

    void onCommonDataHandle(Bundle dataBundle);
}
