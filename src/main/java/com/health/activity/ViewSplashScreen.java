package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewSplashScreenBase.
 */
public class ViewSplashScreen extends ViewSplashScreenBase {
}
