/*
 * Defines the Realm row for a group room, keyed by group id. Each public getter and setter
 * delegates to a realmGet$/realmSet$ pair. On a plain instance those read and write the fields,
 * while a managed Realm proxy overrides them to read and write the stored row. GroupDetailActivity
 * looks rows up by groupid, reads creator and isLocal to decide what the user may do, and clears
 * isLocal when the user leaves.
 */
package com.renvanix.chat.system.database;

import io.realm.GroupRoomInfoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm row for one group room. isLocal marks the groups the server listed for this user; groups
 * the user left or that were disbanded stay stored with isLocal false.
 */
@RealmClass
public class GroupRoomInfo extends RealmObject implements GroupRoomInfoRealmProxyInterface {

    /*群ID*/
    @PrimaryKey
    private String groupid;
    /*群名称*/
    private String groupname;
    /*群类型 0我的群组 1业务群 2订单群*/
    private int type;
    /*群头像*/
    private String groupimg;
    /*创建者im账号*/
    private String creator;
    /*是否在群中*/
    private boolean isLocal;
    /*来源系统*/
    private String sysName;
    /*创建时间*/
    private String ctime;
    /*名称拼音首字母*/
    private String sortKey;

    /**
     * When the instance is a Realm proxy, its object context is injected before any accessor runs;
     * a plain new instance skips this step.
     */
    public GroupRoomInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Callers go through these wrappers rather than the fields, because the fields of a managed
     * object are not filled.
     */
    public String getGroupid() {
        return realmGet$groupid();
    }

    public void setGroupid(String groupid) {
        realmSet$groupid(groupid);
    }

    public String getGroupname() {
        return realmGet$groupname();
    }

    public void setGroupname(String groupname) {
        realmSet$groupname(groupname);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public String getGroupimg() {
        return realmGet$groupimg();
    }

    public void setGroupimg(String groupimg) {
        realmSet$groupimg(groupimg);
    }

    public String getCreator() {
        return realmGet$creator();
    }

    public void setCreator(String creator) {
        realmSet$creator(creator);
    }

    public boolean isLocal() {
        return realmGet$isLocal();
    }

    /**
     * Leaving a group sets this to false instead of deleting the row, so the name and creator stay
     * readable.
     */
    public void setLocal(boolean isLocal) {
        realmSet$isLocal(isLocal);
    }

    public String getSysName() {
        return realmGet$sysName();
    }

    public void setSysName(String sysName) {
        realmSet$sysName(sysName);
    }

    public String getCtime() {
        return realmGet$ctime();
    }

    public void setCtime(String ctime) {
        realmSet$ctime(ctime);
    }

    /**
     * sortKey is set by OfGroupRoom.map from the name; setGroupname alone leaves it unchanged.
     */
    public String getSortKey() {
        return realmGet$sortKey();
    }

    public void setSortKey(String sortKey) {
        realmSet$sortKey(sortKey);
    }

    /**
     * These plain bodies serve unmanaged instances only; Realm's generated proxy replaces them for
     * stored rows.
     */
    @Override
    public String realmGet$groupid() {
        return groupid;
    }

    @Override
    public void realmSet$groupid(String groupid) {
        this.groupid = groupid;
    }

    @Override
    public String realmGet$groupname() {
        return groupname;
    }

    @Override
    public void realmSet$groupname(String groupname) {
        this.groupname = groupname;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public String realmGet$groupimg() {
        return groupimg;
    }

    @Override
    public void realmSet$groupimg(String groupimg) {
        this.groupimg = groupimg;
    }

    @Override
    public String realmGet$creator() {
        return creator;
    }

    @Override
    public void realmSet$creator(String creator) {
        this.creator = creator;
    }

    @Override
    public boolean realmGet$isLocal() {
        return isLocal;
    }

    @Override
    public void realmSet$isLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    @Override
    public String realmGet$sysName() {
        return sysName;
    }

    @Override
    public void realmSet$sysName(String sysName) {
        this.sysName = sysName;
    }

    @Override
    public String realmGet$ctime() {
        return ctime;
    }

    @Override
    public void realmSet$ctime(String ctime) {
        this.ctime = ctime;
    }

    @Override
    public String realmGet$sortKey() {
        return sortKey;
    }

    @Override
    public void realmSet$sortKey(String sortKey) {
        this.sortKey = sortKey;
    }
}
