package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewOurLocationBase.
 */
public class ViewOurLocation extends ViewOurLocationBase {
}
