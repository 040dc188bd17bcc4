// Stand-in for the Crashlytics kit: no crash-report service here; it records nothing.
package com.crashlytics.android;

public class Crashlytics {
}
