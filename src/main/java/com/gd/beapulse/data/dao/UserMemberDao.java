/*
 * Declares the two membership operations: write a user's row, and read it by userId.
 */
package com.gd.beapulse.data.dao;

import com.gd.beapulse.data.entity.UserMemberEntity;

import java.util.List;

/**
 * Membership status, one row per user.
 */
public interface UserMemberDao {

    void upsert(UserMemberEntity member);

    UserMemberEntity getByUser(String userId);
}
