/*
 * Realm entity for one entry in the message list, holding sender, receiver, business number, type,
 * content, time, read state, link, image and pinning fields. It implements MultiItemEntity, so a
 * multi-type list adapter can choose a row layout from getItemType, which derives the view type
 * from isImage. As in the other Realm classes, public accessors only delegate to
 * realmGet$/realmSet$ methods, so a managed proxy can serve the values from the database. The id
 * field is the primary key that identifies a stored message.
 */
package com.renvelia.global.common.bean.message;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.realm.RealmObject;
import io.realm.SystemMessageRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * 消息体对象
 *
 */
@RealmClass
public class SystemMessage extends RealmObject implements MultiItemEntity, SystemMessageRealmProxyInterface {
    // 消息唯一性
    @PrimaryKey
    private String id;
    // 消息发送用户
    private String _from;
    // 消息接受方
    private String _to;
    // 业务单号
    private String busiBookNo;
    //  通知业务类型：
    //  0：订单状态 1：入库扫描 2：下单 3：系统
    private int msgType;

    //消息内容
    private String message;

    //消息接收/发送时间
    private Date msgTime;

    // 消息状态：status 0：关闭 1：开启【包含订单轨迹消息对接详情查看】
    private int status;
    // 揽件人账号
    private String deliverO2id;
    // 揽件人姓名
    private String deliverName;
    // 揽件人指令代码
    private String remindCode;

    // 是否已读
    private boolean isRead;
    // 是否有连接
    private int isLink;
    // 连接地址
    private String url;
    // 连接模块
    private String model;
    // 标题
    private String title;
    // 图片路径
    private String imageUrl;
    // 是否有图片
    private int isImage;
    // 是否置顶
    private int isTop;
    // 置顶开始时间
    private long topStartTime;
    // 置顶结束时间
    private long topEndTime;


    /**
     * Realm needs a public no-arg constructor. Only a proxy instance has its context injected
     * here, while a plain new SystemMessage() stays an unmanaged, in-memory object.
     */
    public SystemMessage() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * id is the Realm primary key, so it is unique among stored messages and should be set before
     * the object is saved.
     */
    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String get_from() {
        return realmGet$_from();
    }

    public void set_from(String _from) {
        realmSet$_from(_from);
    }

    public String get_to() {
        return realmGet$_to();
    }

    public void set_to(String _to) {
        realmSet$_to(_to);
    }

    /**
     * Returned as a raw int: nothing here checks it against the type codes listed on the field, so
     * any int value round-trips unchanged.
     */
    public int getMsgType() {
        return realmGet$msgType();
    }

    public void setMsgType(int msgType) {
        realmSet$msgType(msgType);
    }

    public String getMessage() {
        return realmGet$message();
    }

    public void setMessage(String message) {
        realmSet$message(message);
    }

    /**
     * On an unmanaged instance this returns the stored Date object itself, so mutating it changes
     * this message's time. It is null until set.
     */
    public Date getMsgTime() {
        return realmGet$msgTime();
    }

    public void setMsgTime(Date msgTime) {
        realmSet$msgTime(msgTime);
    }

    /**
     * Stored and returned as given; this class never branches on status.
     */
    public int getStatus() {
        return realmGet$status();
    }

    public void setStatus(int status) {
        realmSet$status(status);
    }

    public String getRemindCode() {
        return realmGet$remindCode();
    }

    public void setRemindCode(String remindCode) {
        realmSet$remindCode(remindCode);
    }

    public String getDeliverO2id() {
        return realmGet$deliverO2id();
    }

    public void setDeliverO2id(String deliverO2id) {
        realmSet$deliverO2id(deliverO2id);
    }

    public String getDeliverName() {
        return realmGet$deliverName();
    }

    public void setDeliverName(String deliverName) {
        realmSet$deliverName(deliverName);
    }

    public String getBusiBookNo() {
        return realmGet$busiBookNo();
    }

