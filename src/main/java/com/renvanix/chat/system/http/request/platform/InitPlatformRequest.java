/*
 * Deprecated helper with one static factory that builds a GetUserDetailRequest, putting
 * paramFromAccountId into the inherited account id and contactId into contactAccountId.
 */
package com.renvanix.chat.system.http.request.platform;

@Deprecated
public class InitPlatformRequest {

    public static GetUserDetailRequest initGetUserDetailRequest(int paramFromAccountId,int contactId){
        GetUserDetailRequest request = new GetUserDetailRequest();
        request.setAccountId(paramFromAccountId);
        request.setContactAccountId(contactId);
        return request;
    }
}
