package com.health.fragment;

/**
 * Declares no members; all behaviour is inherited from FragFeedbackBase.
 */
public class FragFeedback extends FragFeedbackBase {
}