    public void setBusiBookNo(String busiBookNo) {
        realmSet$busiBookNo(busiBookNo);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    /**
     * Kept as an int flag, not a boolean, and never read by this class itself.
     */
    public int getIsLink() {
        return realmGet$isLink();
    }

    public void setIsLink(int isLink) {
        realmSet$isLink(isLink);
    }

    public String getModel() {
        return realmGet$model();
    }

    public void setModel(String model) {
        realmSet$model(model);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    public void setImageUrl(String imageUrl) {
        realmSet$imageUrl(imageUrl);
    }

    /**
     * The only flag this class reads on its own: getItemType branches on it.
     */
    public int getIsImage() {
        return realmGet$isImage();
    }

    public void setIsImage(int isImage) {
        realmSet$isImage(isImage);
    }

    public int getIsTop() {
        return realmGet$isTop();
    }

    public void setIsTop(int isTop) {
        realmSet$isTop(isTop);
    }

    /**
     * Both pinning times are plain longs taken as given; this class neither compares them with
     * each other nor with the current time.
     */
    public long getTopStartTime() {
        return realmGet$topStartTime();
    }

    public void setTopStartTime(long topStartTime) {
        realmSet$topStartTime(topStartTime);
    }

    public long getTopEndTime() {
        return realmGet$topEndTime();
    }

    public void setTopEndTime(long topEndTime) {
        realmSet$topEndTime(topEndTime);
    }


    //ImageType   0文字  1或以上 图片
    @Override
    public int getItemType() {
        // Only exactly 0 selects the text view type. For example, isImage 0 gives 1, while isImage
        // 1 or 5 gives 2, and a negative value also gives 2.
        if (getIsImage() == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Under JavaBeans naming, isRead/setRead form a boolean property called read, even though the
     * field and its Realm accessors use the name isRead.
     */
    public boolean isRead() {
        return realmGet$isRead();
    }

    public void setRead(boolean read) {
        realmSet$isRead(read);
    }

    /**
     * On an unmanaged instance each realmGet$ method returns its backing field directly, with no
     * conversion or validation; a proxy subclass replaces them to read the database row.
     */
    @Override
    public String realmGet$_from() {
        return _from;
    }

    @Override
    public String realmGet$_to() {
        return _to;
    }

    @Override
    public String realmGet$busiBookNo() {
        return busiBookNo;
    }

    @Override
    public String realmGet$deliverName() {
        return deliverName;
    }

    @Override
    public String realmGet$deliverO2id() {
        return deliverO2id;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public int realmGet$isImage() {
        return isImage;
    }

    @Override
    public int realmGet$isLink() {
        return isLink;
    }

    @Override
    public boolean realmGet$isRead() {
        return isRead;
    }

    @Override
    public int realmGet$isTop() {
        return isTop;
    }

    @Override
    public String realmGet$message() {
        return message;
    }

    @Override
    public String realmGet$model() {
        return model;
    }

    @Override
    public Date realmGet$msgTime() {
        return msgTime;
    }

    @Override
    public int realmGet$msgType() {
        return msgType;
    }

    @Override
    public String realmGet$remindCode() {
        return remindCode;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public long realmGet$topEndTime() {
        return topEndTime;
    }

    @Override
    public long realmGet$topStartTime() {
        return topStartTime;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    /**
     * Each realmSet$ method stores its argument unchanged. Reference fields accept null, and that
     * includes id.
     */
    @Override
    public void realmSet$_from(String _from) {
        this._from = _from;
    }

    @Override
    public void realmSet$_to(String _to) {
        this._to = _to;
    }

    @Override
    public void realmSet$busiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    @Override
    public void realmSet$deliverName(String deliverName) {
        this.deliverName = deliverName;
    }

    @Override
    public void realmSet$deliverO2id(String deliverO2id) {
        this.deliverO2id = deliverO2id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void realmSet$isImage(int isImage) {
        this.isImage = isImage;
    }

    @Override
    public void realmSet$isLink(int isLink) {
        this.isLink = isLink;
    }

    @Override
    public void realmSet$isRead(boolean isRead) {
        this.isRead = isRead;
    }

    @Override
    public void realmSet$isTop(int isTop) {
        this.isTop = isTop;
    }

    @Override
    public void realmSet$message(String message) {
        this.message = message;
    }

    @Override
    public void realmSet$model(String model) {
        this.model = model;
    }

    @Override
    public void realmSet$msgTime(Date msgTime) {
        this.msgTime = msgTime;
    }

    @Override
    public void realmSet$msgType(int msgType) {
        this.msgType = msgType;
    }

    @Override
    public void realmSet$remindCode(String remindCode) {
        this.remindCode = remindCode;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$topEndTime(long topEndTime) {
        this.topEndTime = topEndTime;
    }

    @Override
    public void realmSet$topStartTime(long topStartTime) {
        this.topStartTime = topStartTime;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}
