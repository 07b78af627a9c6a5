package com.health.fragment;

/**
 * Declares no members; all behaviour is inherited from FragAddMemberBase.
 */
public class FragAddMember extends FragAddMemberBase {
}
