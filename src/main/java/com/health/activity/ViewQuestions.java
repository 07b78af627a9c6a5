package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewQuestionsBase.
 */
public class ViewQuestions extends ViewQuestionsBase {
}
