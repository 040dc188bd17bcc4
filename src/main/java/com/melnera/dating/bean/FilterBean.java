/*
 * Birth-year range plus gender and city; unset years stay 0.
 */
package com.melnera.dating.bean;

public class FilterBean {
    public int minYearBorn, maxYearBorn;
    public Gender gender;
    public City city;
}
