/*
 * Main chat screen. A radio group switches between the message-list and contact-list fragments,
 * and a popup lists unread counts per business type. setMsgNum rebuilds the types list from Realm
 * MessageInfo rows grouped by busType, and runs again whenever a MessageAllReadEvent arrives over
 * EventBus. initData registers this screen as NotifierManager's main intent and forwards a launch
 * from a notification to the matching screen by its "type" extra. onResume clears the chat
 * notification.
 */
package com.renvanix.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renvelia.androidbase.event.MessageAllReadEvent;
import com.renvelia.androidbase.utils.LogCat;
import com.renvanix.chat.IM;
import com.renvanix.chat.NotifierManager;
import com.renvanix.chat.activity.chat.ChatActivity;
import com.renvanix.chat.model.bean.MsgTypeItem;
import com.renvanix.chat.system.base.BaseImActivity;
import com.renvanix.chat.system.database.MessageInfo;
import com.renvanix.chat.system.event.UpdateMessageBusTypeEvent;
import com.renvanix.chat.system.widget.MessageTypeMenuDialog;
import com.renvanix.im.R;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatMainActivity extends BaseImActivity {

    private ImageView ivMessageNew;
    private RadioGroup radioGroup;
    private RadioButton ivContactList;
    /**
     * Starts at -1, so the first changeFragment call always commits a fragment.
     */
    private int currFragmentIndex = -1;
    private RadioButton rlMessageList;
    private MessageTypeMenuDialog alertDialog;
    private ArrayList<MsgTypeItem> types ;

    /**
     * Subscriber held as its own object; registered in initListener and unregistered in onDestroy.
     */
    private Object messageAllReadListener = new Object(){
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(MessageAllReadEvent event ){
            // Events can still arrive while the activity finishes; updating views then is skipped.
            if(isFinishing()){//处理回调时机，在onDestroy()之后的处理
                return;
            }
            setMsgNum(event.getMsgNum());
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat_main;
    }

    @Override
    protected void initView() {
        ivMessageNew = (ImageView) findViewById(R.id.iv_message_new);

        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        ivContactList = (RadioButton) findViewById(R.id.iv_contact_list);
        rlMessageList = (RadioButton) findViewById(R.id.iv_message_list);

        changeFragment(R.id.iv_message_list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(messageAllReadListener);
    }

    @Override
    protected void initListener() {
        EventBus.getDefault().register(messageAllReadListener);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group,int checkedId) {
                changeFragment(checkedId);
                // Dropping the dialog makes the next initPopWindow call build a fresh one from the
                // current types.
                if(checkedId == R.id.iv_message_list){
                    if(null != alertDialog ){
                        alertDialog = null;
                    }
                }
            }
        });
        rlMessageList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogCat.d(LOG_TAG, radioGroup.getCheckedRadioButtonId() + "");
                initPopWindow(rlMessageList);
            }
        });
    }

    @Override
    protected void initData() {
        setMsgNum(IM.getInstance().msgNum);
        initPopWindow(ivMessageNew);
        NotifierManager. setMainIntent(new Intent(getApplicationContext(),ChatMainActivity.class));

        if(getIntent().hasExtra("type")){
            int type = getIntent().getIntExtra("type",0);
            // Type 1 forwards NotifierManager's chat bundle to ChatActivity and type 2 opens
            // SystemMessageActivity. Other values, such as the multi-sender 4, stay on this
            // screen.
            if(type == 1){
                Bundle bundle = getIntent().getExtras();
                if(null == bundle){
                    return;
                }
                Intent intent = new Intent(context,ChatActivity.class);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }else if(type == 2){
                Intent intent = new Intent(context, SystemMessageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    @Override
    protected  void onResume(){
        super.onResume();
        // Coming to the front clears the notifier's counters and cancels the chat notification.
        IM.getInstance().getNotifier().reset();
    }


    private void setMsgNum(int msgNum) {
        // The icon is hidden when isNewMessage is true and shown otherwise; the msgNum argument is
        // not read.
        ivMessageNew.setVisibility(IM.getInstance().isNewMessage ? View.GONE : View.VISIBLE);
        if(null == types){
            types = new ArrayList<MsgTypeItem>();
        }else{
            types.clear();
        }

        Realm realm = IM.getDefaultInstance();

        int oldType=-1;

        // Sorting by busType puts equal types next to each other, so comparing with oldType yields
        // one item per distinct type. Example: busTypes [0,0,1,2,2] give three items, each with
        // its own msgNum sum query.
        List<MessageInfo> mis = realm.where(MessageInfo.class).findAllSorted("busType");

        for(MessageInfo mi : mis){
            int busType = mi.getBusType();

            if(oldType != busType){
                MsgTypeItem typeNum = new MsgTypeItem();

                typeNum.setTypeName(getGroupTypeName(busType));

                int mun = realm.where(MessageInfo.class).equalTo("busType",busType).sum("msgNum").intValue();
                typeNum.setTypeNum(mun);
                typeNum.setBusType(busType);
                types.add(typeNum);
            }
            oldType = busType;

        }
        // Closes only the instance opened here; the results were all read before this point.
        realm.close();
    }
    /**
     * Maps 1 to bus groups and 2 to order groups; any other value, 0 included, falls back to my
     * groups.
     */
    public String getGroupTypeName(int type){
        int typeName = R.string.my_groups;
        switch (type){
            case 1:
                typeName = R.string.bus_groups;
                break;
            case 2:
                typeName = R.string.order_groups;
                break;
        }
        return getString(typeName);
    }

    private void changeFragment(int checkedId) {
        // Any id other than the contact-list button maps to index 0.
        int destFragmentIndex = checkedId == R.id.iv_message_list ? 0 : (checkedId == R.id.iv_contact_list ? 1 : 0);
        if (this.currFragmentIndex == destFragmentIndex) {
            return;
        }
        this.currFragmentIndex = destFragmentIndex;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // getFragment builds a new instance each time, so switching back recreates the fragment.
        ft.replace(R.id.fl_chat_main, getFragment(destFragmentIndex));
        ft.commit();
    }


    private void initPopWindow(View v) {
        // With no message types, no dialog is created or shown.
        if (this.types.isEmpty()) {
            return;
        }
        // The first call only builds the dialog without showing it. Later calls show it and attach
        // the click listener.
        if(alertDialog == null){
            alertDialog = new MessageTypeMenuDialog(this,types);
        }else{
            alertDialog.show();
            alertDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    alertDialog.dismiss();
                    // Positions line up with types, because the dialog was built from this same
                    // list object, which setMsgNum clears and refills.
                    EventBus.getDefault().post(new UpdateMessageBusTypeEvent(types.get(position).getBusType()));
                }
            });
        }
    }


    private Fragment getFragment(int index) {
        if (index == 0) {
            return new MessageListFragment();
        } else {
            return new ContactListFragment();
        }
    }


}
