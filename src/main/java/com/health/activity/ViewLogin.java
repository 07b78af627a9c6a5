package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewLoginBase.
 */
public class ViewLogin extends ViewLoginBase {
}
