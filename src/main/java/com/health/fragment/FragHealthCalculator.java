package com.health.fragment;

/**
 * Declares no members; all behaviour is inherited from FragHealthCalculatorBase.
 */
public class FragHealthCalculator extends FragHealthCalculatorBase {
}
