/*
 * Implements the screen for composing and sending a topic. A topic can be text, text with a
 * picture, a voice clip, or a picture with a voice clip. onClick routes taps to click* helpers,
 * which toggle panels, launch the camera or picker, and record or play audio through the shared
 * VoiceRecord instance. Results come back through onActivityResult and two WhisperHandler
 * instances. The fields sentType, bmp, audioBmp, mAudioFile and audioLenght carry the draft
 * between these steps and decide what dealSendData packs into SentBooleanTask. On success,
 * onPostExecute stores a local copy and leaves through goBack; on failure it restores the balloon
 * so the user can try again.
 */
package me.dalmero.ydmx.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.galdalio.broadcaster.AudioSendVoiceBall;
import com.galdalio.broadcaster.VoiceRecord;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.net.Socket;
import java.util.Timer;
import java.util.TimerTask;

import me.dalmero.ydmx.IDao.ISentBallon;
import me.dalmero.ydmx.R;
import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.ResultPacket;
import me.dalmero.ydmx.network.protocol.easechat.EaseChatDataInfo;
import me.dalmero.ydmx.network.protocol.easechat.EaseChatDataInfoList;
import me.dalmero.ydmx.network.protocol.easechat.ReqAddTopicV5;
import me.dalmero.ydmx.network.protocol.easechat.RspAddTopicV5;
import me.dalmero.ydmx.network.socket.ISiyuHttpSocket;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.sqlite.o.FavorMyOperate;
import me.dalmero.ydmx.sqlite.o.SpaceOperate;
import me.dalmero.ydmx.ui.LookPictureActivity;
import me.dalmero.ydmx.ui.MainActivity;
import me.dalmero.ydmx.utils.BitmapTools;
import me.dalmero.ydmx.utils.FileTools;
import me.dalmero.ydmx.utils.SiyuConstants;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.WhisperHandler;
import me.dalmero.ydmx.utils.WhisperLog;
import me.dalmero.ydmx.widget.CreateDialog;
import me.dalmero.ydmx.widget.StartUploadUmengTread;

/**
 * The lint check is suppressed because of the one-argument constructor. The framework re-creates
 * fragments through the no-argument constructor, so after re-creation mHandler is null and goBack
 * skips both the exit message and the back-stack pop.
 */
@SuppressLint("ValidFragment")
public class SentFragment extends Fragment implements View.OnClickListener, TextWatcher, View.OnTouchListener {
    /**
     * Prompt text that initUi puts into sent_tv and sent_tv1; when it is empty, both fall back to
     * R.string.send_text.
     */
    private String scenStr;
    /**
     * Request codes passed to startActivityForResult; onActivityResult picks its decoding path by
     * which one comes back.
     */
    private final int GET_PHOTO_BY_GALLERY = 1020;
    private final int GET_PHOTO_BY_CAMERA = 1010;
    private final int GET_PHOTO_BY_CAMERA_GALLERY = 1030;
    /**
     * Folder on external storage that holds the fixed temp files for camera and gallery results;
     * getPicUriByCamera and getPicUriByGalley create it on demand.
     */
    private final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/100MEDIA");
    /**
     * Fixed names mean each new capture or pick reuses the same temp file rather than adding new
     * ones.
     */
    private final String GALLERY_FILE_NAME = "/w_photo_galley_temp.jpg";
    private final String CAMERA_FILE_NAME = "/w_photo_camera_temp.jpg";
    /**
     * Prefix and suffix for File.createTempFile in clickBtnStartRecording. That call inserts a
     * unique part between them, so every take gets its own file in the Audio storage folder.
     */
    private final String AUDIO_FILE_NAME = "/w_audio_temp_";
    private final String AUDIO_FILE_TYPE = ".amr";

