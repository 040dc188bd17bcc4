/*
 * Builds a user search as a GET to SEARCH_USER, and the reply is parsed into SearchUserResponse.
 * Callers set any mix of filters through the setters. getRequestParams sends only the filters that
 * differ from their unset defaults, so an untouched request sends an empty parameter map.
 */
package com.melnera.dating.api.request;

import com.android.volley.Request;
import com.melnera.dating.api.APIConstant;
import com.melnera.dating.api.APIParam;
import com.melnera.dating.api.response.SearchUserResponse;
import com.melnera.dating.bean.Gender;

import java.util.HashMap;
import java.util.Map;

import vn.app.base.api.volley.core.ObjectApiRequest;

public class SearchUserRequest extends ObjectApiRequest<SearchUserResponse> {

    /**
     * Search filters in which null, 0 and 0.0 mean "not set", because getRequestParams skips those
     * values.
     */
    Gender gender;
    int minAge;
    int maxAge;
    String city;
    double latitude;
    double longitude;

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public String getRequestURL() {
        return APIConstant.SEARCH_USER;
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Each filter is checked on its own, so one age bound can be sent without the other. For
        // example, minAge 18 with maxAge left at 0 sends MIN_AGE=18 and no MAX_AGE.
        Map<String, String> params = new HashMap<>();
        // The gender is sent as the text returned by its getName() method.
        if (gender != null) params.put(APIParam.GENDER, gender.getName());
        if (minAge > 0) params.put(APIParam.MIN_AGE, String.valueOf(minAge));
        if (maxAge > 0) params.put(APIParam.MAX_AGE, String.valueOf(maxAge));
        // An empty city string is not null, so it is sent as an empty value.
        if (city != null) params.put(APIParam.CITY, city);
        // Coordinates are sent only when set. The default 0 is left out; negative values are sent.
        if (latitude != 0) params.put(APIParam.LATITUDE, String.valueOf(latitude));
        if (longitude != 0) params.put(APIParam.LONGITUDE, String.valueOf(longitude));
        return params;
    }

    @Override
    public Class<SearchUserResponse> getResponseClass() {
        return SearchUserResponse.class;
    }

    @Override
    public int getMethod() {
        return Request.Method.GET;
    }

    @Override
    public boolean isRequiredAccessToken() {
        return false;
    }

    @Override
    public boolean isRequiredAuthorization() {
        return true;
    }
}
