/*
 * Turns a list of IMMessage objects into chat rows for a list widget, picking one of fourteen
 * layouts per row from the message's event, sender and message type. getView builds or reuses a
 * ViewHolder, shows a date header only on the first row of each date run, then fills the body by
 * kind. Voice rows play through a shared MediaPlayer. Picture, file and video rows read either a
 * local marker string or JSON FileInfo and may start downloads through Download. Location rows
 * load a static map image, and text rows get tappable links via JayceSpan. Download and playback
 * callbacks call notifyDataSetChanged, so each row is rebuilt from its message and from the files
 * on disk.
 */
package com.renvanix.chat.activity.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renvanix.chat.model.define.Constants;
import com.renvelia.androidbase.utils.DisplayUtils;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.global.utils.ImageLoaderUtil;
import com.renvanix.chat.IM;
import com.renvanix.chat.activity.BaiduMapActivity;
import com.renvanix.chat.activity.chat.download.Download;
import com.renvanix.chat.activity.chat.download.Downloadlistenter;
import com.renvanix.chat.activity.chat.video.VideoThumbLoader;
import com.renvanix.chat.model.IMMessage;
import com.renvanix.chat.model.bean.FileInfo;
import com.renvanix.chat.model.bean.LocationBean;
import com.renvanix.chat.model.bean.SubscribeMsg;
import com.renvanix.chat.model.define.EnvConfig;
import com.renvanix.chat.system.session.SessionManager;
import com.renvanix.chat.system.utils.AccountUtils;
import com.renvanix.chat.system.utils.BitmapCommon;
import com.renvanix.chat.system.utils.CommonUtils;
import com.renvanix.chat.system.utils.DateUtil;
import com.renvanix.chat.system.utils.FaceTextUtils;
import com.renvanix.chat.system.utils.FileUtil;
import com.renvanix.chat.system.widget.MenuDialog;
import com.renvanix.chat.system.widget.MessageDialog;
import com.renvanix.im.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天内容显示view
 */
public class MessageAdapter extends BaseAdapter {

	private static final String LOG_TAG = "MessageAdapter";

	/**
	 * View-type ids returned by getItemViewType. They run from 0 to 13 with no gaps, as an adapter
	 * needs, because every id must be below getViewTypeCount.
	 */
	private static final int MESSAGE_TYPE_RECV_TXT = 0;
	private static final int MESSAGE_TYPE_SENT_TXT = 1;
	private static final int MESSAGE_TYPE_RECV_IMAGE = 2;
	private static final int MESSAGE_TYPE_SENT_IMAGE = 3;
	private static final int MESSAGE_TYPE_SENT_LOCATION = 4;
	private static final int MESSAGE_TYPE_RECV_LOCATION = 5;
	private static final int MESSAGE_TYPE_SENT_VOICE = 6;
	private static final int MESSAGE_TYPE_RECV_VOICE = 7;
	private static final int MESSAGE_TYPE_GROUP_EVENT = 8;
	private static final int MESSAGE_TYPE_SENT_VIDEO = 9;
	private static final int MESSAGE_TYPE_RECV_VIDEO = 10;
	private static final int MESSAGE_TYPE_SENT_FILE = 11;
	private static final int MESSAGE_TYPE_RECV_FILE = 12;
	/**
	 * Subscribe rows reuse the received-text layout (see createViewByMessage) but keep their own
	 * id so getView can parse them as SubscribeMsg.
	 */
	private static final int MESSAGE_TYPE_RECV_SUBSCRIBE = 13;

	/**
	 * Static, so each new adapter replaces the player seen by every instance. Both the voice click
	 * handler and playMusic read it to decide which row is playing.
	 */
	private static MediaPlayer mMediaPlayer;
	/**
	 * Labels for the phone-link menu; filled once, when selectDialog is first built in JayceSpan.
	 */
	private ArrayList<String> list = new ArrayList<>();
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Holds the caller's list by reference, so the owner's later changes show after
	 * notifyDataSetChanged.
	 */
	private List<IMMessage> message_pool;

	/**
	 * Path of the voice file last given to the player; a row shows the running animation only when
	 * its file path equals this.
	 */
	private String mPlayerName;
	/**
	 * Must equal the count of MESSAGE_TYPE_ ids above (0 through 13).
	 */
	private int typeCount = 14;
	/**
	 * Built lazily on the first tel: link tap and then reused.
	 */
	private MenuDialog selectDialog;
	/**
	 * Compared with Constants.USER_TYPE_GROUP for event rows and resending, and with
	 * USER_TYPE_ASSISTANT to disable avatar taps.
	 */
	private int mChatType;

