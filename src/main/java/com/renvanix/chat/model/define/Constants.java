/*
 * Shared constants for the chat module: keys for the logged-in account, XMPP namespaces and domain
 * values, and integer codes for message, group-operation, session and user types. It also holds
 * thread and event names, the local database name and version, and the required HTTP header names.
 * Every field is static final, and all but XMPP_HOST are literals. XMPP_HOST is built when the
 * class initialises by appending RuntimeConfig.ENVIRONMENT, so each environment gets its own
 * storage key. Some values repeat across groups; for example, the chat thread name and the chat
 * event type are both the string chat.
 */
package com.renvanix.chat.model.define;

import com.renvelia.global.define.RuntimeConfig;

/**
 * 基本常量
 *
 */
public class Constants {
    // IM登录帐号 user_account
    public static final String ACCOUNT_ID = "account_id";
    // 当前账号头像
    public static final String USER_ICON = "user_icon";
    // 登录的昵称
    public static final String USER_NAME = "user_name";
    // 真实姓名
    public static final String REL_NAME = "rel_name";
    // im_account
    public static final String IM_ACCOUNT = "im_account";


    // 服务器请求参数前缀
    public static final String XMLNS_JABBER_CLIENT = "jabber:client";
    /**
     * Namespace for a custom IQ element; PacketTag's xmlns key names the attribute that carries
     * namespace values such as this one.
     */
    public static final String XMLNS_IQ_MSGRECE = "jabber:iq:msgrece";

    // 消息类型定义
    // 纯文本信息
    public static final int MESSAGE_TYPE_TEXT = 0;
    // 文件
    public static final int MESSAGE_TYPE_FILE = 1;
    // 图片
    public static final int MESSAGE_TYPE_PICTURE = 3;
    // 音频
    public static final int MESSAGE_TYPE_AUDIO = 4;
    // 位置消息
    public static final int MESSAGE_TYPE_LBS = 5;
    // 视频
    public static final int MESSAGE_TYPE_VIDEO = 6;
    // 业务扩展 - 订阅
    public static final int MESSAGE_TYPE_SUBSCRIBE = 7;

    // IM 基本参数
    public static final String IM_SOURCE = "cvlep";
    /**
     * The push domain is the IM domain below with a push. prefix, but nothing derives one from the
     * other, so changing the domain means changing both literals.
     */
    public static final String IM_PUSH_DOMAIN = "push.jsvlepnode";
    public static final String IM_DOMAIN = "jsvlepnode";
    /**
     * The token, device type and app tag are held as strings, so their leading zeros stay exactly
     * as written; ParamsKey documents device types 0 to 3, and this one is 3.
     */
    public static final String IM_TOKEN = "000000";
    public static final String IM_DEVICE_TYPE = "3";
    public static final String IM_APP_TAG = "0001";

    // 群聊的id
    public static final String GROUP_MODE = "dlxxgroupchat";

    public static final String ERROR_DROP = "000";

    /**
     * Key strings for a message's type, payload, time, language and voice resource id; they are
     * keys only and carry no default values.
     */
    public static final String TYPE = "type";
    public static final String DATA = "data";
    public static final String TIME = "time";
    public static final String LANGUAGE = "language";
    public static final String VOICE_RES_ID = "voice_res_id";


    public static final String PLUS_ACCOUNT = "plus_account";

    /**
     * Date pattern with a 24-hour clock (HH) and seconds but no fraction of a second, so two in
     * the afternoon prints its time part as 14:00:00.
     */
    public static final String MS_FORMART = "yyyy-MM-dd HH:mm:ss";

    // 按运行环境区分的 xmpp 服务器地址存储键
    public static final String XMPP_HOST = "xmpp_host_" + RuntimeConfig.ENVIRONMENT;


    // 系统账号
    public static final String THREAD_CHAT = "chat";

    // 更新好友列表
    public static final String THREAD_FRIEND = "afriend";

    // 更新群列表
    public static final String THREAD_GROUP_CHAT = "groupchat";

    // IM日常喊话
    public static final String THREAD_SYSCHAT = "syschat";

    // 客户端需要主动获取的消息
    public static final String THREAD_CUSTOMER = "customer";

    //　push线程
    public static final String THREAD_PUSH = "push";


    // 用于空闲线程的检查
    public static final int DEFAULT_THREAD_COUNT = 5;

    // 发送之前处理一次
    public static final int EVENT_BUS_CLIENT_SEND = 0;
    // 接收到一条消息后处理一次
    public static final int EVENT_BUS_CLIENT_RECV = 1;

