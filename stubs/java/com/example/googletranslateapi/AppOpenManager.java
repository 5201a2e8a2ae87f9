// Stands in for the app-open ad manager of the ad layer: loads nothing.
package com.example.googletranslateapi;

public class AppOpenManager {
    public AppOpenManager(MyApp app) {
    }
}
