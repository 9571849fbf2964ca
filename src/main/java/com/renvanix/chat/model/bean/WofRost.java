/*
 * Holds a serializable record with a long ids value, aname, qname, a string status, a group name
 * and a ctime string. Every accessor reads or writes its field directly, with no checks.
 */
package com.renvanix.chat.model.bean;

import java.io.Serializable;

public class WofRost implements Serializable {
    /**
     * Fixed so that serialized instances stay compatible as long as the fields are unchanged.
     */
    private static final long serialVersionUID = -8790905524129718600L;
    private long ids;
    private String aname;
    private String qname;
    /**
     * Status is kept as a String here, whereas ApplyWofRost uses an int.
     */
    private String status;
    private String groupname;
    private String ctime;

    public long getIds() {
        return ids;
    }

    public void setIds(long ids) {
        this.ids = ids;
    }

    public String getAname() {
        return aname;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }

    public String getQname() {
        return qname;
    }

    public void setQname(String qname) {
        this.qname = qname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }
}
