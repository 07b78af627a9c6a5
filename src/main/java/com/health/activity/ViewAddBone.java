package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewAddBoneBase.
 */
public class ViewAddBone extends ViewAddBoneBase {
}
