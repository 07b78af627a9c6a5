package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewAddExpenseDetailBase.
 */
public class ViewAddExpenseDetail extends ViewAddExpenseDetailBase {
}
