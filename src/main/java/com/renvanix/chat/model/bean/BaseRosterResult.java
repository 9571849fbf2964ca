/*
 * Extends the shared user fields with a jid and a roster id, and copies a result into a RosterInfo
 * through map. map does nothing if either argument is null; otherwise it expects
 * roster.getUserInfo() to be non-null.
 */
package com.renvanix.chat.model.bean;

import com.renvanix.chat.system.database.RosterInfo;
import com.renvanix.chat.system.utils.StringUtil;

import java.io.Serializable;

public class BaseRosterResult extends BaseUser implements Serializable {
    private String jid;
    private long rosterId;
    private static final long serialVersionUID = -9140082573821440848L;

    public long getRosterId() {
        return rosterId;
    }


    public String getJid() {
        return jid;
    }

    public void setRosterId(long rosterId) {
        this.rosterId = rosterId;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    /**
     * The RosterInfo's roster id comes from the IM account, not from rosterId, and jid is not
     * copied. The sort key is the first letter of the real name.
     */
    public static void map(RosterInfo roster,BaseRosterResult baseUser){
        if(baseUser==null){
            return;
        }
        if(roster==null){
            return;
        }
        roster.setRosterId(baseUser.getImAccount());
        roster.getUserInfo().setPlatFormAccount(baseUser.getPlatFormAccount());
        roster.getUserInfo().setNick(baseUser.getNick());
        roster.getUserInfo().setRealName(baseUser.getRealName());
        roster.getUserInfo().setImAccount(baseUser.getImAccount());
        roster.getUserInfo().setHeadPortrait(baseUser.getHeadPortrait());
        roster.getUserInfo().setSortKey(StringUtil.getFirstLetter(baseUser.getRealName()));
    }
}
