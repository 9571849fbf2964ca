/*
 * Lets the user edit their nickname and send it to the server, returning RESULT_OK to the caller
 * and closing when the server reports success. The current nickname arrives as an intent extra and
 * fills the input. The confirm button builds and runs a ChangeNickNameTask, and onTaskSuccess
 * checks the return code of that task's result. Results that arrive after the activity starts
 * finishing are ignored.
 */
package com.renvanix.mobilestation.view.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.ResponseCode;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.network.BaseResBean;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.system.network.request.ChangeNickNameReq;
import com.renvanix.mobilestation.system.network.task.ChangeNickNameTask;

public class ModifyNicknameActivity extends BaseAppTitleActivity{

    private EditText      mNickname;
    private Button        mConfirm;
    private ChangeNickNameTask mTask;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Expects the current nickname in the "nickname" extra; it is shown with the cursor after
        // its last character.
        String nickname = intent.getStringExtra("nickname");
        setTitleText(R.string.text_nickname_modify);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);

        mNickname = (EditText)findViewById(R.id.et_nickname);
        mConfirm = (Button)findViewById(R.id.btn_confirm);

        mNickname.setText(nickname);
        mNickname.setSelection(nickname.length());
    }

    @Override
    protected void initListener() {
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改昵称
                String nickname = mNickname.getText().toString().trim();
                if(TextUtils.isEmpty(nickname)){
                    ToastUtils.toastShort(R.string.text_nickname_tip);
                    return;
                }
                ChangeNickNameReq req = new ChangeNickNameReq();
                // The request names the logged-in account by both its id and its user name.
                req.setAccountId(AppContext.getInstance().getAccountId());
                req.setAcctUsername(AppContext.getInstance().getAccountUserName());
                req.setNickName(nickname);

                mTask = new ChangeNickNameTask(req, ModifyNicknameActivity.this);
                excuteTask(mTask);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onTaskSuccess(BaseResponse result) {
        // Results arriving while the activity is closing are dropped before any work, including
        // the base handler.
        if (isFinishing()) {
            return;
        }

        // Only this screen's task is handled; a matched response with any code other than success
        // shows a failure toast and keeps the screen open.
        if(mTask!=null && mTask.match(result)){
            BaseResBean b = (BaseResBean)result;
            if(b.getRetCode()== ResponseCode.RESPONSE_CODE_SUCCESS){
                String nickname = mNickname.getText().toString().trim();
                setNicknameResult();
            }else{
                ToastUtils.toastShort(R.string.text_modify_nickname_failure_tip);
            }
        }
        super.onTaskSuccess(result);
    }

    @Override
    public void onTaskError(long taskId, int errorCode, String errorMsg) {
        if (isFinishing()) {
            return;
        }
        super.onTaskError(taskId, errorCode, errorMsg);
    }

    /**
     * 设置返回值
     */
    private void setNicknameResult() {

        // The result intent carries no extras, so the caller learns only that the change
        // succeeded, not the new name.
        Intent intent = new Intent();
        intent.setClass(this, PersonalCenterActivity.class);
        //把结果返回给调用的页面
        setResult(Activity.RESULT_OK, intent);

        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_modify_nickname;
    }
}
