package com.health.fragment;

/**
 * Declares no members; all behaviour is inherited from FragHealthTipsBase.
 */
public class FragHealthTips extends FragHealthTipsBase {
}
