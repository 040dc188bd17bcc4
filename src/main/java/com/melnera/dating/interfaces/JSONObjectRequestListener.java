/*
 * Callback pair reporting either a JSON object response or a Volley error.
 */
package com.melnera.dating.interfaces;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public interface JSONObjectRequestListener {
  public void onSuccess(JSONObject response);
  public void onError(VolleyError error);
}
