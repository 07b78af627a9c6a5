package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewSelectSlotBase.
 */
public class ViewSelectSlot extends ViewSelectSlotBase {
}