	/**
	 * The player must be non-null, since voice rows call isPlaying on it without a check.
	 */
	public MessageAdapter(Context context, List<IMMessage> messages, int chatType,
						  MediaPlayer mp) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		message_pool = messages;
		mChatType = chatType;
		mMediaPlayer = mp;
		mVideoThumbLoader = new VideoThumbLoader();

	}

	/**
	 * mList is not read; callers must change the list given to the constructor before calling
	 * this.
	 */
	public void refreshList(List<IMMessage> mList) {
		LogCat.d("zx","刷新页面");
		notifyDataSetChanged();
	}

	/**
	 * Event rows come first: in a group chat, a message whose event is non-empty and not "chat"
	 * becomes a subscribe row when the event is "busmsg", and a group-event row otherwise. An
	 * empty event falls through. The rest split by whether the sender sub-JID equals the logged-in
	 * IM account, then by message type, and unlisted types show as text. Example: a picture from
	 * someone else gives MESSAGE_TYPE_RECV_IMAGE (2).
	 */
	@Override
	public int getItemViewType(int position) {

		IMMessage message = getItem(position);

		if (!TextUtils.equals("chat", message.getEvent())
				&& mChatType == Constants.USER_TYPE_GROUP) {
			if (!TextUtils.isEmpty(message.getEvent())) {
				if (TextUtils.equals(message.getEvent(), "busmsg")) {
					return MESSAGE_TYPE_RECV_SUBSCRIBE;
				} else {
					return MESSAGE_TYPE_GROUP_EVENT;
				}
			}
		}

		// getFromSubJid must be non-null here, because equals is called on it.
		if (message.getFromSubJid().equals(AccountUtils.getImAccount())) {
			if (message.getMsgType() == Constants.MESSAGE_TYPE_AUDIO) {
				return MESSAGE_TYPE_SENT_VOICE;
			} else if (message.getMsgType() == Constants.MESSAGE_TYPE_PICTURE) {
				return MESSAGE_TYPE_SENT_IMAGE;
			} else if (message.getMsgType() == Constants.MESSAGE_TYPE_LBS) {
				return MESSAGE_TYPE_SENT_LOCATION;
			} else if (message.getMsgType() == Constants.MESSAGE_TYPE_FILE) {
				return MESSAGE_TYPE_SENT_FILE;
			} else if (message.getMsgType() == Constants.MESSAGE_TYPE_VIDEO) {
				return MESSAGE_TYPE_SENT_VIDEO;
			} else {
				return MESSAGE_TYPE_SENT_TXT;
			}
		} else {
			if (message.getMsgType() == Constants.MESSAGE_TYPE_AUDIO) {
				return MESSAGE_TYPE_RECV_VOICE;
			} else if (message.getMsgType() == Constants.MESSAGE_TYPE_PICTURE) {
				return MESSAGE_TYPE_RECV_IMAGE;
			} else if (message.getMsgType() == Constants.MESSAGE_TYPE_LBS) {
				return MESSAGE_TYPE_RECV_LOCATION;
			} else if (message.getMsgType() == Constants.MESSAGE_TYPE_FILE) {
				return MESSAGE_TYPE_RECV_FILE;
			} else if (message.getMsgType() == Constants.MESSAGE_TYPE_VIDEO) {
				return MESSAGE_TYPE_RECV_VIDEO;
			} else {
				return MESSAGE_TYPE_RECV_TXT;
			}
		}

	}

	/**
	 * Inflates with a null parent. The default branch returns null, and getView then returns null
	 * as well.
	 */
	private View createViewByMessage(int position) {
		switch (getItemViewType(position)) {
		case MESSAGE_TYPE_SENT_TXT:
			return mInflater.inflate(R.layout.chat_send_text, null);
		case MESSAGE_TYPE_RECV_TXT:
		// Subscribe rows share the received-text layout; only the text they get differs.
		case MESSAGE_TYPE_RECV_SUBSCRIBE:
			return mInflater.inflate(R.layout.chat_rce_text, null);
		case MESSAGE_TYPE_SENT_IMAGE:
			return mInflater.inflate(R.layout.chat_send_picture, null);
		case MESSAGE_TYPE_SENT_VIDEO:
			return mInflater.inflate(R.layout.chat_send_video, null);
		case MESSAGE_TYPE_RECV_IMAGE:
			return mInflater.inflate(R.layout.chat_rce_picture, null);
		case MESSAGE_TYPE_RECV_VIDEO:
			return mInflater.inflate(R.layout.chat_rce_video, null);
		case MESSAGE_TYPE_SENT_FILE:
			return mInflater.inflate(R.layout.chat_send_file, null);
		case MESSAGE_TYPE_RECV_FILE:
			return mInflater.inflate(R.layout.chat_rce_file, null);
		case MESSAGE_TYPE_SENT_LOCATION:
			return mInflater.inflate(R.layout.chat_send_lbs, null);
		case MESSAGE_TYPE_RECV_LOCATION:
			return mInflater.inflate(R.layout.chat_rce_lbs, null);
		case MESSAGE_TYPE_SENT_VOICE:
			return mInflater.inflate(R.layout.chat_send_voice, null);
		case MESSAGE_TYPE_RECV_VOICE:
			return mInflater.inflate(R.layout.chat_rce_voice, null);
		case MESSAGE_TYPE_GROUP_EVENT:
			return mInflater.inflate(R.layout.chat_sys_item, null);
		default:
			return null;
		}
	}

	@Override
	public int getViewTypeCount() {
		return typeCount;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return message_pool == null ? 0 : message_pool.size();
	}

	@Override
	public IMMessage getItem(int position) {
		return message_pool.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns the first index whose formatted time label equals str, or -1. The scan starts at 0
	 * when position is under 20, else at position - 20, which bounds the work on long lists.
	 * getView shows a header only when this returns the row itself. Example: row 25 in a run that
	 * starts at row 10 scans from 5, finds 10, and hides its header.
	 */
	public int getPositionForSection(String str, int position) {
		if (position < 20) {
			for (int i = 0; i < getCount(); i++) {
				String sortStr = DateUtil.getRecntTime2(getItem(i).getTime());
				if (TextUtils.equals(sortStr, str)) {
					return i;
				}
			}
		} else {
			for (int i = position - 20; i < getCount(); i++) {
				String sortStr = DateUtil.getRecntTime2(getItem(i).getTime());
				if (TextUtils.equals(sortStr, str)) {

					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * The date label used to group rows under one header.
	 */
	public String getSectionForPosition(int position) {
		IMMessage msg = getItem(position);
		return DateUtil.getRecntTime2(msg.getTime());
	}

	/**
	 * Created in the constructor; it loads video thumbnails from local file paths.
	 */
	private VideoThumbLoader mVideoThumbLoader;
	/**
	 * Shared by all picture rows from local files; each such row overwrites it with its decoded
	 * image.
	 */
	private Bitmap bitmap;

	/**
	 * Order of work: reuse or build the holder, set the date header, stop early for group events,
	 * fill sender name and avatar, fill the body by message type, and finally set the send-status
	 * views for sent messages.
	 */
	@SuppressWarnings("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Returns no view for an empty list.
		if (getCount() == 0) {
			return null;
		}

		final IMMessage message = getItem(position);

		int itemViewType = getItemViewType(position);

		final ViewHolder holder;

		// A new row inflates by view type and looks up only the views its layout uses, chosen from
		// the message's direction and type. The holder is stored as the view's tag so reuse skips
		// the lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = createViewByMessage(position);
			if (convertView == null)
				return null;

			// Group-event rows need only the date and text views; the rest of getView does not
			// touch their other fields.
			if (itemViewType == MESSAGE_TYPE_GROUP_EVENT) {
                holder.dateView = (TextView) convertView
                        .findViewById(R.id.dateView);
                holder.msgView = (TextView) convertView
                        .findViewById(R.id.msgView);
            } else {
				holder.dateView = (TextView) convertView
						.findViewById(R.id.dateView);
				holder.useridView = (TextView) convertView
						.findViewById(R.id.tv_userid);
				holder.from_head = (ImageView) convertView
						.findViewById(R.id.from_head);

                // Status views are looked up only for sent messages, and only the SEND branch at
                // the end of getView reads them.
                if (message.getDirect() == IMMessage.Direct.SEND) {
					holder.msg_status = (ImageView) convertView
							.findViewById(R.id.msg_status);
					holder.tv_ack = (TextView) convertView
							.findViewById(R.id.tv_ack);
					holder.tv_delivered = (TextView) convertView
							.findViewById(R.id.tv_delivered);
					holder.pb_sending = (ProgressBar) convertView
							.findViewById(R.id.pb_sending);
				}
				if (message.getMsgType() == Constants.MESSAGE_TYPE_AUDIO) {

					holder.voiceTimeView = (TextView) convertView
							.findViewById(R.id.voice_time);
					holder.voiceImg = (ImageView) convertView
							.findViewById(R.id.voiceImg);
					holder.msgView = (TextView) convertView
							.findViewById(R.id.formclient_row_msg);
				} else if(message.getMsgType() == Constants.MESSAGE_TYPE_PICTURE){
					holder.imageMsg = (ImageView) convertView
							.findViewById(R.id.send_picture);
				} else if(message.getMsgType() == Constants.MESSAGE_TYPE_LBS){
					holder.mapView = (ImageView) convertView.findViewById(R.id
                            .mapView);
                } else if (message.getMsgType() == Constants.MESSAGE_TYPE_FILE) {
					holder.fileView = convertView.findViewById(R.id.fileView);
					holder.tv_fileName = (TextView) convertView
							.findViewById(R.id.tv_fileName);
					holder.tv_size = (TextView) convertView
							.findViewById(R.id.tv_size);
					holder.tv_down_status = (TextView) convertView
							.findViewById(R.id.tv_down_status);
					holder.pb_loading = (ProgressBar) convertView
							.findViewById(R.id.pb_loading);
					holder.iv_cancel_down = (ImageView) convertView
							.findViewById(R.id.iv_cancel_down);
					holder.ll_view1 = convertView.findViewById(R.id.ll_view1);
					holder.ll_view2 = convertView.findViewById(R.id.ll_view2);
				} else if (message.getMsgType() == Constants.MESSAGE_TYPE_VIDEO) {
					holder.iv_video_icon = (ImageView) convertView
							.findViewById(R.id.iv_video_icon);

					holder.iv_btn_player = (ImageView) convertView
							.findViewById(R.id.iv_btn_player);
					holder.tv_time = (TextView) convertView
							.findViewById(R.id.tv_time);
					holder.tv_size = (TextView) convertView
							.findViewById(R.id.tv_size);

					holder.pb_loading = (ProgressBar) convertView
							.findViewById(R.id.pb_loading);
					holder.iv_cancel_down = (ImageView) convertView
							.findViewById(R.id.iv_cancel_down);
					holder.ll_view1 = convertView.findViewById(R.id.ll_view1);
				} else {
					holder.msgView = (TextView) convertView
							.findViewById(R.id.formclient_row_msg);
				}
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The header shows only on the first row of a run with the same date label (see
		// getPositionForSection).
		if (position == getPositionForSection(getSectionForPosition(position),
				position)) {
			holder.dateView.setVisibility(View.VISIBLE);
			holder.dateView.setText(DateUtil.getRecntTime2(message.getTime()));
		} else {
			holder.dateView.setVisibility(View.GONE);
		}

		// Group events show just their text, with no avatar, name or status.
		if (itemViewType == MESSAGE_TYPE_GROUP_EVENT) {
			getSysMsgView(message, holder);
			return convertView;
		}
		holder.useridView.setText(message.getFormNick());

		String headimg;

		if (!TextUtils.isEmpty(message.getFromIcon())
				&& !message.getFromIcon().startsWith("http://")) {
			headimg = EnvConfig.IMAGE_BASE_URL
					+ message.getFromIcon();
		} else {
			headimg = message.getFromIcon();
		}

		// A new listener is set on every bind so a reused view opens the current sender's profile.
		// Assistant chats ignore the tap.
		holder.from_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChatType == Constants.USER_TYPE_ASSISTANT) {
                    return;
                }
                IM.openToAccoutDetails(
                        mContext,
                        message.getFromSubJid());
            }
        });

		ImageLoaderUtil.loadCircleImageViewLoding(mContext, headimg, holder.from_head, R.drawable.im_icon_user, R.drawable.im_icon_user);

		if (message.getMsgType() == Constants.MESSAGE_TYPE_AUDIO) {

			// 音频路径
			final String voiceFileDir;
			int duration;
			// Local voice content looks like "<voice_YY>path@seconds". After removing the marker
			// and splitting on "@", index 0 is the file and index 1 the seconds. Example:
			// "<voice_YY>/sd/a.amr@3" gives /sd/a.amr and 3.
			if (message.getContent().contains("<voice_YY>")) {
				String[] array = message.getContent().replace("<voice_YY>", "").split("@");
				duration = Integer.valueOf(array[1]);
				voiceFileDir = array[0];
				String msgViewLength = "  ";

				// The bubble width grows with length: two spaces of base plus two per second, so a
				// 3-second clip gets 8 spaces.
				for (int i = 0; i < duration; i++) {
					msgViewLength = msgViewLength + "  ";
				}
				holder.msgView.setText(msgViewLength);
				LogCat.d(LOG_TAG, "msgViewLength:" + msgViewLength + "end");
				holder.voiceTimeView.setText(array[1] + "\"");
			} else {
				// Other voice content is JSON FileInfo. The local copy is expected under the voice
				// folder by original name, kept inside that folder by pathInFolder.
				FileInfo info = JSON.parseObject(message.getContent(), FileInfo.class);
				FileInfo.Content content = info.getContent();
				voiceFileDir = pathInFolder(CommonUtils.getVoicePath(), content.getOrgName());
				File file = new File(voiceFileDir);
				// A time size of -1 means none was sent, so it is estimated as file kilobytes
				// halved, with a minimum of 1. A 10240-byte file gives 10 / 2 = 5 seconds, and a
				// missing file (length 0) gives 1.
				if (content.getTimeSize() == -1) {
					duration = (int) (file.length() / 1024L);
					duration = duration / 2;
					if (duration < 1) {
						duration = 1;
					}
				} else {
					duration = content.getTimeSize();
				}

				String msgViewLength = "  ";
				for (int i = 0; i < duration; i++) {
					msgViewLength = msgViewLength + "  ";
				}
				holder.msgView.setText(msgViewLength);
				holder.voiceTimeView.setText(duration + "\"");
			}

			// Only the row whose file matches the one the player is running shows the animated
			// icon, so recycled views show the still icon.
			if (mMediaPlayer.isPlaying()
					&& voiceFileDir.equals(mPlayerName)) {

				if (message.getDirect() == IMMessage.Direct.SEND) {

					holder.voiceImg
							.setImageResource(R.drawable.voice_to_icon);
					AnimationDrawable animationDrawable = (AnimationDrawable) holder.voiceImg
							.getDrawable();
					animationDrawable.start();
				} else {

					holder.voiceImg
							.setImageResource(R.drawable.voice_from_icon);
					AnimationDrawable animationDrawable = (AnimationDrawable) holder.voiceImg
							.getDrawable();
					animationDrawable.start();
				}

			} else {
				if (message.getDirect() == IMMessage.Direct.SEND)
					holder.voiceImg.setImageResource(R.drawable.ease_chatto_voice_playing);
				else
					holder.voiceImg.setImageResource(R.drawable.ease_chatfrom_voice_playing);

			}
			// Records which file this possibly reused ImageView now shows. The download callback
			// below compares it so it skips playback once the view belongs to another message.
			holder.voiceImg.setTag(voiceFileDir);
			holder.msgView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AnimationDrawable animationDrawable;
                    // Tapping the row that is playing stops it and restores the still icon instead
                    // of restarting it.
                    if (mMediaPlayer.isPlaying()
                            && voiceFileDir.equals(mPlayerName)) {

                        mMediaPlayer.stop();
                        if (message.getDirect() == IMMessage.Direct.SEND)
                            holder.voiceImg.setImageResource(R.drawable.ease_chatto_voice_playing);
                        else
                            holder.voiceImg.setImageResource(R.drawable.ease_chatfrom_voice_playing);
                        return;
                    }

                    if (message.getDirect() == IMMessage.Direct.SEND) {

                        holder.voiceImg
                                .setImageResource(R.drawable.voice_to_icon);
                        animationDrawable = (AnimationDrawable) holder.voiceImg
                                .getDrawable();
                    } else {

                        holder.voiceImg
                                .setImageResource(R.drawable.voice_from_icon);
                        animationDrawable = (AnimationDrawable) holder.voiceImg.getDrawable();
                        // Only received voice is checked on disk. If the file is absent or empty
                        // it is downloaded, and onSuccess plays it only if the view still shows
                        // this file. The return keeps playMusic from running on the missing file.
                        File file = new File(voiceFileDir);
                        if (!file.exists()
                                || file.length() == 0) {
                            FileInfo info = JSON.parseObject(
                                    message.getContent(),
                                    FileInfo.class);
                            Download.getInstance().downLoadFile(info, new Downloadlistenter() {
                                @Override
                                public void onSuccess() {
                                    String fileDir =
                                            (String)
                                                    holder.voiceImg
                                                            .getTag();
                                    if (TextUtils.equals(fileDir, voiceFileDir))
                                        playMusic(
                                                voiceFileDir,
                                                (AnimationDrawable) holder.voiceImg.getDrawable(),
                                                holder.voiceImg);
                                }

                                @Override
                                public void onFailed() {

                                }

                                @Override
                                public void onPaused() {

                                }

                                @Override
                                public void onLoading(long current, long count) {

                                }
                            }, Constants.MESSAGE_TYPE_AUDIO);

                            return;
                        }
                    }

                    // Plays the file that is already on disk; playMusic swaps any clip that is
                    // playing.
                    playMusic(
                            voiceFileDir, animationDrawable,
                            holder.voiceImg);

                }
            });
		} else if (message.getMsgType() == Constants.MESSAGE_TYPE_PICTURE){

			String dir;
			// Local picture content looks like "<picture_YY>data@name". The image is expected at
			// the image folder plus name plus ".jpg". When CommonUtils.judge reports it missing,
			// GenerateImage writes it from array[0] and returns the path used.
			if (message.getContent().contains("<picture_YY>")) {
				String[] array = message.getContent().replace("<picture_YY>",
						"").split("@");
				Log.d(LOG_TAG, "读取本地base64图片");
				String imgFilePath = CommonUtils.getImagePath() + array[1] + ".jpg";
				LogCat.e("zx","imgFilePath:" + imgFilePath);
				if (!CommonUtils.judge(CommonUtils.getImagePathFromSD(),
						imgFilePath)) {
					imgFilePath = CommonUtils.GenerateImage(array[0],
							array[1]);
				}

				// Decoding errors are caught and logged so the row still binds.
				try {
					bitmap = BitmapCommon.setBitmapSize(imgFilePath);
				} catch (Exception e) {
					Log.d(LOG_TAG, "实例化Bitmap error:" + e);
					e.printStackTrace();
				}
				holder.imageMsg.setImageBitmap(bitmap);
				dir = "file://" + imgFilePath;
			} else {
				// Remote pictures are fetched from the document download URL with the file id,
				// shown at most 160dp, with loading and error drawables.
				FileInfo info = JSON.parseObject(message.getContent(),
						FileInfo.class);
				FileInfo.Content content = info.getContent();
				dir = EnvConfig.IM_BASE_URL
						+ "/doucmentController/download.do?id=" + content.getFileid();
				LogCat.d(LOG_TAG, "dir" + dir);

				ImageLoaderUtil.loadImageViewLodingMaxWH(mContext,
						dir, holder.imageMsg, DisplayUtils.dip2px(mContext, 160f),
						R.drawable.proressbar_icon_loding1,
						R.drawable.default_error);
			}

			// The viewer gets the local or remote address computed above.
			holder.imageMsg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("dir", dir);
					intent.setClass(mContext, ImageShower.class);
					mContext.startActivity(intent);
				}
			});
		} else if (message.getMsgType() == Constants.MESSAGE_TYPE_LBS) {

			initMapView(message, holder);

		} else if (message.getMsgType() == Constants.MESSAGE_TYPE_FILE) {
			// Both panels are hidden first because views are reused; each branch below then shows
			// the right one. ll_view2 is the panel shown while a download runs.
			holder.ll_view1.setVisibility(View.GONE);
			holder.ll_view2.setVisibility(View.GONE);
			// Content "<file_YY>path" is a file picked on this device, so it is shown from disk as
			// local with no download.
			if (message.getContent().contains("<file_YY>")) {
				holder.ll_view1.setVisibility(View.VISIBLE);
				holder.ll_view2.setVisibility(View.GONE);
				// 从本地选择的文件
				File file = new File(message.getContent().replace(
						"<file_YY>", ""));
				holder.tv_fileName.setText(file.getName());
				holder.tv_size.setText(FileUtil.FormetFileSize(file.length()));
				holder.tv_down_status.setText("本地");
				holder.fileView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						FileUtil.openFile(file, mContext);
					}
				});
			} else {

				// Received or uploaded files come as JSON FileInfo, and the local copy is looked
				// for in the file folder by original name.
				final FileInfo fileInfo = JSON.parseObject(
						message.getContent(), FileInfo.class);
				final FileInfo.Content content = fileInfo
						.getContent();

				String path;
				path = pathInFolder(CommonUtils.getFilePath(),
						content.getOrgName());
				final File file = new File(path);

				holder.tv_fileName.setText(content.getOrgName());
				holder.tv_size.setText(FileUtil.FormetFileSize(content
						.getByteSize()));
				// The file counts as present only when it exists, its length equals the announced
				// byteSize, and that size is positive. A partial copy or a zero-size entry goes to
				// the download branch.
				try {
					if (file.exists()
							&& file.length() == content
									.getByteSize()
							&& content.getByteSize() > 0) {
						holder.ll_view1.setVisibility(View.VISIBLE);
						holder.ll_view2.setVisibility(View.GONE);

						if (message.getDirect() == IMMessage.Direct.SEND) {
							holder.tv_down_status.setText("本地");
						} else {
							holder.tv_down_status.setText("已下载");
						}

						holder.fileView
								.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        FileUtil.openFile(file, mContext);
                                    }
                                });
					} else {

						// The file id in the tag lets onLoading update progress only while this
						// reused row still shows the same file.
						holder.pb_loading.setTag(fileInfo.getContent().getFileid());
						// If Download already tracks this file, the row rejoins it with a new
						// listener. Otherwise a tap on the file view starts it.
						if (Download.getInstance().containsKey(fileInfo)) {
							holder.ll_view1.setVisibility(View.GONE);
							holder.ll_view2.setVisibility(View.VISIBLE);
							downLoadFile(fileInfo, holder, message.getMsgType());
						} else {
							holder.ll_view1.setVisibility(View.VISIBLE);
							holder.ll_view2.setVisibility(View.GONE);
							holder.tv_down_status.setText("未下载");

							holder.fileView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    holder.ll_view1.setVisibility(View.GONE);
                                    holder.ll_view2.setVisibility(View.VISIBLE);
                                    downLoadFile(fileInfo, holder, message.getMsgType());
                                }
                            });
						}
						// Cancel shows the info panel again and removes the file from Download.
						holder.iv_cancel_down.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                holder.ll_view1.setVisibility(View.VISIBLE);
                                holder.ll_view2.setVisibility(View.GONE);
                                Download.getInstance().remove(fileInfo);

                            }
                        });
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		} else if (message.getMsgType() == Constants.MESSAGE_TYPE_VIDEO) {

			// 聊天窗显示的视频加载逻辑为，先判断文件是否存在，如果存在直接显示，否则判断下载队列，若队列中存在，
			// 则开始下载，否则提供点击下载。

			holder.ll_view1.setVisibility(View.GONE);

			// Local video content looks like "<file_YY>path@duration". The duration text is shown
			// as given, and the size is read from disk.
			if (message.getContent().contains("<file_YY>")) {

				String[] path = message.getContent().replace("<file_YY>",
						"").split("@");
				File file = new File(path[0]);

				mVideoThumbLoader.showThumbByAsynctack(path[0], holder.iv_video_icon);

				holder.tv_time.setText(path[1]);

				holder.tv_size.setText(FileUtil.FormetFileSize(file.length()));

				holder.iv_btn_player.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						FileUtil.openFile(file, mContext);
					}
				});

			} else {

				final FileInfo fileInfo = JSON.parseObject(message.getContent(),
						FileInfo.class);
				final FileInfo.Content content = fileInfo
						.getContent();


				String path = pathInFolder(CommonUtils.getVideoPath(), content.getOrgName());

				final File file = new File(path);

				// Reset because the progress bar may come from a reused row.
				holder.pb_loading.setProgress(0);

				// 显示视频播放的时长和视频大小数据
				holder.tv_time.setText(content.getTimeSize() + "s");
				holder.tv_size.setText(FileUtil.FormetFileSize(content
						.getByteSize()));

				// 文件存在，并合法，直接加载视频缩略图，并提供播放功能
				if (file.exists() && file.length() == content.getByteSize() && content.getByteSize() > 0) {
					// The file on disk is complete, so the thumbnail comes from it and tapping
					// play opens it. For video, ll_view1 is the panel shown during a download.
					mVideoThumbLoader
							.showThumbByAsynctack(path, holder.iv_video_icon);
					holder.ll_view1.setVisibility(View.GONE);

					holder.iv_btn_player
							.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    FileUtil.openFile(file, mContext);

                                }
                            });

				} else {

                    holder.pb_loading.setTag(fileInfo.getContent().getFileid());
					// Rejoins a running download and disables play until onSuccess refreshes the
					// rows. Otherwise the play button starts the download.
					if (Download.getInstance().containsKey(fileInfo)) {
						holder.ll_view1.setVisibility(View.VISIBLE);
						downLoadFile(fileInfo, holder, message.getMsgType());
						holder.iv_btn_player.setOnClickListener(null);
					} else {
						holder.ll_view1.setVisibility(View.GONE);
						holder.iv_btn_player
								.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        holder.ll_view1.setVisibility(View.VISIBLE);
                                        downLoadFile(fileInfo, holder, message.getMsgType());
                                    }
                                });
					}
					// Cancel hides the download panel and removes the file from Download.
					holder.iv_cancel_down.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.ll_view1.setVisibility(View.GONE);
                            Download.getInstance()
                                    .remove(fileInfo);

                        }
                    });
				}

			}
		} else {
            // Subscribe messages show their desc, or msg when desc is empty. Links are not made
            // tappable here.
            if (itemViewType == MESSAGE_TYPE_RECV_SUBSCRIBE) {
                SubscribeMsg subscribeMsg = JSON.parseObject(message.getContent(), SubscribeMsg.class);
                final String str = TextUtils.isEmpty(subscribeMsg.getDesc()) ? subscribeMsg.getMsg() : subscribeMsg.getDesc();
                SpannableString spannableString = FaceTextUtils.toSpannableString(mContext, str);
                holder.msgView.setText(spannableString);
            } else {
                // makeClickable must run after setText, because it reads the spans of the text the
                // view now holds.
                SpannableString spannableString = FaceTextUtils.toSpannableString(mContext, message.getContent());
                holder.msgView.setText(spannableString);
                makeClickable(holder.msgView.getText(), holder.msgView);
            }
		}
		// All indicators are hidden first so a reused row drops the last message's state. Status 2
		// then shows msg_status with a resend dialog, and status 3 shows pb_sending.
		if (message.getDirect() == IMMessage.Direct.SEND) {

			holder.msg_status.setVisibility(View.INVISIBLE);
			holder.tv_ack.setVisibility(View.INVISIBLE);
			holder.tv_delivered.setVisibility(View.INVISIBLE);
			holder.pb_sending.setVisibility(View.INVISIBLE);
			if (message.getStatus() == 2) {
				holder.msg_status.setVisibility(View.VISIBLE);
				holder.msg_status.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						final MessageDialog dialog = new MessageDialog(
								mContext, mContext
										.getString(R.string.res_sent_msg),
								mContext.getString(R.string.res_send),
								mContext.getString(R.string.cancle));
						dialog.show();
						dialog.setClicklistener(new MessageDialog.ClickListenerInterface() {

							@Override
							public void doConfirm() {
								dialog.dismiss();
								//通过SessionManager创建session
								String jid;
								int chatType;
								//判断会话类型 单聊or群聊
								if (mChatType == Constants.USER_TYPE_GROUP) {
									jid = String.valueOf(ChatActivity.im_id);
									chatType = Constants.SESSION_TYPE_GROUP_CHAT;
								} else {
									jid = ChatActivity.im_id;
									chatType = Constants.SESSION_TYPE_SINGLE_CHAT;
                                }
                                //创建session
                                SessionManager.getInstance().createSession(chatType, jid)
                                        .chat(message.getMsgType(),
                                                message.getContent(),
                                                message.getPkid());
                                // Refreshes the rows so the new status is read again on the next
                                // bind.
                                notifyDataSetChanged();

							}

							@Override
							public void doCancel() {
								dialog.dismiss();
							}
						});
					}

				});
			}

			if (message.getStatus() == 3) {
				holder.pb_sending.setVisibility(View.VISIBLE);
			}

		}
		return convertView;
	}

	/**
	 * 可以点击的内容
	 *
	 */
	private void makeClickable(CharSequence str, TextView textView) {
		// Acts only when the text is a Spannable. It copies the text, lays a JayceSpan over each
		// URLSpan range, and installs LinkMovementClickMethod so taps reach those spans. With no
		// URLSpan, the text is set again unchanged.
		if (str instanceof Spannable) {

			int end = str.length();
			Spannable spannable = (Spannable) textView.getText();
			URLSpan[] urls = spannable.getSpans(0, end, URLSpan.class);

			SpannableString spannablestr = new SpannableString(str);
			for (URLSpan urlspan : urls) {
				JayceSpan jayceSpan = new JayceSpan(urlspan.getURL());
				spannablestr.setSpan(jayceSpan,
						spannable.getSpanStart(urlspan),
						spannable.getSpanEnd(urlspan),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			textView.setText(spannablestr);
			textView.setMovementMethod(new LinkMovementClickMethod());
		}
	}

	/**
	 * UI changes are posted with runOnUiThread on mContext, which must be an Activity for the
	 * casts to work. Success refreshes every row so getView re-checks the file on disk. Failure
	 * resets only file rows; video rows keep their panel.
	 */
	private void downLoadFile(final FileInfo fileInfo,
			final ViewHolder holder, final int type) {
		Download.getInstance().downLoadFile(fileInfo, new Downloadlistenter() {
			@Override
			public void onSuccess() {
				Activity activity = (Activity) mContext;
				LogCat.d(LOG_TAG, "csl onSuccess");
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {

						notifyDataSetChanged();

					}
				});

			}

			@Override
			public void onFailed() {
				Activity activity = (Activity) mContext;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						LogCat.d(LOG_TAG, "csl onFailed");
						// 视频单独加载
						if (type == Constants.MESSAGE_TYPE_FILE) {
							holder.ll_view1.setVisibility(View.VISIBLE);
							holder.ll_view2.setVisibility(View.GONE);
							holder.tv_down_status.setText("加载失败");
						}
					}
				});
			}

			@Override
			public void onLoading(final long current, final long count) {
				// Skips progress when the total is unknown (zero), which also avoids dividing by
				// zero.
				if (count == 0) {
					return;
				}

				// The percent is current*100/count in long arithmetic, then cast to int: 512 of
				// 2048 bytes gives 25. The next check skips the update when the progress bar's tag
				// holds a different file id.
				LogCat.d(LOG_TAG, "csl:" + (int) (current * 100 / count));

				// 通过fileId判断是否是同一个文件
				if (holder.pb_loading != null && (int) (holder.pb_loading.getTag()) == fileInfo.getContent().getFileid()) {

					((Activity) mContext).runOnUiThread(new Runnable() {

						@Override
						public void run() {
							LogCat.d(LOG_TAG, "csl:"
									+ (int) (current * 100 / count));
							holder.pb_loading.setProgress((int) (current * 100 / count));
						}
					});
				}
			}

			@Override
			public void onPaused() {

			}

		}, type);
	}

	/**
	 * Stops any clip that is playing and records path in mPlayerName. It then calls reset,
	 * setDataSource, a blocking prepare and start; reset is needed after stop before a new data
	 * source. On completion the given animation stops and rows refresh. If a clip was interrupted,
	 * rows also refresh at once so the old row drops its animation. Any exception, such as a
	 * missing file, is printed and nothing plays.
	 */
	public void playMusic(String path, final AnimationDrawable animationDrawable, final ImageView voiceImg) {
		try {

			boolean isChange = false;
			if (mMediaPlayer.isPlaying()) {
				mMediaPlayer.stop();
				isChange = true;
			}
			mPlayerName = path;
			LogCat.d(LOG_TAG, mPlayerName);
			mMediaPlayer.reset();// 重置媒体体，与使用关键字new获得不同；
			mMediaPlayer.setDataSource(mPlayerName);
			mMediaPlayer.prepare();
			mMediaPlayer.start();
			mMediaPlayer.setVolume(0.81f, 0.82f);// 设置响度；
			mMediaPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            animationDrawable.stop();
                            notifyDataSetChanged();
                        }
                    });

            // 开始动画
            animationDrawable.start();
            if (isChange) {
                notifyDataSetChanged();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Joins folder and name, then checks with canonical paths that the result stays inside folder.
     * If it escapes, only the name's last part is kept under the canonical folder. Example: folder
     * /sd/files/ and name ../../etc/a resolve to /etc/a, so /sd/files/a is returned. If
     * canonicalization throws, the result is folder plus the name's last part.
     */
    private static String pathInFolder(String folder, String name) {
        String path = folder + name;
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            if (!target.startsWith(base + File.separator)) {
                return new File(base, new File(target).getName()).getPath();
            }
        } catch (IOException e) {
            return folder + new File(String.valueOf(name)).getName();
        }
        return path;
    }

    /**
     * Group events show their content as plain text.
     */
    private void getSysMsgView(IMMessage message, final ViewHolder holder) {
        holder.msgView.setText(message.getContent());
    }

	/**
	 * Content is parsed as LocationBean for a static map preview. A tap parses it again and opens
	 * the map screen with latitude, longitude and address extras.
	 */
	private void initMapView(final IMMessage message,
			final ViewHolder holder) {
		LocationBean info = JSON.parseObject(message.getContent(),
				LocationBean.class);
		String mapUrl = getMapUrl(info.getLongitude(), info.getLatitude());
		LogCat.d(LOG_TAG, "mapurl:" + mapUrl);
		ImageLoaderUtil.loadImageView(mContext, mapUrl, holder.mapView);
		holder.mapView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (message.getMsgType() == Constants.MESSAGE_TYPE_LBS) {
					LocationBean bean = JSON.parseObject(
							message.getContent(), LocationBean.class);
					Intent intent = new Intent(mContext,
							BaiduMapActivity.class);
					intent.putExtra("latitude", bean.getLatitude());
					intent.putExtra("longitude", bean.getLongitude());
					intent.putExtra("address", bean.getAddress());
					mContext.startActivity(intent);

				}
			}

		});
	}

	/**
	 * Builds a 280x140 static map at zoom 11 and scale 2, with a marker at longitude,latitude in
	 * that order. Each value uses Java's default double text.
	 */
	public String getMapUrl(double longitude, double latitude) {
		return "http://api.map.baidu.com/staticimage?width=280&height=140&zoom=11&scale=2&markers="
				+ longitude + "," + latitude;
	}

    /**
     * Only the views that a row's layout uses are filled, so the other fields stay null for that
     * row.
     */
    public class ViewHolder {
        TextView dateView;
        TextView useridView;
		ImageView from_head;
		TextView voiceTimeView;
		ImageView voiceImg;
		ImageView msg_status;
		TextView msgView;
        TextView tv_ack;
        TextView tv_delivered;
        ProgressBar pb_sending;
        /** 附件 **/
        View fileView;
		TextView tv_fileName;

		/** 视频 **/
		TextView tv_size;
		TextView tv_time;
		ImageView iv_video_icon;
		/**
		 * Its tag holds the file id of the download it shows (see onLoading).
		 */
		ProgressBar pb_loading;
		TextView tv_down_status;
		ImageView iv_btn_player;
		ImageView iv_cancel_down;
		ImageView imageMsg,mapView;

		/**
		 * For file rows, ll_view2 is shown during a download; for video rows, ll_view1 is.
		 */
		View ll_view1, ll_view2;
	}

	/**
	 * Handles link taps. tel: links open a menu to call or to add a contact, and any other link
	 * opens with ACTION_VIEW.
	 */
	private class JayceSpan extends ClickableSpan {

		private String mSpan;

		JayceSpan(String href) {
			mSpan = href;
		}

		@Override
		public void onClick(View widget) {

			Log.e("jayce", "span:" + mSpan);
			if(mSpan.startsWith("tel:")){
				// The menu and its label list are built once per adapter, so the two labels are
				// added to list only on the first tap.
				if(selectDialog==null){
					list.add(mContext.getString(R.string.txt_call));
					list.add(mContext.getString(R.string.save_coontacts));
					selectDialog = new MenuDialog(mContext,list);
				}
					// The listener is set again on each tap so it acts on this span's number, not
					// on the one from an earlier tap.
					selectDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
							selectDialog.dismiss();
							// Item 0 views the tel: URI. Item 1 opens contact insertion with the
							// number, minus "tel:", in the "phone" extra.
							switch (i) {
								case 0:
									Intent intent = new Intent(Intent.ACTION_VIEW);
									intent.setData(Uri.parse(mSpan));
									getMessageAdapter().mContext.startActivity(intent);
									break;
								case 1:
									Intent intentAdd = new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(
											Uri.parse("content://com.android.contacts"),
											"contacts"));
									intentAdd.setType("vnd.android.cursor.dir/person");

									intentAdd.putExtra("phone", mSpan.replace("tel:", ""));

									getMessageAdapter().mContext.startActivity(intentAdd);
									break;
							}
						}
					});
				// The title is the bare number followed by the phone_tip string.
				selectDialog.setTitle(mSpan.replace("tel:","")+mContext.getString(R.string.phone_tip));
				selectDialog.show();
			}else {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(mSpan));
				getMessageAdapter().mContext.startActivity(intent);
			}
		}

		/**
		 * Lets the listener above reach the enclosing adapter's context.
		 */
		final MessageAdapter getMessageAdapter() {
			return MessageAdapter.this;
		}
	}

}
