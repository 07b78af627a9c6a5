package com.health.fragment;

/**
 * Declares no members; all behaviour is inherited from FragHExpensesBase.
 */
public class FragHExpenses extends FragHExpensesBase {
}
