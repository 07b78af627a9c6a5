package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewHealthTipsBase.
 */
public class ViewHealthTips extends ViewHealthTipsBase {
}
