/*
 * Scans a sign-in QR code with the camera, previews the parsed station, the user and the current
 * time, and on a button press sends the raw code and role id to the server. The ZBar scanner view
 * is added in initView, bound to this handler and started in onResume, and stopped in onPause.
 * Each result beeps and vibrates, fills or clears the preview, then resumes scanning after one
 * second, so later scans overwrite mQrCodeInfo. A successful sign-in shows the server message and
 * closes the screen.
 */
package com.renvelia.system.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.DateUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.system.network.request.SignInQRCodeReq;
import com.renvelia.system.network.task.SignInQRCodeTask;

import java.nio.charset.Charset;
import java.util.Date;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

public class SignScanActivity extends BaseAppTitleActivity implements ZBarScannerView.ResultHandler, View.OnClickListener {

    /**
     * Volume for both channels as a fraction from 0.0 to 1.0 of the stream volume.
     */
    private static final float BEEP_VOLUME = 0.10f;
    /**
     * Vibration length in milliseconds.
     */
    private static final long VIBRATE_DURATION = 200L;

    private ZBarScannerView mScannerView;
    private TextView mSignStation;
    private TextView mSignPerson;
    private TextView mSignTime;
    private Button mSign;

    private boolean playBeep;
    private MediaPlayer mediaPlayer;

    private int mRoleId;
    /**
     * Raw contents of the most recent scan; signQRCode sends it unchanged.
     */
    private String mQrCodeInfo;

    @Override public void onResume() {
        super.onResume();
        // The handler is set again on each resume before the camera starts, so results after a
        // pause still reach handleResult.
        mScannerView.setResultHandler(this);
        // Start camera on resume
        mScannerView.startCamera();
    }

    @Override public void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    @Override protected int getLayoutResId() {
        return R.layout.activity_sign_scan;
    }

    @Override protected void initView() {
        ViewGroup layout = (ViewGroup) findViewById(R.id.content_frame);
        mSignStation = (TextView) findViewById(R.id.tv_sign_station);
        mSignPerson = (TextView) findViewById(R.id.tv_sign_person);
        mSignTime = (TextView) findViewById(R.id.tv_sign_time);
        mSign = (Button) findViewById(R.id.btn_sign);
        // Programmatically initialize the scanner view
        mScannerView = new ZBarScannerView(this);
        layout.addView(mScannerView);
        // Must be set before initBeepSound, which only builds the player when this is true.
        playBeep = true;
        initBeepSound();
    }

    @Override protected void initListener() {
        mSign.setOnClickListener(this);
    }

    @Override protected void onStop() {
        super.onStop();
    }

    @Override protected void initData() {
        setTitleText(R.string.user_sign_in);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        // Defaults to 0 when the extra is missing; getRoleName then falls back to the express user
        // label.
        mRoleId = getIntent().getIntExtra("roleId", 0);
    }

    @Override public void onClick(View v) {
        // The button only shows after a scan that parsed, so a tap sends the code that produced
        // the preview.
        signQRCode();
    }

    @Override public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        if (isFinishing()) {
            return;
        }
        ToastUtils.toastShort(response.getResponseMessage());
        // Closes only on success; onTaskError just delegates, so errors keep the screen open for
        // another try.
        finish();
    }

    @Override public void onTaskError(long taskId, int errorCode, String errorDesc) {
        super.onTaskError(taskId, errorCode, errorDesc);
    }

    @Override public void handleResult(Result rawResult) {
        playBeepSoundAndVibrate();
        mQrCodeInfo = rawResult.getContents();
        String signStation = null;
        // A code is accepted only if it has both a - and a |; anything else clears the preview and
        // hides the sign button.
        if (!TextUtils.isEmpty(mQrCodeInfo) && mQrCodeInfo.contains("-") && mQrCodeInfo.contains("|")) {
            // The station name is everything after the last -, e.g. a|123-North gives North.
            signStation = mQrCodeInfo.substring(mQrCodeInfo.lastIndexOf("-") + 1);
            // When the first byte of the name in the default charset is -24, the name is
            // re-encoded as SJIS and those bytes decoded as UTF-8.
            if (!signStation.isEmpty() && signStation.getBytes()[0] == -24) {
                byte[] b = signStation.getBytes(Charset.forName("SJIS"));
                signStation = new String(b, Charset.forName("UTF-8"));
            }
            // The part between the first "|" and the first "-" decides the station suffix. If it
            // contains "23", one suffix is used, otherwise the other. If "-" comes before "|",
            // the other suffix is used.
            if (mQrCodeInfo.indexOf("|") < mQrCodeInfo.indexOf('-')
                    && mQrCodeInfo.substring(mQrCodeInfo.indexOf("|") + 1, mQrCodeInfo.indexOf('-')).contains("23")) {
                // For example a|123-North takes this branch because 123 contains 23, while
                // a|45-North takes the other.
                mSignStation.setText(getString(R.string.sign_station_txt, signStation + "咪站"));
            } else {
                mSignStation.setText(getString(R.string.sign_station_txt, signStation + "蛙站"));
            }
            // The person line joins the account's real name, the role label and the account user
            // name.
            mSignPerson.setText(getString(R.string.sign_person_txt, AppContext.getInstance().getAccountRealName(), getRoleName(), AppContext.getInstance().getAccountUserName()));
            mSignTime.setText(getString(R.string.sign_time_txt, StringUtil.format(DateUtils.date2Str(new Date()))));
            mSign.setVisibility(View.VISIBLE);
        } else {
            mSignPerson.setText("");
            mSignTime.setText("");
            mSignStation.setText("");
            mSign.setVisibility(View.GONE);
        }

        // Resume scanning after one second
        new Handler().postDelayed(() -> mScannerView.resumeCameraPreview(this), 1000);
    }

    @SuppressLint("MissingPermission")
    private void playBeepSoundAndVibrate() {
        // The beep is skipped if the player failed to prepare; vibration still runs.
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            // Play the beep on the music stream.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                // The player has taken the data source by this point, so the asset descriptor is
                // closed before prepare.
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (Exception e) {
                try {
                    file.close();
                } catch (Exception ignored) {
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    @Override public void onDestroy() {
        // The player lives for the whole screen because any scan may beep, so it is released only
        // here.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = mediaPlayer -> mediaPlayer.seekTo(0);

    private void signQRCode() {
        SignInQRCodeReq req = new SignInQRCodeReq();
        req.setRoleId(mRoleId);
        req.setQrCodeInfo(mQrCodeInfo);
        // The outcome arrives in onTaskSuccess or onTaskError.
        excuteTask(new SignInQRCodeTask(req, this));
    }

    private String getRoleName() {
        String roleName;
        // Ids 7, 3 and 23 each map to their own label; any other id, including the default 0, gets
        // the same label as 7.
        if (7 == mRoleId) {
            roleName = getString(R.string.express_user_txt);
        } else if (3 == mRoleId) {
            roleName = getString(R.string.transport_user_txt);
        } else if (23 == mRoleId) {
            roleName = getString(R.string.express_station_txt);
        } else {
            roleName = getString(R.string.express_user_txt);
        }
        return roleName;
    }
}
