/*
 * Names of the attributes and elements the chat protocol reads and writes on packets, covering
 * addressing, message metadata, push type, group details and subscription endpoints. The values
 * mix lowercase and camelCase, so each must be used exactly as spelled.
 */
package com.renvanix.chat.model.define;

/**
 * 自定义协议标签
 *
 */
public class PacketTag {

    public static final String PACKET_TAG_FROM = "from";
    public static final String PACKET_TAG_TO = "to";
    public static final String PACKET_TAG_ID = "id";
    // 判断是否包含的前缀
    public static final String PACKET_TAG_XMLNS = "xmlns";
    public static final String PACKET_TAG_EXT = "ext";
    /**
     * pkid is a separate key from id above, so a packet can carry both values.
     */
    public static final String PACKET_TAG_PACKET_ID = "pkid";
    public static final String PACKET_TAG_MESSAGE_TYPE = "msgType";
    public static final String PACKET_TAG_NICK = "nick";
    /**
     * The time key is all lowercase, unlike msgType beside it; the case must match exactly.
     */
    public static final String PACKET_TAG_MESSAGE_TIME = "immessagetime";

    //网约车检测是否需要进行提醒
    public static final String PACKET_TAG_REMINDCODE = "remindCode";
    /** 区分推送类型  1：通知消息 2：IM消息 */
    public static final String PACKET_TAG_PUSH_TYPE = "pushType";

    // 用于server grpus的包含群
    public static final String PACKET_TAG_ROOM_ID = "roomid";

    // 消息发送者,发送人id
    public static final String PACKET_TAG_SENDER_ACCOUNT = "senderaccount";
    /**
     * accountId and senderaccount differ in both wording and case and are not interchangeable
     * keys.
     */
    public static final String PACKET_TAG_ACCOUNT_ID = "accountId";
    public static final  String PACKET_TAG_REALNAME="realName";
    /**
     * There are two error keys: a general one and one kept for conflict errors.
     */
    public static final  String PACKET_TAG_ERROR ="error";
    public static final  String PACKET_TAG_CONFLICT_ERROR ="conflicterror";

    // 群名称
    public static final String PACKET_TAG_GROUP_NAME = "groupName";

    // 群头像
    public static final String PACKET_TAG_HEAD_PORTRAIT = "headPortrait";


    // 业务消息类型
    public static final String PACKET_TAG_BUSMSGTYPE = "busmsgType";

    // 业务消息 解散
    public static final String PACKET_TAG_EVNET = "event";

    // 群公告
    public static final String PACKET_TAG_ANNOUNCEMENT = "announcements";

    // 订阅的from
    public static final String PACKET_TAG_SUB_FROM = "subfrom";

    // 订阅的to
    public static final String PACKET_TAG_SUB_TO = "subto";
}