    // 事件消息，订阅
    public static final String EVENT_TYPE_SUBSCRIBE = "subscribe";

    // 事件消息，订阅 被拒绝
    public static final String EVENT_TYPE_SUBREJECTION = "subrejection";

    // 事件消息，订阅 接收
    public static final String EVENT_TYPE_SUBACCEPT  = "subaccp";

    // 事件消息，订阅 取消
    public static final String EVENT_TYPE_SUBDEL  = "subdel";

    // 事件消息，订阅
    public static final String EVENT_TYPE_SUBSCRIPT = "subscript";

    // 事件消息，群被解散
    public static final String EVENT_TYPE_DISBAND = "disband";

    // 事件消息，群踢人
    public static final String EVENT_TYPE_KICKMEM = "kickmem";

    // 事件消息，群修改头像，修改名称，修改公告
    public static final String EVENT_TYPE_UPGROUP = "upgroup";

    // 事件消息，退出群
    public static final String EVENT_TYPE_EXGROUP = "exgroup";

    // 事件消息，业务消息
    public static final String EVENT_TYPE_BUSMSG = "busmsg";

    // 事件消息，聊天
    public static final String EVENT_TYPE_CHAT = "chat";

    // IM操作，创建群
    public static final int ADD_GROUP = 2;

    // 退出群
    public static final int EXIT_GROUP = 1;

    // 被迫离开
    public static final int PLEASE_LEAVE = 3;

    // 修改群名称
    public static final int UPDATE_GROUP_NAME = 4;

    // 修改群头像
    public static final int UPDATE_GROUP_ICON = 5;

    // 修改群公告
    public static final int UPDATE_GROUP_ANNOUNCEMENT = 6;


    // 修改群成员
    public static final int ADD_MEMBER = 7;


    // 成员主动退出群
    public static final int MEMBER_EXIT = 8;


    // 成员被移出群聊
    public static final int MEMBER_PLEASE_LEAVE = 9;

    // 事件消息，群被解散
    public static final int DISBAND_GROUP = 10;


    // 数据库名称
    public static final String XMPP_DATABASE_NAME = "xmpp.db";
    // 数据库版本号
    public static final int XMPP_DATABASE_VERSION = 1;

    // 推送类型定义
    // 推送
    public static final int XMPP_TYPE_PUSH = 0;

    // 按约定的IM类型
    public static final int XMPP_TYPE_IM = 1;

    // Header属性必须包括字段
    public static final String HEADER_TOKEN = "TOKEN";
    /**
     * All required header names are upper case with no separators, for example HASHDATA rather
     * than HASH_DATA, and must be spelled exactly this way.
     */
    public static final String HEADER_HASH_DATA = "HASHDATA";
    public static final String HEADER_APPTAG = "APPTAG";
    public static final String HEADER_TIME_STAMP = "TIMESTAMP";


    /**
     * 会话类型 0-单聊，1-群聊，2-系统消息，3-系统通知下订单消息
     */
    public static final int SESSION_TYPE_SINGLE_CHAT = 0;
    /**
     * Session codes run densely from 0 to 3 as documented above, with customer-service chat added
     * after them as 4.
     */
    public static final int SESSION_TYPE_GROUP_CHAT = 1;
    public static final int SESSION_TYPE_SYSTEM_MESSAGE = 2;
    public static final int SESSION_TYPE_SYSTEM_ORDER_MESSAGE = 3;
    // 客服消息
    public static final int SESSION_TYPE_CUSTOMER_CHAT = 4;

    /**
     * 用户类型 0-未知，1-好友，2-群组，3-系统，4-助手
     */
    public static final int USER_TYPE_UNKNOWN = 0;
    /**
     * User codes run from 0 to 4; 0 is the value for a kind that is not known.
     */
    public static final int USER_TYPE_FRIEND = 1;
    public static final int USER_TYPE_GROUP = 2;
    public static final int USER_TYPE_SYSTEM = 3;
    public static final int USER_TYPE_ASSISTANT = 4;

    /**
     * 简繁英自转换
     */
    public static final int DICTIONARY_CHARACTER_SIMPLE = 1;
    /**
     * Conversion targets start at 1, so an int left at Java's default of 0 matches none of them.
     */
    public static final int DICTIONARY_CHARACTER_TRADITIONAL = 2;
    public static final int DICTIONARY_CHARACTER_ENGLISH = 3;

    //开关声音
    public static final String IS_VOICE = "is_voice";
    //开关震动
    public static final String IS_VIBRATION = "is_vibration";

}
