package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewSetGoalBase.
 */
public class ViewSetGoal extends ViewSetGoalBase {
}
