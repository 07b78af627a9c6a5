package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewAddFeelingLogDetailBase.
 */
public class ViewAddFeelingLogDetail extends ViewAddFeelingLogDetailBase {
}
