/*
 * Static helpers that build IM request objects in a single call. Each method creates a new
 * request, copies its arguments in through setters and returns it, so no state is shared between
 * calls. Arguments are passed along unchecked, so a null argument leaves the matching field null.
 * Besides the int-to-text status conversion, the only branch is the optional picture in
 * initUpdateGroupInfoRequest.
 */
package com.renvanix.chat.system.http.request.IM;

import java.io.File;

/**
 * Desc:初始化网络请求类的帮助类
 */

public class InitIMRequest {

    public static IMLoginRequest initLoginRequest(String account, String pscId) {
        IMLoginRequest request = new IMLoginRequest();
        request.setAccount(account);
        request.setPscId(pscId);
        return request;
    }

    public static IMGetFriendsRequest initGetFriendsRequest(String userImAccount) {
        IMGetFriendsRequest request = new IMGetFriendsRequest();
        request.setUserImAccount(userImAccount);
        return request;
    }

    /**
     * aname and qname go to fields of the same names in this order, so swapping the arguments
     * swaps them on the request.
     */
    public static IMAddFriendRequest initAddFriendRequest(String aname, String qname) {
        IMAddFriendRequest request = new IMAddFriendRequest();
        request.setAname(aname);
        request.setQname(qname);
        return request;
    }

    /**
     * Takes userName first and then currentAccount; both are stored unchanged.
     */
    public static IMDelFriendRequest initDelFriendRequest(String userName, String currentAccount) {
        IMDelFriendRequest request = new IMDelFriendRequest();
        request.setUserName(userName);
        request.setCurrentAccount(currentAccount);
        return request;
    }

    /**
     * The flag is always written explicitly here, so the request never depends on the field's
     * false default.
     */
    public static IMGetMessListRequest initIMGetMessListRequest(boolean isHandel, String currentAccount) {
        IMGetMessListRequest request = new IMGetMessListRequest();
        request.setIsHandel(isHandel);
        request.setCurrentAccount(currentAccount);
        return request;
    }

    /**
     * The int status is turned into its decimal text to fit the String field, for example 2
     * becomes "2" and -1 becomes "-1".
     */
    public static IMFriendApprovalCertificationRequest initIMFriendApprovalCertificationRequest(String aname, String qname, int status) {
        IMFriendApprovalCertificationRequest request = new IMFriendApprovalCertificationRequest();
        request.setAname(aname);
        request.setQname(qname);
        request.setStatus(String.valueOf(status));
        return request;
    }

    public static IMGetSysMsgRequest initIMGetSysMsgRequest(String imAccount) {
        IMGetSysMsgRequest request = new IMGetSysMsgRequest();
        request.setImAccount(imAccount);
        return request;
    }

    /**
     * Sets only the room id; all other fields of the request keep their defaults.
     */
    public static IMGetGroupDetailRequest initIMGetGroupDetailRequest(String roomId) {
        IMGetGroupDetailRequest request = new IMGetGroupDetailRequest();
        request.setRoomId(roomId);
        return request;
    }

    public static IMSearchUserGroupsRequest initIMSearchUserGroupsRequest(String account) {
        IMSearchUserGroupsRequest request = new IMSearchUserGroupsRequest();
        request.setAccount(account);
        return request;
    }
    /**
     * Same request class as initIMSearchUserGroupsRequest, but this one also sets type. The
     * one-argument version leaves type at the request's own default.
     */
    public static IMSearchUserGroupsRequest initIMSearchUserGroupsbyTypeRequest(String account,int type) {
        IMSearchUserGroupsRequest request = new IMSearchUserGroupsRequest();
        request.setAccount(account);
        request.setType(type);
        return request;
    }


    public static IMGetIMAccountRequest initGetIMAccountRequest(String id) {
        IMGetIMAccountRequest request = new IMGetIMAccountRequest();
        request.setId(id);
        return request;
    }

    /**
     * members, groupname and creator each go to their own setter as given; an empty or null
     * members array is not checked here.
     */
    public static IMCreateGroupRequest initCreateGroupRequest(String[] members, String groupname, String creator) {
        IMCreateGroupRequest request = new IMCreateGroupRequest();
        request.setMembers(members);
        request.setGroupname(groupname);
        request.setCreator(creator);
        return request;
    }

    public static IMAddMembersRequest initAddMembersRequest(String[] members, String groupId, String creator) {
        IMAddMembersRequest request = new IMAddMembersRequest();
        request.setMembers(members);
        request.setGroupId(groupId);
        request.setCreator(creator);
        return request;
    }

    /**
     * groupId is a long here, unlike the String in initAddMembersRequest, so callers holding text
     * such as "1024" must parse it to 1024L first.
     */
    public static IMRemoveMembersRequest initRemoveMembersRequest(String[] members, long groupId, String creator) {
        IMRemoveMembersRequest request = new IMRemoveMembersRequest();
        request.setMembers(members);
        request.setGroupId(groupId);
        request.setCreator(creator);
        return request;
    }

    /**
     * The parameter order differs from the order of the setter calls. That makes no difference,
     * because each setter only assigns its own field.
     */
    public static IMUpdateGroupInfoRequest initUpdateGroupInfoRequest(String groupId, String account, String groupName, File headPortrait) {
        IMUpdateGroupInfoRequest request = new IMUpdateGroupInfoRequest();
        request.setAccount(account);
        request.setGroupId(groupId);
        request.setGroupName(groupName);
        // Skipping a null file leaves headPortrait null either way, since a new request starts
        // with it null; the check only avoids the setter call.
        if (headPortrait != null) {
            request.setHeadPortrait(headPortrait);
        }
        return request;
    }
}