    /**
     * Current voice take. Null means nothing is recorded, which clickBtnStartRecording reads as
     * "record a new take" instead of "play back". The length checks, the reset helpers and a
     * successful voice send set it back to null.
     */
    private File mAudioFile = null;
    /**
     * Kind of draft that dealSendData packs: 0 text, 1 text with picture, 2 voice, 3 picture with
     * voice. clickBtnSend also uses it to choose the balloon icon.
     */
    private int sentType = 0;
    /**
     * Set to 1 only after the server accepts a post, so goBack plays sent_exit_anim instead of
     * back_anim; clearWorldPicSent resets it to 0.
     */
    private int exitType = 0;
    /**
     * Layout mode set through setIndex before the view is built. 0 shows the text and voice
     * toggles, 1 and 2 show the image-selection panel, and 2 also uses the large picture view.
     */
    private int index = 0;
    private int currState = 0; // 点击发字配图进来后的状态(0,点击发字配图的图标时的状态，
                               // 1 点击添加图片时，一个按钮，或者是开始录音界面
    private Bitmap bmp = null;
    /**
     * Picture attached to a voice post (sentType 3); sentWorldPic clears it when the user switches
     * to the text panel.
     */
    private Bitmap audioBmp = null;
    /**
     * Maps a volume bucket from changeVoice to one of six loudness levels, which are then folded
     * into three microphone images.
     */
    private final int[] permVoice = new int[] {
            1, 1, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 5, 6, 6, 6
    };
    private int mCurrentVolueValue;
    /**
     * Time of the last accepted send in dealSendData. It starts at 0, so the first call always
     * passes the two-second gap check.
     */
    private long lastTime = 0;
    /**
     * The connection reused across sends. SentBooleanTask fills both fields lazily on its
     * background thread, and onDestroy closes the socket.
     */
    private ISiyuHttpSocket mSiyuHttpSocket = null;
    private Socket mSocket = null;
    private InputMethodManager mInputMethodManager = null;
    private MainActivity mContext = null;
    private FragmentManager mFragmentManager = null;
    private ISentBallon iSentBllon;
    private VoiceRecord mVoiceRecod = null;
    /**
     * Picture-source popup built lazily by initPopuptWindow. A touch on its background dismisses
     * it and nulls this field, so the next open inflates a fresh one.
     */
    private PopupWindow popMenu = null;
    /**
     * True between starting and stopping a recording. onClick uses it to decide whether the record
     * button starts or stops, and both mode toggles refuse to switch while it is set.
     */
    private boolean isRecoding = false;
    /**
     * Playback countdown timer. Every path that stops playback cancels and nulls it, so an old
     * task does not keep posting remaining-time updates.
     */
    private Timer timer = null;
    private Animation layout_in; // 文字进入的动画
    private View view;
    private GestureDetector gestureDetector;
    private Dialog mDialog;
    private AudioSendVoiceBall mAudioSendVoiceBall;
    private AnimationDrawable mAnimDrawable;
    private String scenContent;
    private int scencesSrc;
    /**
     * Handler of the owner, passed to the one-argument constructor. goBack sends it message 1 and
     * schedules the back-stack pop on it.
     */
    private Handler mHandler;
    /**
     * Main message hub for this screen. VoiceRecord receives it in onCreate, AudioSendVoiceBall
     * receives it when created, and onPostExecute posts the server version error to it. what 1
     * carries the volume, 2 triggers a send, 4 carries the recorded second, and 121 or 122 restore
     * the idle playback controls.
     */
    private WhisperHandler mmHandler = new WhisperHandler(mContext) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    changeVoice(msg);
                    break;
                case 18030: // 返回版本号错误
                    mDialog = CreateDialog.crateDialogByForceUpgrade(mContext, null, 0, new CancelListener1(),
                            (String) msg.obj);
                    mDialog.show();
                    break;
                case 121:
                case 122:
                    btn_recording_status.setBackgroundResource(R.drawable.img_write_play);
                    // Shows the take length followed by a quotation mark used as the seconds sign;
                    // for example, audioLenght 12 displays 12 and the mark.
                    String time = audioLenght + "\u201c";
                    tv_recording_second.setText(time);
                    // The countdown and speaker animation are stopped here, so playback controls
                    // return to the play state even when the stop came from the recorder.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (mAnimDrawable != null) {
                        mAnimDrawable.stop();
                    }
                    iv_recording_status.setImageResource(R.drawable.img_write_voice_3);
                    break;
                case 2:
                    dealSendData();
                    break;
                case 4:
                    setCurrSecond(msg);
                    break;
            }
        }
    };

    /**
     * Receives the remaining playback time in milliseconds from the timer task in
     * clickBtnStartRecording. That task runs on the timer's own thread, so it hands the number
     * here instead of touching the views.
     */
    private WhisperHandler mpostHandler = new WhisperHandler(mContext) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Less than 100 ms left counts as finished and shows the full take length
                    // again. Otherwise the whole seconds left are shown; for example, arg1 7500
                    // displays 7.
                    if (msg.arg1 < 100) {
                        String time = audioLenght + "\u201c";
                        tv_recording_second.setText(time);
                    } else {
                        String time = (msg.arg1 / 1000) + "\u201c";
                        tv_recording_second.setText(time);
                    }
                    break;
            }
        }

    };

    /**
     * Recorded length in whole seconds, updated by setCurrSecond from recorder messages. It is
     * checked against the 5 and 180 second limits and sent as revint of the voice item.
     */
    private int audioLenght = 0;

    public String getScenStr() {
        return scenStr;
    }

    public void setScenStr(String scenStr) {
        this.scenStr = scenStr;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Turns the raw volume into an image: divide by 100, subtract 20, and clamp to 0..18. For
     * example, 2500 gives 5, permVoice[5] is 2, so the quiet image shows. 4000 gives 20, clamped
     * to 18, which is level 6 and the loudest image. Integer division puts anything below 2100 on
     * position 0.
     */
    private void changeVoice(Message msg) {
        int volueVolume = msg.getData().getInt("volueVolume", 0);
        int position = (volueVolume / 100) - 20;
        if (position <= 0) {
            position = 0;
        } else if (position >= 18) {
            position = 18;
        }
        mCurrentVolueValue = permVoice[position];
        switch (mCurrentVolueValue) {
            case 1:
            case 2:
                iv_recording_status.setImageResource(R.drawable.img_write_voice_1);
                break;
            case 3:
            case 4:
                iv_recording_status.setImageResource(R.drawable.img_write_voice_2);
                break;
            case 5:
            case 6:
                iv_recording_status.setImageResource(R.drawable.img_write_voice_3);
                break;
            default:
                iv_recording_status.setImageResource(R.drawable.img_write_voice_1);
                break;
        }
    }

    /**
     * Resets the text and picture part of the draft: placeholder image, empty text, no bmp and no
     * audioPicPath. Send is greyed out only when no voice draft is left, so clearing text does not
     * disable a pending voice post. Setting the text to empty also runs onTextChanged, which
     * restores the pen icon.
     */
    private void clearWorldPicSent() {
        exitType = 0;
        if (iv_select_pic != null) {
            iv_select_pic.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                    R.drawable.img_write_pic_selector));
        }
        if (bmp != null) {
            bmp = null;
        }
        if (et_sent_text != null) {
            et_sent_text.setText("");
        }
        if (audioBmp == null && mAudioFile == null) {
            btn_send.setTextColor(getResources().getColor(R.color.title_gray));
            btn_send.setBackgroundResource(R.drawable.btn_all_topbtn_2_selector);
            btn_send.setClickable(false);
        }
        audioPicPath = "";
    }

    /**
     * Leaves at once when nothing is drafted (trimmed text, either picture, or a take). Otherwise
     * it asks first, and SureListener3 calls goBack on confirm.
     */
    private void clickBtnBack() {
        String content = et_sent_text.getText().toString().trim();
        if (TextUtils.isEmpty(content) && bmp == null && mAudioFile == null && audioBmp == null) {
            goBack();
        } else {
            mDialog = CreateDialog.crateDialogByDelBalloon(mContext, null, 0, new SureListener3(),
                    new CancelListener1(), R.string.msg_isdelsending);
            mDialog.show();
        }
    }

    /**
     * Releases the AudioSendVoiceBall while the delete dialog is open; CancelListener creates and
     * starts one again if the user keeps the balloon.
     */
    private void clickBtnDeleteBalloon() {
        mDialog = CreateDialog.crateDialogByDelBalloon(mContext, null, 0, new SureListener(), new CancelListener(),
                R.string.msg_isdelsending);
        mDialog.show();
        if (mAudioSendVoiceBall != null) {
            mAudioSendVoiceBall.releaseAudioRecord();
            mAudioSendVoiceBall = null;
        }
    }

    /**
     * Drops the previous picture before launching. It checks that external storage is mounted
     * because the camera is told to write into PHOTO_DIR.
     */
    private void clickBtnPhotograph() {
        if (bmp != null) {
            bmp = null;
        }
        main_ll.setVisibility(View.GONE);
        if (popMenu != null) {
            popMenu.dismiss();
        }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera app writes the full image into the temp file. onActivityResult decodes it
            // from mTempCameraFile, not from the returned Intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, getPicUriByCamera());
            startActivityForResult(intent, GET_PHOTO_BY_CAMERA);
        } else {
            Toast.makeText(mContext, R.string.nosdcard, Toast.LENGTH_SHORT).show();
        }
    }

    private void clickBtnPicture() {
        if (bmp != null) {
            bmp = null;
        }
        main_ll.setVisibility(View.GONE);
        if (popMenu != null) {
            popMenu.dismiss();
        }
        // Opens the system picker for any image type; the GET_PHOTO_BY_GALLERY branch of
        // onActivityResult decodes the result.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent.setType("image/*");
        // Also prepares an empty temp file. onActivityResult first tries that file through
        // decodeUriAsBitmap(null) and falls back to the returned content Uri when it yields no
        // bitmap.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getPicUriByGalley());
        startActivityForResult(intent, GET_PHOTO_BY_GALLERY);
    }

    /**
     * Switches from the editor to the balloon view, where the actual send is triggered. Either a
     * sideways fling on iv_post_fly_promp or a what 2 message on mmHandler reaches dealSendData.
     * The voice ball gets mmHandler so it can post that message.
     */
    private void clickBtnSend() {
        ll_sent_content.setVisibility(View.GONE);
        rl_sent_balloon.setVisibility(View.VISIBLE);
        switch (sentType) {
            case 0:
                iv_post_balloon.setBackgroundResource(R.drawable.icon_write_text_un);
                break;
            case 1:
                iv_post_balloon.setBackgroundResource(R.drawable.icon_write_pic_un);
                break;
            case 2:
            case 3:
                iv_post_balloon.setBackgroundResource(R.drawable.icon_write_voice_un);
                break;
        }
        if (mAudioSendVoiceBall == null) {
            mAudioSendVoiceBall = new AudioSendVoiceBall(mmHandler);
        }
        mAudioSendVoiceBall.start();
    }

    /**
     * Has three outcomes depending on state. With no take on disk it records a new one. With a
     * take and playback running it stops playback. Otherwise it starts playback with a per-second
     * countdown.
     */
    private void clickBtnStartRecording() {
        if (mAudioFile == null || !mAudioFile.exists()) {
            isRecoding = true;
            try {
                File f = FileTools.getStoregeDirectory("Audio", mContext);
                if (!f.exists()) {
                    f.mkdirs();
                }
                // createTempFile yields a unique name, so a new take never overwrites an earlier
                // file that is only marked for deleteOnExit.
                mAudioFile = File.createTempFile(AUDIO_FILE_NAME, AUDIO_FILE_TYPE, f);
                btn_recording_status.setBackgroundResource(R.drawable.img_write_stop);
                tv_recording_status.setText("单击完成");
                mVoiceRecod.startRecording(mAudioFile.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            if (mVoiceRecod.isPlaying()) {
                // When playback is stopped by hand, shows the full take length in seconds; for
                // example, a 9400 ms file displays 9.
                int index = mVoiceRecod.getDuration() / 1000;
                String str = index + "\u201c";
                tv_recording_second.setText(str);
                mAnimDrawable.stop();
                iv_recording_status.setImageResource(R.drawable.img_write_voice_3);
                mVoiceRecod.stopPlayback();
                btn_recording_status.setBackgroundResource(R.drawable.img_write_play);
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            } else {
                mVoiceRecod.startPlaying(mAudioFile.getAbsolutePath());
                iv_recording_status.setImageResource(R.drawable.audio_voice_broadcast);
                // The audio_voice_broadcast resource must be an animation list, because its
                // drawable is cast to AnimationDrawable to animate the speaker during playback.
                mAnimDrawable = (AnimationDrawable) iv_recording_status.getDrawable();
                mAnimDrawable.start();
                timer = new Timer();
                TimerTask taskMeteor = new TimerTask() {

                    @Override
                    public void run() {

                        int i = mVoiceRecod.getDuration() - mVoiceRecod.getCurrentPosition();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.arg1 = i;
                        mpostHandler.sendMessageDelayed(msg, 0);
                    }
                };
                // First tick after 500 ms, then one tick a second, until one of the stop paths
                // cancels the timer.
                timer.schedule(taskMeteor, 500, 1 * 1000);
                btn_recording_status.setBackgroundResource(R.drawable.img_write_pause);
            }
        }
    }

    /**
     * Stops recording and keeps the take only when the file is larger than 32 bytes and
     * audioLenght is from 5 to 179 seconds. Every other case deletes the file and resets the
     * counter. For example, a 3 second take is dropped with the too-short toast, while a 60 second
     * take enables send and makes the draft a voice post.
     */
    private void clickBtnStopRecording() {
        isRecoding = false;
        try {
            iv_recording_status.setImageResource(R.drawable.img_write_voice_3);
            btn_recording_status.setBackgroundResource(R.drawable.img_write_play);
            mVoiceRecod.stopRecording();
            if (mAudioFile != null && mAudioFile.exists()) {
                // A file of 32 bytes or less is treated as empty whatever the timer says, and is
                // discarded with the same message as a too-short take.
                if (mAudioFile.length() <= 32) {
                    // The discarded take is deleted at once. Clearing
                    // mAudioFile is what makes the next tap record a fresh take.
                    mAudioFile.delete();
                    mAudioFile = null;
                    tv_recording_status.setText("单击重录");
                    StringBuffer sb = new StringBuffer();
                    sb.append("00").append("/").append(180).append("\u201d");
                    tv_recording_second.setText(sb.toString());
                    Toast.makeText(mContext, R.string.voicelength_too_short, Toast.LENGTH_SHORT).show();
                    audioLenght = 0;
                } else {
                    if (audioLenght < 5) {
                        mAudioFile.delete();
                        mAudioFile = null;
                        tv_recording_status.setText("单击重录");

                        StringBuffer sb = new StringBuffer();
                        sb.append("00").append("/").append(180).append("\u201d");
                        tv_recording_second.setText(sb.toString());
                        Toast.makeText(mContext, R.string.voicelength_too_short, Toast.LENGTH_SHORT).show();
                        audioLenght = 0;
                        btn_recording_status.setBackgroundResource(R.drawable.img_write_voice);
                    } else {
                        // A take that reached 180 seconds is also discarded, with the too-long
                        // message.
                        if (audioLenght >= 180) {
                            mAudioFile.delete();
                            mAudioFile = null;
                            tv_recording_status.setText("单击重录");
                            StringBuffer sb = new StringBuffer();
                            sb.append("00").append("/").append(180).append("\u201d");
                            tv_recording_second.setText(sb.toString());
                            Toast.makeText(mContext, R.string.voicelength_too_long, Toast.LENGTH_SHORT).show();
                            audioLenght = 0;
                        } else {
                            tv_recording_status.setText("录好了");
                            String str = audioLenght + "\u201c";
                            tv_recording_second.setText(str);
                            ll_reply_recording.setVisibility(View.VISIBLE);
                            btn_send.setTextColor(getResources().getColor(R.color.white));
                            btn_send.setBackgroundResource(R.drawable.btn_all_topbtn_selector);
                            btn_send.setClickable(true);
                            btn_send.setVisibility(View.VISIBLE);
                            // If a picture is already attached, sentType is 3 and stays 3, so the
                            // picture and voice go out together.
                            if (sentType != 3) {
                                sentType = 2;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the keyboard before showing the popup. main_ll is made visible while the popup is up
     * and set GONE wherever the popup is dismissed.
     */
    private void clickIvSelectPic() {
        if (mInputMethodManager.isActive()) {
            mInputMethodManager.hideSoftInputFromWindow(iv_select_pic.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        if (popMenu == null) {
            initPopuptWindow();
        } else {
            main_ll.setVisibility(View.GONE);
            popMenu.dismiss();
        }
        main_ll.setVisibility(View.VISIBLE);
        popMenu.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Discards the current take and returns the recorder to its first state. It stops the timer,
     * animation, recording and playback, zeroes audioLenght and greys out send. deleteOnExit only
     * marks the file, so removal waits until the virtual machine exits.
     */
    private void clickLlReplyRecording() {
        if (mAudioFile != null) {
            mAudioFile.deleteOnExit();
            mAudioFile = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mAnimDrawable != null) {
            mAnimDrawable.stop();
        }
        mVoiceRecod.stopRecording();
        isRecoding = false;
        audioLenght = 0;
        if (mVoiceRecod.isPlaying()) {
            mVoiceRecod.stopPlayback();
        }
        iv_recording_status.setImageResource(R.drawable.img_write_voice_3);
        btn_send.setClickable(false);
        btn_send.setBackgroundResource(R.drawable.btn_all_topbtn_2_selector);
        btn_send.setTextColor(getResources().getColor(R.color.title_gray));
        StringBuffer sb = new StringBuffer();
        sb.append("00").append("/").append(180).append("\u201d");
        tv_recording_second.setText(sb.toString());
        ll_reply_recording.setVisibility(View.INVISIBLE);
        btn_recording_status.setBackgroundResource(R.drawable.img_write_voice);
        tv_recording_status.setText("单击录音");
    }

    /**
     * Same reset as clickLlReplyRecording, plus dropping bmp. Instead of greying out send it hides
     * it, and it restores the default length text. SureListener5 uses it when leaving the picture
     * state during a recording.
     */
    private void clickLlReplyRecording2() {
        if (mAudioFile != null) {
            mAudioFile.deleteOnExit();
            mAudioFile = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (bmp != null) {
            bmp = null;
        }
        if (mAnimDrawable != null) {
            mAnimDrawable.stop();
        }
        mVoiceRecod.stopRecording();
        isRecoding = false;
        audioLenght = 0;
        if (mVoiceRecod.isPlaying()) {
            mVoiceRecod.stopPlayback();
        }
        iv_recording_status.setImageResource(R.drawable.img_write_voice_3);
        btn_send.setVisibility(View.INVISIBLE);
        tv_recording_second.setText(getResources().getString(R.string.audio_length));
        ll_reply_recording.setVisibility(View.INVISIBLE);
        btn_recording_status.setBackgroundResource(R.drawable.img_write_voice);
        tv_recording_status.setText("单击录音");
    }

    /**
     * Switching to voice would discard typed text or a picture, so it asks first when either
     * exists; SureListener1 then runs sentVocie. While recording, the switch is refused with a
     * toast.
     */
    private void clickLlSentVocie() {
        if (isRecoding) {
            Toast.makeText(mContext, "正在录音…", Toast.LENGTH_SHORT).show();
        } else {
            String content = et_sent_text.getText().toString().trim();
            if (TextUtils.isEmpty(content) && bmp == null) {
                sentVocie();
            } else {
                mDialog = CreateDialog.crateDialogByDelBalloon(mContext, null, 0, new SureListener1(),
                        new CancelListener1(), R.string.msg_del_word_pic);
                mDialog.show();
            }
        }
    }

    /**
     * Mirror of clickLlSentVocie: a take on disk or a voice picture triggers a confirmation, and
     * SureListener2 both switches panels and discards the take.
     */
    private void clickLlSentWorldPic() {
        if (isRecoding) {
            Toast.makeText(mContext, "正在录音…", Toast.LENGTH_SHORT).show();
        } else {
            if ((mAudioFile != null && mAudioFile.exists()) || audioBmp != null) {
                mDialog = CreateDialog.crateDialogByDelBalloon(mContext, null, 0, new SureListener2(),
                        new CancelListener1(), R.string.intoedit_msg);
                mDialog.show();
            } else {
                sentWorldPic();
            }

        }
    }

    /**
     * Packs the draft according to sentType and starts SentBooleanTask. Calls within two seconds
     * of the last accepted one are ignored; for example, a fling at 10000 ms and another at 11500
     * ms send only once. The fly prompt stays disabled until onPostExecute re-enables it.
     */
    private void dealSendData() {
        long time = System.currentTimeMillis();
        if ((time - lastTime) > 2000) {
            lastTime = time;
            iv_post_fly_promp.setClickable(false);
            iv_post_fly_promp.setEnabled(false);
            iv_post_fly_promp.setLongClickable(false);
            iv_post_balloon.startAnimation(fly_balloon_anim);
            if (sentType == 0) {
                // Type 0 sends the text untrimmed while type 1 trims it. getBytes uses the
                // platform default charset.
                byte[] textData = et_sent_text.getText().toString().getBytes();
                mTask = new SentBooleanTask(sentType, scencesSrc, textData);
                mTask.execute(sentType);

            } else if (sentType == 1) {
                byte[] textData = et_sent_text.getText().toString().trim().getBytes();
                byte[] bmpData = BitmapTools.bitmap2Bytes(bmp);
                mTask = new SentBooleanTask(sentType, scencesSrc, textData, bmpData);
                mTask.execute(sentType);
                // 参数目前传的是类型
            } else if (sentType == 2) {
                FileInputStream fis = null;
                try {
                    if (mAudioFile != null) {
                        fis = new FileInputStream(mAudioFile);
                        // available() is taken as the file size, so the whole take is read into
                        // one buffer. If opening or reading throws, the error is only logged and
                        // no task starts.
                        int length = fis.available();
                        byte[] buffer = new byte[length];
                        fis.read(buffer);
                        mTask = new SentBooleanTask(sentType, scencesSrc, buffer);
                        mTask.execute(sentType);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (sentType == 3) {
                // For type 3 the picture is encoded first and passed as pic_data, which
                // doInBackground places before the voice item.
                byte[] bmpData = BitmapTools.bitmap2Bytes(audioBmp);
                FileInputStream fis = null;
                try {
                    if (mAudioFile != null) {
                        fis = new FileInputStream(mAudioFile);
                        int length = fis.available();
                        byte[] buffer = new byte[length];
                        fis.read(buffer);
                        mTask = new SentBooleanTask(sentType, scencesSrc, buffer, bmpData);
                        mTask.execute(sentType);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * With a null uri it decodes the gallery temp file; otherwise it decodes the given content. It
     * returns null when mTempGallayFile is unset, the file is missing, decoding fails or memory
     * runs out, and callers treat null as "pick again". The stream is closed in the finally block.
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            if (uri == null) {
                if (mTempGallayFile != null) {
                    is = mContext.getContentResolver().openInputStream(Uri.fromFile(mTempGallayFile));
                    bitmap = BitmapFactory.decodeStream(is);
                }
            } else {
                is = mContext.getContentResolver().openInputStream(uri);
                bitmap = BitmapFactory.decodeStream(is);
            }
            bitmap = new WeakReference<Bitmap>(bitmap).get();

        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();

        } finally {
            FileTools.closeQuietly(is);
        }
        return bitmap;
    }

    /**
     * Tells the host whether a draft exists: any text (untrimmed), a text picture, or a voice
     * file. A voice picture on its own does not count here.
     */
    public boolean getIsBackOk() {
        String content = et_sent_text.getText().toString();
        if (TextUtils.isEmpty(content) && bmp == null && mAudioFile == null) {
            return false;
        }
        return true;
    }

    public WhisperHandler getMmHandler() {
        return mmHandler;
    }

    /**
     * Creates the camera temp file only if it is missing, so calling it again after a capture
     * keeps the photo the camera wrote. onActivityResult relies on this to set mTempCameraFile
     * before decoding.
     */
    private Uri getPicUriByCamera() {
        if (!PHOTO_DIR.exists()) {
            PHOTO_DIR.mkdirs();
        }
        mTempCameraFile = new File(PHOTO_DIR, CAMERA_FILE_NAME);
        if (!mTempCameraFile.exists()) {
            try {
                mTempCameraFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return Uri.fromFile(mTempCameraFile);
    }

    /**
     * Unlike the camera path, this deletes and recreates the file, so decodeUriAsBitmap(null)
     * finds an empty file, not an earlier picture, unless the picker writes into it.
     */
    private Uri getPicUriByGalley() {
        if (!PHOTO_DIR.exists()) {
            PHOTO_DIR.mkdirs();
        }
        mTempGallayFile = new File(PHOTO_DIR, GALLERY_FILE_NAME);
        try {
            if (mTempGallayFile.exists()) {
                mTempGallayFile.delete();
                mTempGallayFile.createNewFile();
            } else {
                mTempGallayFile.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Uri.fromFile(mTempGallayFile);
    }

    public int getScencesSrc() {
        return scencesSrc;
    }

    public String getScenContent() {
        return scenContent;
    }

    /**
     * exitType is copied before clearWorldPicSent sets it to 0; without the copy the send
     * animation could never be chosen. The pop is delayed 200 ms after message 1 is sent. With no
     * mHandler, neither the message nor the pop happens.
     */
    private void goBack() {
        int lastExitType = exitType;
        clearWorldPicSent();
        mVoiceRecod.stopRecording();
        isRecoding = false;
        if (iv_select_pic2 != null) {
            iv_select_pic2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_look_pic));
        }
        if (mInputMethodManager.isActive()) {
            mInputMethodManager.hideSoftInputFromWindow(btn_back.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        if (lastExitType == 0) {
            fl_sent_content.startAnimation(back_anim);
        } else {
            fl_sent_content.startAnimation(sent_exit_anim);
        }

        if (mHandler != null) {
            mHandler.sendEmptyMessage(1);
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mFragmentManager.popBackStack();
                }
            }, 200);
        }
    }

    /**
     * Hides the keyboard after a 200 ms delay posted on mmHandler, then clears focus from the
     * field.
     */
    private void hideSoftInput(final EditText et) {
        mmHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                mInputMethodManager.hideSoftInputFromWindow(et.getWindowToken(), 0);
                et.clearFocus();
            }
        }, 200);
    }

    /**
     * Builds a focusable full-screen popup whose three buttons route back to onClick through this
     * fragment.
     */
    private void initPopuptWindow() {
        main_ll.setVisibility(View.VISIBLE);
        View popupWindow_view = mContext.getLayoutInflater().inflate(R.layout.select_picture_pop_view, null, false);
        popMenu = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popMenu.setAnimationStyle(R.style.pop_animation_fade_style);

        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the popup's own view dismisses it and drops the instance, so
                // clickIvSelectPic builds a new one next time.
                if (popMenu != null && popMenu.isShowing()) {
                    popMenu.dismiss();
                    popMenu = null;
                    main_ll.setVisibility(View.GONE);
                }
                return false;
            }
        });
        Button btn_photograph = (Button) popupWindow_view.findViewById(R.id.pop_open_photograph);
        Button btn_picture = (Button) popupWindow_view.findViewById(R.id.pop_open_picture);
        Button btn_close = (Button) popupWindow_view.findViewById(R.id.pop_close);
        btn_photograph.setOnClickListener(this);
        btn_picture.setOnClickListener(this);
        btn_close.setOnClickListener(this);
    }

    /**
     * Binds every view field and listener. It must run before any click or handler message,
     * because nearly every method uses these fields. The title comes from scenContent and the
     * prompt from scenStr, each with a string-resource fallback. It ends with clearWorldPicSent so
     * the editor starts empty.
     */
    private void initUi(View view) {
        LinearLayout ll_sent_title = (LinearLayout) view.findViewById(R.id.ll_sent_title);
        fl_sent_content = (FrameLayout) view.findViewById(R.id.fl_sent_content);
        ll_sent_content = (LinearLayout) view.findViewById(R.id.ll_sent_content);
        rl_sent_balloon = (RelativeLayout) view.findViewById(R.id.rl_sent_balloon);
        main_ll = (LinearLayout) view.findViewById(R.id.main_ll_send);
        btn_back = (ImageButton) view.findViewById(R.id.title_back);
        btn_back.setOnClickListener(this);
        btn_send = (Button) view.findViewById(R.id.title_send);
        // Send stays not clickable until onTextChanged, clickBtnStopRecording or onActivityResult
        // finds enough content.
        btn_send.setClickable(false); // 初始化没有内容 不能点击
        btn_send.setText(R.string.flying);
        btn_send.setOnClickListener(this);
        tv_en_title = (TextView) view.findViewById(R.id.title_small);
        tv_en_title.setText(R.string.sent_en_txt);
        tv_zh_title = (TextView) view.findViewById(R.id.title_big);
        if (scenContent != null && !"".equals(scenContent)) {
            tv_zh_title.setText(scenContent);
        } else {
            tv_zh_title.setText(R.string.sent_ch_txt);
        }
        sent_tv = (TextView) view.findViewById(R.id.sent_tv);
        sent_tv1 = (TextView) view.findViewById(R.id.sent_tv_1);
        if (!TextUtils.isEmpty(scenStr)) {
            sent_tv.setText(scenStr);
        } else {
            sent_tv.setText(R.string.send_text);
        }
        if (!TextUtils.isEmpty(scenStr)) {
            sent_tv1.setText(scenStr);
        } else {
            sent_tv1.setText(R.string.send_text);
        }

        ll_world_pic = (LinearLayout) view.findViewById(R.id.ll_sent_word_pic);
        ll_world_pic.setOnClickListener(this);
        ll_voice = (LinearLayout) view.findViewById(R.id.ll_sent_voice);
        ll_voice.setOnClickListener(this);

        ll_sent_voice = (LinearLayout) view.findViewById(R.id.ll_sent_voice_content);
        iv_world_pic = (ImageView) view.findViewById(R.id.iv_world_pic_flag);
        iv_voice = (ImageView) view.findViewById(R.id.iv_voice_flag);
        iv_select_pic2 = (ImageView) view.findViewById(R.id.iv_select_pic2);
        iv_select_pic2.setOnClickListener(this);
        Button openPicture = (Button) view.findViewById(R.id.select_open_picture);
        openPicture.setOnClickListener(this);
        Button openPhotograph = (Button) view.findViewById(R.id.select_open_photograph);
        openPhotograph.setOnClickListener(this);
        send_changepic = (LinearLayout) view.findViewById(R.id.send_changepics);

        et_sent_text = (EditText) view.findViewById(R.id.et_sent_text);
        et_sent_text.addTextChangedListener(this);
        sv_sent_text = (ScrollView) view.findViewById(R.id.et_sent_text_sv);
        sv_sent_text.setOnClickListener(this);
        ll_recording_change = (RelativeLayout) view.findViewById(R.id.ll_recording_change);
        // With a scene title set, the recording area opens the picture menu only in mode 0;
        // without a title it always does.
        if (scenContent != null && !"".equals(scenContent)) {
            if (index == 0) {
                ll_recording_change.setOnClickListener(this);
            } else {
                ll_recording_change.setOnClickListener(null);
            }
        } else {
            ll_recording_change.setOnClickListener(this);
        }
        btn_recording_status = (ImageButton) view.findViewById(R.id.ibtn_recording_status);
        btn_recording_status.setOnClickListener(this);
        iv_recording_status = (ImageView) view.findViewById(R.id.iv_recording_status);
        tv_recording_second = (TextView) view.findViewById(R.id.tv_recording_second);
        tv_recording_status = (TextView) view.findViewById(R.id.tv_recording_status);
        ll_reply_recording = (LinearLayout) view.findViewById(R.id.ll_reply_recording);
        ll_reply_recording.setOnClickListener(this);
        ll_select_image = (LinearLayout) view.findViewById(R.id.ll_select_image);
        btn_delete_balloon = (ImageButton) view.findViewById(R.id.btn_delete_balloon);
        btn_delete_balloon.setOnClickListener(this);
        pb_sent_loading = (ProgressBar) view.findViewById(R.id.pb_sent_loading);
        iv_post_balloon = (ImageView) view.findViewById(R.id.iv_post_balloon);
        sc_volin_scroll = (ScrollView) view.findViewById(R.id.sc_voice_scroll);
        iv_post_fly_promp = (ImageView) view.findViewById(R.id.iv_post_fly_promp);
        iv_post_fly_promp.setLongClickable(true);
        myPostFlyonTounch = new PostFlyonTounch();
        iv_post_fly_promp.setOnTouchListener(myPostFlyonTounch);
        ll_sent_title.setPadding(10, 10, 10, 10);
        // 初始化文字
        setTextView();
        // Mode 2 puts pictures in the large view and gives the text scroll area 20 px margins;
        // other modes use the small view. iv_select_pic has to be assigned here before the
        // listener below is set.
        if (index == 2) {
            iv_select_pic = (ImageView) view.findViewById(R.id.iv_select_pic_big);
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_select_pic_big);
            ll.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 20, 0, 20);
            sv_sent_text.setLayoutParams(params);
            ll.setPadding(20, 20, 20, 20);
        } else {
            iv_select_pic = (ImageView) view.findViewById(R.id.iv_select_pic);
        }
        iv_select_pic.setOnClickListener(this);

        // For scene values -99 and 1001, send starts visible but greyed out; for any other value
        // it is hidden until content appears.
        if (scencesSrc == -99 || scencesSrc == 1001) {
            btn_send.setTextColor(getResources().getColor(R.color.title_gray));
            btn_send.setBackgroundResource(R.drawable.btn_all_topbtn_2_selector);
            btn_send.setClickable(false);
        } else {
            btn_send.setVisibility(View.INVISIBLE);
        }
        clearWorldPicSent();
    }

    /**
     * Decodes the chosen picture and compresses it with BitmapTools.comp3. It stores the result as
     * bmp (sentType 1) when iv_select_pic is showing, or as audioBmp (sentType 3) otherwise. A
     * copy is written with saveImage so the preview can open it. The finally block recomputes the
     * send button after every path inside the try, including early returns and errors.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            WhisperLog.i("vactor_log", "wrong.......");
            return;
        }
        try {
            if (requestCode == GET_PHOTO_BY_CAMERA) {
                /**
                 * 拍照
                 */
                WhisperLog.i("vactor_log", "GET_PHOTO_BY_CAMERA start.......");
                // Sets mTempCameraFile to the same fixed path before decoding; because the
                // existing file is kept, the photo just taken is what gets read.
                getPicUriByCamera();
                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                // Asks the decoder for a subsampled bitmap, so a full-resolution photo does not
                // have to fit in memory at once.
                newOpts.inSampleSize = 3;
                bmp = BitmapFactory.decodeFile(mTempCameraFile.getAbsolutePath(), newOpts);
                bmp = new WeakReference<Bitmap>(bmp).get();
                Bitmap mBitmap = BitmapTools.comp3(bmp);
                if (mBitmap == null) {
                    Toast.makeText(mContext, R.string.msg_rechoice_gallery, Toast.LENGTH_LONG).show();
                    return;
                }
                if (mBitmap.getHeight() > 0 && mBitmap.getWidth() > 0) {
                    if (index == 2) {
                        currState = 1;
                        iv_select_pic.setVisibility(View.VISIBLE);
                        sv_sent_text.setVisibility(View.VISIBLE);
                    } else if (index == 1) {
                        currState = 1;
                        send_changepic.setVisibility(View.GONE);
                        ll_sent_voice.setVisibility(View.VISIBLE);
                    }
                    // The branch above has just arranged the views for modes 1 and 2. The
                    // visibility of iv_select_pic then decides whether the bitmap joins the text
                    // post or the voice post.
                    if (iv_select_pic.getVisibility() == View.VISIBLE) {
                        // 设置发送的类型的图片
                        sentType = 1;
                        iv_select_pic.setImageBitmap(mBitmap);
                        iv_select_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        bmp = mBitmap;
                    } else {
                        sentType = 3;
                        iv_select_pic2.setImageBitmap(mBitmap);
                        iv_select_pic2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        audioBmp = mBitmap;
                    }

                    // Saved with the user id in place of a topic id; for example, uid 42 writes
                    // pic_42_42.jpg, so each new pick overwrites the previous preview copy.
                    audioPicPath = saveImage(SiyuTools.getUID(mContext), BitmapTools.bitmap2Bytes(mBitmap));
                    ll_select_image.setVisibility(View.GONE);
                    WhisperLog.i("vactor_log", "GET_PHOTO_BY_CAMERA  end.......");
                } else {
                    Toast.makeText(mContext, R.string.msg_rechoice_gallery, Toast.LENGTH_LONG).show();
                }
            } else if (requestCode == GET_PHOTO_BY_GALLERY) {
                /**
                 * 图库
                 */
                if (data != null) {
                    // Tries the temp file first. Only when that yields nothing is the returned
                    // content Uri decoded, subsampled like the camera path.
                    Bitmap mBitmap = decodeUriAsBitmap(null);
                    if (mBitmap == null) {
                        Uri uri = data.getData();
                        ContentResolver cr = mContext.getContentResolver();
                        try {
                            if (uri != null) {
                                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                                newOpts.inSampleSize = 3;
                                InputStream in = cr.openInputStream(uri);
                                try {
                                    mBitmap = BitmapFactory.decodeStream(in, null, newOpts);
                                } finally {
                                    FileTools.closeQuietly(in);
                                }
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                    } else if (mBitmap.getHeight() <= 0 || mBitmap.getWidth() <= 0) {
                        Toast.makeText(mContext, R.string.msg_rechoice_gallery, Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (mBitmap == null) {
                        Toast.makeText(mContext, R.string.msg_rechoice_gallery, Toast.LENGTH_LONG).show();
                        return;
                    }
                    mBitmap = BitmapTools.comp3(mBitmap);
                    if (index == 2) {
                        currState = 1;
                        iv_select_pic.setVisibility(View.VISIBLE);
                        sv_sent_text.setVisibility(View.VISIBLE);
                        // In mode 2 the picture goes with text, so the keyboard is opened for
                        // typing.
                        showSoftInput(et_sent_text);
                    } else if (index == 1) {
                        currState = 1;
                        send_changepic.setVisibility(View.GONE);
                        ll_sent_voice.setVisibility(View.VISIBLE);
                    }
                    if (iv_select_pic.getVisibility() == View.VISIBLE) {
                        // 设置发送的类型的图片
                        sentType = 1;
                        iv_select_pic.setImageBitmap(mBitmap);
                        iv_select_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        bmp = mBitmap;
                    } else {
                        sentType = 3;
                        iv_select_pic2.setImageBitmap(mBitmap);
                        iv_select_pic2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        audioBmp = mBitmap;
                    }
                    audioPicPath = saveImage(SiyuTools.getUID(mContext), BitmapTools.bitmap2Bytes(mBitmap));
                    ll_select_image.setVisibility(View.GONE);
                }
            } else if (requestCode == GET_PHOTO_BY_CAMERA_GALLERY) {
                if (data != null) {
                    Bitmap mBitmap = decodeUriAsBitmap(getPicUriByCamera());
                    if (mBitmap == null) {
                        Toast.makeText(mContext, R.string.msg_rechoice_gallery, Toast.LENGTH_LONG).show();
                        return;
                    }

                    if (mBitmap.getHeight() <= 0 || mBitmap.getWidth() <= 0) {
                        Toast.makeText(mContext, R.string.msg_rechoice_gallery, Toast.LENGTH_LONG).show();
                        return;
                    }

                    byte[] data2 = BitmapTools.bitmap2Bytes(mBitmap);
                    // Accepts the picture only if its encoded size is at most 800 * 1024 = 819200
                    // bytes. Larger pictures are refused with a toast, and sentType is left
                    // unchanged.
                    if (data2.length <= 800 * 1024) {
                        sentType = 1;
                        iv_select_pic.setImageBitmap(mBitmap);
                    } else {
                        Toast.makeText(mContext, R.string.msg_rechoice_gallery2, Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {// 各种不正常的情况
            e.printStackTrace();
        } catch (OutOfMemoryError e) {// 内存不够
            e.printStackTrace();
            Toast.makeText(mContext, R.string.msg_rechoice_gallery2, Toast.LENGTH_LONG).show();
        } finally {
            // For scene values 2000 and 300, send is first reset to grey and shown; the check
            // below may enable it again.
            if (scencesSrc == 2000 || scencesSrc == 300) {
                btn_send.setTextColor(getResources().getColor(R.color.title_gray));
                btn_send.setBackgroundResource(R.drawable.btn_all_topbtn_2_selector);
                btn_send.setClickable(false);
                btn_send.setVisibility(View.VISIBLE);
            }
            // Enables send only when a picture is attached and there is either a take of at least
            // 5 seconds or more than 10 characters. For example, a photo with 11 characters
            // qualifies, but one with exactly 10 does not.
            if ((audioLenght >= 5 || et_sent_text.getText().length() > 10) && (audioBmp != null || bmp != null)) {
                btn_send.setVisibility(View.VISIBLE);
                btn_send.setEnabled(true);
                btn_send.setTextColor(getResources().getColor(R.color.white));
                btn_send.setBackgroundResource(R.drawable.btn_all_topbtn_selector);
                btn_send.setClickable(true);
                btn_send.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every tap hides the keyboard first, through the delayed hideSoftInput.
        if (mInputMethodManager.isActive()) {
            hideSoftInput(et_sent_text);
        }
        switch (v.getId()) {
            case R.id.ll_recording_change:
            case R.id.iv_select_pic:
                clickIvSelectPic();
                break;
            case R.id.btn_delete_balloon:
                clickBtnDeleteBalloon();
                break;

            case R.id.pop_open_photograph:
            case R.id.select_open_photograph:
                clickBtnPhotograph();
                break;

            case R.id.pop_open_picture:
            case R.id.select_open_picture:
                clickBtnPicture();
                break;

            case R.id.iv_select_pic_big:
            case R.id.iv_select_pic2:
                // Opens the saved preview copy only when saveImage succeeded, since audioPicPath
                // is empty otherwise.
                if (!TextUtils.isEmpty(audioPicPath)) {
                    Intent intent = new Intent(mContext, LookPictureActivity.class);
                    intent.putExtra("pic_key", audioPicPath);
                    intent.putExtra("u_id", SiyuTools.getUID(mContext));
                    mContext.startActivity(intent);
                    mContext.overridePendingTransition(R.anim.look_picture_enter, R.anim.look_picture_exit);
                }
                break;
            case R.id.ll_sent_word_pic:
                clickLlSentWorldPic();
                break;

            case R.id.ibtn_recording_status:
                // The same button starts and stops recording; when not recording,
                // clickBtnStartRecording may instead toggle playback of an existing take.
                if (!isRecoding) {
                    clickBtnStartRecording();
                } else {
                    clickBtnStopRecording();
                }
                break;

            case R.id.ll_reply_recording:
                clickLlReplyRecording();
                break;

            case R.id.ll_sent_voice:
                clickLlSentVocie();
                break;

            case R.id.pop_close:
                if (popMenu != null) {
                    main_ll.setVisibility(View.GONE);
                    popMenu.dismiss();
                }
                break;
            case R.id.title_back:
                // In state 0 this leaves, or asks before discarding the draft. In state 1 a
                // running recording needs confirmation through SureListener5. Otherwise it returns
                // to the image panel, and with no scene title it also goes through clickBtnBack.
                if (currState == 0) {
                    clickBtnBack();
                } else if (currState == 1) {
                    if (isRecoding) {
                        mDialog = CreateDialog.crateDialogByDelBalloon(mContext, null, 0, new SureListener5(),
                                new CancelListener1(), R.string.recording_wether_back);
                        mDialog.show();
                    }
                    if (!isRecoding) {
                        currState = 0;
                        ll_select_image.setVisibility(View.VISIBLE);
                        btn_send.setVisibility(View.INVISIBLE);
                    }
                    if (!isRecoding && (scenContent == null || scenContent.equals(""))) {
                        clickBtnBack();
                    }
                    if (scencesSrc == -99 || scencesSrc == 1001) {
                        btn_send.setTextColor(getResources().getColor(R.color.title_gray));
                        btn_send.setBackgroundResource(R.drawable.btn_all_topbtn_2_selector);
                        btn_send.setClickable(false);
                        btn_send.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.title_send:
                clickBtnSend();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host is cast to MainActivity, so this fragment works only inside that activity.
        mContext = (MainActivity) getActivity();
        mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        mFragmentManager = mContext.getSupportFragmentManager();
        mVoiceRecod = VoiceRecord.getInstance();
        // Binds the shared recorder to this fragment's mmHandler, so volume, second-counter and
        // playback messages arrive there.
        mVoiceRecod.setVoicesRecord(mContext, mmHandler);
        gestureDetector = new GestureDetector(mContext, onGestureListener);
        // Each animation is loaded only when its field is null; onDestroy cancels and nulls them,
        // so a new instance loads them again.
        if (back_anim == null) {
            back_anim = AnimationUtils.loadAnimation(mContext, R.anim.fragment_sent_exit);
        }
        if (fly_balloon_anim == null) {
            fly_balloon_anim = AnimationUtils.loadAnimation(mContext, R.anim.balloon_fly);
            fly_balloon_anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // When the fly animation ends the balloon is hidden; onPostExecute makes it
                    // visible again if the send fails.
                    iv_post_balloon.setVisibility(View.GONE);
                }
            });
        }
        if (sent_exit_anim == null) {
            sent_exit_anim = AnimationUtils.loadAnimation(mContext, R.anim.send_anim_xml);
        }
        if (layout_in == null) {
            layout_in = AnimationUtils.loadAnimation(mContext, R.anim.layout_show_in);
        }
    }

    /**
     * The host must implement ISentBallon, because sendSuccess is called on it after a successful
     * post.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            iSentBllon = (ISentBallon) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement IExitListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sent, container, false);
        initUi(view);
        return view;
    }

    /**
     * Cancels a running send, stops the timer, recycles bmp, closes the socket and releases the
     * recorder and voice ball. Temp and take files are only marked for deletion at virtual machine
     * exit. Animations are cancelled and nulled so onCreate reloads them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTask != null) {
            mTask.cancel(true);
            mTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (bmp != null) {
            bmp.recycle();
        }
        bmp = null;
        if (mAudioFile != null) {
            mAudioFile.deleteOnExit();
        }
        mAudioFile = null;
        sentType = 0;
        if (back_anim != null) {
            back_anim.cancel();
            back_anim = null;
        }
        if (fly_balloon_anim != null) {
            fly_balloon_anim.cancel();
            fly_balloon_anim = null;
        }
        if (sent_exit_anim != null) {
            sent_exit_anim.cancel();
            sent_exit_anim = null;
        }
        if (layout_in != null) {
            layout_in.cancel();
            layout_in = null;
        }
        if (mSiyuHttpSocket != null) {
            mSiyuHttpSocket.colseConn(mSocket);
        }

        if (mVoiceRecod != null) {
            mVoiceRecod.reaseInitAmr();
        }

        if (mAudioSendVoiceBall != null) {
            mAudioSendVoiceBall.releaseAudioRecord();
            mAudioSendVoiceBall = null;
        }

        if (mTempCameraFile != null) {
            mTempCameraFile.deleteOnExit();
            mTempCameraFile = null;
        }
        if (mTempGallayFile != null) {
            mTempGallayFile.deleteOnExit();
            mTempGallayFile = null;
        }
        isRecoding = false;
        System.gc();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty field shows the pen icon inside it. Lengths 10 to 299 enable send, below 10
        // grey it out, and 300 or more leave send as it was. For example, typing the tenth
        // character enables send and deleting back to 9 disables it.
        int length = s.length();
        if (length > 0) {
            et_sent_text.setCompoundDrawables(null, null, null, null);
            if (length >= 10) {
                if (length < 300) {
                    btn_send.setTextColor(getResources().getColor(R.color.white));
                    btn_send.setBackgroundResource(R.drawable.btn_all_topbtn_selector);
                    btn_send.setClickable(true);
                    btn_send.setVisibility(View.VISIBLE);
                }
            } else {
                btn_send.setTextColor(getResources().getColor(R.color.title_gray));
                btn_send.setBackgroundResource(R.drawable.btn_all_topbtn_2_selector);
                btn_send.setClickable(false);
            }
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.img_write_write);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            et_sent_text.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Writes picdata to pic_<topicId>_<uid>.jpg in the Picture storage folder, overwriting any
     * earlier file. Returns the absolute path, or an empty string when writing failed, which
     * onClick treats as no preview.
     */
    private String saveImage(final int topicId, final byte[] picdata) {
        File directory = FileTools.getStoregeDirectory("Picture", mContext);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        String file_name = "pic_" + topicId + "_" + SiyuTools.getUID(mContext) + ".jpg";
        File filePic = new File(directory, file_name);
        FileOutputStream fos = null;
        boolean saved = false;
        try {
            fos = new FileOutputStream(filePic);
            fos.write(picdata);
            fos.flush();
            fos.close();
            saved = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileTools.closeQuietly(fos);
        }
        String topicPathPic = saved ? filePic.getAbsolutePath() : "";
        return topicPathPic;
    }

    /**
     * Toggles the voice panel after clearing the text and picture draft. A text or picture type
     * becomes 2. Opening collapses the text panel and pads the voice scroll area by 47 dp. Closing
     * shows the prompt again when the text panel is also closed.
     */
    private void sentVocie() {
        clearWorldPicSent();
        currState = 0;
        if (sentType == 0 || sentType == 1) {
            if (sentType != 3) {
                sentType = 2;
            }
        }
        if (ll_sent_voice.getVisibility() == View.VISIBLE) {
            iv_voice.setImageResource(R.drawable.img_write_fold);
            ll_sent_voice.setVisibility(View.GONE);
            if (sv_sent_text.getVisibility() == View.GONE) {
                sent_tv.setVisibility(View.VISIBLE);
                sent_tv.startAnimation(layout_in);
            }

        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            params.bottomMargin = 10;
            ll_sent_voice.setLayoutParams(params);

            ll_sent_voice.setVisibility(View.VISIBLE);
            if (sv_sent_text.getVisibility() == View.VISIBLE) {
                iv_world_pic.setImageResource(R.drawable.img_write_fold);
                iv_select_pic.setVisibility(View.GONE);
                sv_sent_text.setVisibility(View.GONE);
            }
            DisplayMetrics dm = getResources().getDisplayMetrics();
            final float scale = dm.density;
            sc_volin_scroll.setPadding(0, SiyuTools.dip2px(47, scale), 0, 0);
            sent_tv.setVisibility(View.GONE);
            iv_voice.setImageResource(R.drawable.img_write_unfold);
            ll_sent_voice.startAnimation(layout_in);
        }
    }

    /**
     * Toggles the text and picture panel. It drops the voice picture and resets its preview, keeps
     * sentType 1 if a picture post was under way, and sets 0 otherwise. Opening closes the voice
     * panel, shows the large container without its image, and opens the keyboard.
     */
    private void sentWorldPic() {
        audioBmp = null;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        final float scale = dm.density;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, SiyuTools.dip2px(220, scale));
        int marg = SiyuTools.dip2px(10, scale);
        params.setMargins(marg, marg, marg, marg);
        iv_select_pic2.setLayoutParams(params);

        iv_select_pic2.setImageBitmap(null);
        iv_select_pic2.setBackgroundResource(R.drawable.img_look_pic);
        if (sentType != 1) {
            sentType = 0;
        }
        if (sv_sent_text.getVisibility() == View.VISIBLE) {
            iv_world_pic.setImageResource(R.drawable.img_write_fold);
            iv_select_pic.setVisibility(View.GONE);
            sv_sent_text.setVisibility(View.GONE);
            // 如果说当前语音没有
            if (ll_sent_voice.getVisibility() == View.GONE) {
                sent_tv.setVisibility(View.VISIBLE);
                sent_tv.startAnimation(layout_in);
            }

        } else {
            if (ll_sent_voice.getVisibility() == View.VISIBLE) {
                iv_voice.setImageResource(R.drawable.img_write_fold);
                ll_sent_voice.setVisibility(View.GONE);
            }
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_select_pic_big);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_select_pic_big);
            ll.setVisibility(View.VISIBLE);
            iv.setVisibility(View.GONE);
            sent_tv.setVisibility(View.GONE);
            iv_world_pic.setImageResource(R.drawable.img_write_unfold);
            iv_select_pic.setVisibility(View.VISIBLE);
            sv_sent_text.startAnimation(layout_in);
            sv_sent_text.setVisibility(View.VISIBLE);
            showSoftInput(et_sent_text);
        }

    }

    /**
     * Handles the recorder's second counter: values 0 to 180 display as, for example, 42/180. Any
     * other value stops recording and marks the take ready and sendable without the checks in
     * clickBtnStopRecording.
     */
    private void setCurrSecond(Message msg) {
        audioLenght = msg.getData().getInt("second");
        if (audioLenght >= 0 && audioLenght <= 180) {
            tv_recording_second.setText(audioLenght + "/" + 180 + "\u201c");
        } else {
            mVoiceRecod.stopRecording();
            isRecoding = false;
            btn_send.setTextColor(getResources().getColor(R.color.white));
            btn_send.setBackgroundResource(R.drawable.btn_all_topbtn_selector);
            btn_send.setClickable(true);
            btn_send.setVisibility(View.VISIBLE);
            iv_recording_status.setImageResource(R.drawable.img_write_voice_3);
            btn_recording_status.setBackgroundResource(R.drawable.img_write_play);
            tv_recording_status.setText("录好了");
            tv_recording_second.setText(audioLenght + "\u201c");
            ll_reply_recording.setVisibility(View.VISIBLE);
            if (mAnimDrawable != null) {
                mAnimDrawable.stop();
            }
        }
    }

    /**
     * Read by initUi and setTextView, so it must be set before onCreateView runs.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * VoiceRecord receives the handler in onCreate and AudioSendVoiceBall when it is first
     * created, so a handler set after those points does not reach them.
     */
    public void setMmHandler(WhisperHandler mmHandler) {
        this.mmHandler = mmHandler;
    }

    /**
     * Sent as the scene value with every request and checked in initUi and onActivityResult; it
     * must be set before the view is built.
     */
    public void setScencesSrc(int scencesSrc) {
        this.scencesSrc = scencesSrc;
    }

    /**
     * A non-empty value replaces the title and, outside mode 0, stops the recording area from
     * opening the picture menu; it is read when the view is built.
     */
    public void setScenContent(String scenContent) {
        this.scenContent = scenContent;
    }

    /**
     * Mode 0 offers the text and voice toggles; modes 1 and 2 hide them and the prompt and show
     * the image-selection panel instead.
     */
    private void setTextView() {
        if (index == 0) {
            ll_world_pic.setVisibility(View.VISIBLE);
            ll_voice.setVisibility(View.VISIBLE);
            ll_select_image.setVisibility(View.GONE);
            btn_send.setVisibility(View.VISIBLE);
        } else if (index == 1) {
            ll_world_pic.setVisibility(View.GONE);
            ll_voice.setVisibility(View.GONE);
            ll_select_image.setVisibility(View.VISIBLE);
            sent_tv.setVisibility(View.GONE);
            btn_send.setVisibility(View.VISIBLE);
        } else if (index == 2) {
            ll_voice.setVisibility(View.GONE);
            ll_world_pic.setVisibility(View.GONE);
            sent_tv.setVisibility(View.GONE);
            btn_send.setVisibility(View.VISIBLE);
            ll_select_image.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests focus and shows the keyboard after 700 ms. new Handler() binds to the calling
     * thread's looper, so this must be called on the main thread.
     */
    private void showSoftInput(final EditText ed_feedback2) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ed_feedback2.requestFocus();
                mInputMethodManager.showSoftInput(ed_feedback2, 0);
            }
        }, 700);
    }

    /**
     * Consumes every touch on the root view so it does not reach views behind the fragment.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.setOnTouchListener(this);

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Feeds touches on the fly prompt to the gesture detector, whose fling handler triggers the
     * send.
     */
    private final class PostFlyonTounch implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return gestureDetector.onTouchEvent(event);
        }
    }

    /**
     * Builds a ReqAddTopicV5 from the draft and sends it on a background thread; onPostExecute
     * handles the reply on the main thread. Its type and byte arrays are fixed at launch, but it
     * still reads audioLenght and sentType from the fragment while running.
     */
    private final class SentBooleanTask extends AsyncTask<Integer, Integer, ResultPacket> {
        private int type;
        private byte[] pic_data;
        private byte[] text_voice_data;
        private int scencesSrc;

        public SentBooleanTask(int t, int scenceSrc, byte[] text_voice_data) {
            // The constructor runs on the calling thread, so the progress bar is shown here and
            // not in doInBackground.
            pb_sent_loading.setVisibility(View.VISIBLE);
            this.type = t;
            this.scencesSrc = scenceSrc;
            this.text_voice_data = text_voice_data;
        }

        public SentBooleanTask(int t, int scenceSrc, byte[] text_voice_data, byte[] pic_data) {
            this(t, scenceSrc, text_voice_data);
            this.pic_data = pic_data;
        }

        @Override
        protected ResultPacket doInBackground(Integer... params) {
            ReqAddTopicV5 req = new ReqAddTopicV5();
            req.province = SiyuConstants.CURR_PRO.getBytes();
            req.city = SiyuConstants.CURR_CITY.getBytes();
            req.detailaddr = SiyuConstants.CURR_ADDRESS.getBytes();
            // Coordinates are scaled by 100000 and truncated; for example, latitude 39.90421
            // becomes 3990421.
            req.la = BigInteger.valueOf((long) (SiyuConstants.CURR_LATITUDE * 100000));
            req.lo = BigInteger.valueOf((long) (SiyuConstants.CURR_LONGITUDE * 100000));
            req.uid = BigInteger.valueOf(SiyuTools.getUID(mContext));
            req.topiccontentlist = new EaseChatDataInfoList();
            // Item order matters: type 1 sends text then picture, and type 3 sends picture then
            // voice. Items are tagged 0 for text, 1 for picture and 2 for voice, and voice items
            // carry audioLenght in revint.
            if (type >= 0) {
                EaseChatDataInfo info;
                if (type == 1) {
                    info = new EaseChatDataInfo();
                    info.data = text_voice_data;
                    info.type = BigInteger.valueOf(0);
                    info.revint = BigInteger.ZERO;
                    info.revstr = "".getBytes();
                    req.topiccontentlist.add(info);

                    info = new EaseChatDataInfo();
                    info.data = pic_data;
                    info.type = BigInteger.valueOf(type);
                    info.revint = BigInteger.ZERO;
                    info.revstr = "".getBytes();
                    req.topiccontentlist.add(info);
                } else if (type == 2) {
                    EaseChatDataInfo info_voice = new EaseChatDataInfo();
                    info_voice.data = text_voice_data;
                    info_voice.type = BigInteger.valueOf(type);
                    info_voice.revint = BigInteger.valueOf(audioLenght);
                    info_voice.revstr = "".getBytes();
                    req.topiccontentlist.add(info_voice);
                } else if (type == 3) {// 图片加音频 注意顺序
                    info = new EaseChatDataInfo();
                    info.data = pic_data;
                    info.type = BigInteger.valueOf(1);
                    info.revint = BigInteger.ZERO;
                    info.revstr = "".getBytes();
                    req.topiccontentlist.add(info);

                    EaseChatDataInfo info_voice = new EaseChatDataInfo();
                    info_voice.data = text_voice_data;
                    info_voice.type = BigInteger.valueOf(2);
                    info_voice.revint = BigInteger.valueOf(audioLenght);
                    info_voice.revstr = "".getBytes();
                    req.topiccontentlist.add(info_voice);
                } else {
                    info = new EaseChatDataInfo();
                    info.data = text_voice_data;
                    info.type = BigInteger.valueOf(0);
                    info.revint = BigInteger.ZERO;
                    info.revstr = "".getBytes();
                    req.topiccontentlist.add(info);
                }
            }

            // Wraps the request with a fixed message-type value and the scene value before it is
            // written to the socket.
            byte[] msg = AsnProtocolTools.getEasechatMsgByType(-2147465475, BigInteger
                    .valueOf(scencesSrc), req, mContext);

            if (mSiyuHttpSocket == null) {
                mSiyuHttpSocket = SiyuHttpSocketImpl.getInstance();
            }
            // getConnectedSock receives the previous socket, and its result is kept in mSocket for
            // later sends and for closing in onDestroy.
            mSocket = mSiyuHttpSocket.getConnectedSock(mSocket);
            ResultPacket resultPacket = mSiyuHttpSocket.sent(mSocket, msg, true);
            return resultPacket;
        }

        @Override
        protected void onPostExecute(ResultPacket result) {
            pb_sent_loading.setVisibility(View.GONE);
            boolean isBallSuccess = false;
            if (result.getResult_status() == 0) {
                Object obj = AsnProtocolTools.analysisEasechatMsg(result.getResult_content());
                if (obj == null) {
                    iv_post_balloon.setVisibility(View.VISIBLE);
                    iv_post_fly_promp.setClickable(true);
                    iv_post_fly_promp.setEnabled(true);
                    iv_post_fly_promp.setLongClickable(true);
                    Toast.makeText(mContext, R.string.operation_error, Toast.LENGTH_LONG).show();
                    // Starts a thread that uploads a failure event before the early return skips
                    // the rest of this method.
                    StartUploadUmengTread t = new StartUploadUmengTread(mContext, "siyu_sent_error_total", "-1");
                    t.start();
                    return;
                }

                RspAddTopicV5 rsp = (RspAddTopicV5) obj;
                int retCode = rsp.retcode.intValue();
                if (retCode == 0) {
                    // exitType must be set before goBack, so that goBack picks the send animation.
                    exitType = 1;
                    isBallSuccess = true;
                    iSentBllon.sendSuccess();
                    goBack();
                    if (mAudioSendVoiceBall != null) {
                        mAudioSendVoiceBall.releaseAudioRecord();
                        mAudioSendVoiceBall = null;
                    }
                    int topicId = rsp.usertopicid.intValue();
                    // saveMessage runs before the byte arrays are nulled below, because it writes
                    // them to disk.
                    saveMessage(topicId, topicId);
                } else {
                    // Forwards this server code to mmHandler, which shows the
                    // crateDialogByForceUpgrade dialog with the server's message.
                    if (retCode == -18030) {
                        Message msg = Message.obtain();
                        msg.what = 18030;
                        msg.obj = new String(rsp.retmsg);
                        mmHandler.sendMessage(msg);
                    }
                    String retmsg = new String(rsp.retmsg);
                    if (!TextUtils.isEmpty(retmsg)) {
                        WhisperLog.e(retmsg);
                    }
                }
            } else {
                isBallSuccess = false;
                mSiyuHttpSocket.colseConn(mSocket);
            }

            if (!isBallSuccess) {
                iv_post_balloon.setVisibility(View.VISIBLE);

            }
            // Drops the task's references to the sent bytes once they are no longer needed.
            text_voice_data = null;
            pic_data = null;
            iv_post_fly_promp.setClickable(true);
            iv_post_fly_promp.setEnabled(true);
            iv_post_fly_promp.setLongClickable(true);
            if (!isBallSuccess) {
                Toast.makeText(mContext, R.string.ball_faild, Toast.LENGTH_SHORT).show();
                StartUploadUmengTread t = new StartUploadUmengTread(mContext, "siyu_sent_error_total", "-1");
                t.start();
            } else {
                // Only a voice-only post deletes its take here; saveAudio has already written a
                // copy under the topic id.
                if (sentType == 2) {
                    if (mAudioFile != null) {
                        mAudioFile.delete();
                        mAudioFile = null;
                    }
                }
            }
        }

        /**
         * 保存音频文件
         */
        private String saveAudio(final int topicId) {
            File directory = FileTools.getStoregeDirectory("Audio", mContext);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            String file_name = "aduio_" + topicId + "_" + SiyuTools.getUID(mContext) + ".amr";
            File fileAmr = new File(directory, file_name);
            FileOutputStream fos = null;
            boolean saved = false;
            try {
                fos = new FileOutputStream(fileAmr);
                fos.write(text_voice_data);
                fos.flush();
                fos.close();
                saved = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                FileTools.closeQuietly(fos);
            }
            String topicPathAudio = saved ? fileAmr.getAbsolutePath() : "";
            if (mAudioFile != null) {
                mAudioFile.deleteOnExit();
            }
            return topicPathAudio;
        }

        /**
         * Records the sent topic locally. When SiyuTools.IsLogin is false it goes through
         * FavorMyOperate on whisper_db; otherwise through SpaceOperate on the database named by
         * SiyuTools.getDB. topicType is 3 for picture posts, 4 for voice posts with or without a
         * picture, and 1 for text.
         */
        private void saveMessage(final int topicId, final int usertopicid) {
            String topicContent = "";
            String topicPathPic = "";
            String topicPathAudio = "";
            String topicTime = "";
            int topicType = 1;
            if (type == 1) {// 纯图
                topicType = 3;
                topicContent = new String(text_voice_data);
                topicPathPic = saveImage(topicId, pic_data);
            } else if (type == 2) {// 纯音
                topicType = 4;
                topicTime = audioLenght + "";
                topicPathAudio = saveAudio(topicId);
            } else if (type == 3) {// 音+图
                topicType = 4;
                topicTime = audioLenght + "";
                topicPathAudio = saveAudio(topicId);
                topicPathPic = saveImage(topicId, pic_data);
            } else {// 纯字
                topicContent = new String(text_voice_data);
            }

            // One timestamp is reused for every time column of the inserted row.
            long time = System.currentTimeMillis();
            if (!SiyuTools.IsLogin(mContext)) {
                FavorMyOperate mFavorMyOperate = FavorMyOperate.getInstance(mContext, "whisper_db");
                mFavorMyOperate.insertFavor(new Object[] {
                        topicId,
                        SiyuTools.getUID(mContext),

                        topicType,
                        topicContent,
                        "",
                        1,
                        time,
                        "",
                        SiyuConstants.CURR_PRO,
                        SiyuConstants.CURR_CITY,
                        0,
                        time, time, SiyuTools.getUID(mContext),
                        topicPathPic,
                        topicPathAudio,
                        topicTime,
                        SiyuTools.getNick(mContext),
                        SiyuTools.getGender(mContext)// 性别
                });
            } else {
                SpaceOperate mSpaceOperate = SpaceOperate.getInstance(mContext, SiyuTools.getDB(mContext));
                mSpaceOperate.insert(new Object[] {
                        SiyuTools.getUID(mContext),
                        topicId,
                        time,
                        2, // 表示是发送
                        topicType,
                        0,
                        0,
                        0,
                        "",
                        topicContent,
                        SiyuConstants.CURR_CITY,
                        SiyuConstants.CURR_PRO,
                        "",
                        0,
                        "0",
                        usertopicid,
                        topicPathPic, // 图片地址
                        topicTime,
                        topicPathAudio // 音频地址
                });
            }
        }
    }

    /**
     * Confirms deleting the balloon. A voice draft has its take discarded through
     * clickLlReplyRecording; anything else goes through clearWorldPicSent. The editor view is
     * restored and the fragment leaves.
     */
    private final class SureListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
            // 如果说是语音的 点周无痕的时候应该把录音文件删除
            if (sentType == 2) {
                if (mAudioSendVoiceBall != null) {
                    mAudioSendVoiceBall.releaseAudioRecord();
                    mAudioSendVoiceBall = null;
                }
                clickLlReplyRecording();
            } else {
                clearWorldPicSent();
            }
            rl_sent_balloon.setVisibility(View.GONE);
            ll_sent_content.setVisibility(View.VISIBLE);
            btn_send.setTextColor(getResources().getColor(R.color.title_gray));
            btn_send.setBackgroundResource(R.drawable.btn_all_topbtn_2_selector);
            sentType = 0;
            goBack();
        }
    }

    // -------------------语音---------------------------
    private final class SureListener1 implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
            // Runs only after the user agrees to lose the typed text or picture.
            sentVocie();
        }
    }

    // -------------------世界图片发送事件监听---------------------------
    private final class SureListener2 implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
            sentWorldPic();
            clickLlReplyRecording();
        }
    }

    // 装字再回退 提示框的内容
    private final class SureListener3 implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
            goBack();
        }
    }

    /**
     * Confirms leaving state 1 while recording. It drops and recycles the text picture, shows the
     * image panel again, and resets the recorder through clickLlReplyRecording2.
     */
    private final class SureListener5 implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
            if (bmp != null) {
                iv_select_pic.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                        R.drawable.img_write_pic_selector));
                bmp.recycle();
                bmp = null;
            }
            ll_select_image.setVisibility(View.VISIBLE);
            currState = 0;
            clickLlReplyRecording2();
        }
    }

    /**
     * Cancelling the delete restarts the voice ball that clickBtnDeleteBalloon released, creating
     * a new one if needed.
     */
    private final class CancelListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (mAudioSendVoiceBall == null) {
                mAudioSendVoiceBall = new AudioSendVoiceBall(mmHandler);
            }
            mAudioSendVoiceBall.start();
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
        }
    }

    /**
     * Plain dismiss, used as the cancel action of every other confirmation.
     */
    private final class CancelListener1 implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
        }

    }

    /**
     * Treats a fling as a send only if it is mostly horizontal and travels more than a third of
     * mContext.getWidth() in either direction. For example, with a width of 1080 a 400 px sideways
     * fling sends, while a 300 px one does not.
     */
    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float x = e2.getX() - e1.getX();
            float y = e2.getY() - e1.getY();
            float x_limit = mContext.getWidth() / 3.0f;
            float x_abs = Math.abs(x);
            float y_abs = Math.abs(y);
            if (x_abs >= y_abs) {
                if (x > x_limit || x < -x_limit) {// about 3rd of the screen width
                    dealSendData();
                }
            }
            return true;
        }
    };
    private ImageView iv_post_fly_promp;
    private LinearLayout ll_world_pic;
    private LinearLayout ll_voice;
    private LinearLayout ll_sent_voice;
    private EditText et_sent_text;
    /**
     * The last send task started; onDestroy cancels it.
     */
    private SentBooleanTask mTask;
    private Button btn_send;
    private ImageButton btn_back;
    private ImageView iv_select_pic;
    private ImageView iv_select_pic2;
    private LinearLayout ll_select_image;
    private LinearLayout send_changepic;

    private LinearLayout main_ll;
    private ImageView iv_world_pic;
    private ImageView iv_voice;
    private TextView sent_tv;
    private TextView sent_tv1;
    private LinearLayout ll_reply_recording;
    private ImageButton btn_recording_status;
    private ImageButton btn_delete_balloon;
    private TextView tv_zh_title;
    private TextView tv_en_title;

    /**
     * Factory that passes the host handler goBack needs for the exit message and the back-stack
     * pop.
     */
    public static SentFragment newInstance(WhisperHandler mHandler) {
        SentFragment f = new SentFragment(mHandler);
        return f;
    }

    private ScrollView sc_volin_scroll;
    private ProgressBar pb_sent_loading;
    private ImageView iv_post_balloon;
    private PostFlyonTounch myPostFlyonTounch;
    private Animation back_anim;
    private Animation fly_balloon_anim;
    private Animation sent_exit_anim;
    private FrameLayout fl_sent_content;
    private LinearLayout ll_sent_content;
    private RelativeLayout rl_sent_balloon;
    private ScrollView sv_sent_text;

    /**
     * Temp files behind the camera and gallery results; onDestroy marks them for deletion at
     * virtual machine exit.
     */
    private File mTempCameraFile;
    private File mTempGallayFile;
    private ImageView iv_recording_status;
    private TextView tv_recording_second;
    private TextView tv_recording_status;
    private RelativeLayout ll_recording_change;
    /**
     * Path of the preview copy written by saveImage: an empty string when there is none, and null
     * until initUi runs clearWorldPicSent.
     */
    private String audioPicPath;

    /**
     * Used when the framework re-creates the fragment; mHandler stays null in that case.
     */
    public SentFragment() {
    }

    public SentFragment(WhisperHandler mHandler) {
        super();
        this.mHandler = mHandler;
    }
}
