/*
 * Shows one picture full screen from the "pic_key" extra. A key containing "Siyu" is read as a
 * local file and decoded here; any other key is loaded through ImageFetcher with an in-memory
 * cache, and a message 1 on mHandler reports failure and closes the screen. ControlImageView wraps
 * the ImageView for tap handling, and a click, a tap or the back key all close with the same
 * animation. onDestroy releases the wrapper, the pending load, the handler's messages and the
 * decoded bitmap.
 */
package me.dalmero.ydmx.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.WhisperActivity;
import me.dalmero.ydmx.imagecache.ImageCache;
import me.dalmero.ydmx.imagecache.ImageFetcher;
import me.dalmero.ydmx.imagecache.ImageWorker;
import me.dalmero.ydmx.utils.FileTools;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.WhisperHandler;
import me.dalmero.ydmx.widget.ControlImageView;

public class LookPictureActivity extends WhisperActivity implements ImageWorker.BackgroudSetListener {
    private ImageView ivPic;
    private ImageWorker mImageWorker;
    private ControlImageView mControlImage;
    private String picKey;
    private int tUid;
    /**
     * Set only on the local-file path; recycled and cleared in onDestroy.
     */
    private Bitmap bmp;

    /**
     * Message 1 shows the open-failure toast and closes the screen; mHandler leaves this class
     * only as the third argument to loadImage.
     */
    WhisperHandler mHandler = new WhisperHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Toast.makeText(LookPictureActivity.this, R.string.openpicfaill, 0).show();
                    LookPictureActivity.this.finish();
                    overridePendingTransition(R.anim.look_picture_enter, R.anim.look_picture_exit);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        picKey = intent.getStringExtra("pic_key");
        tUid = intent.getIntExtra("u_id", -1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_picture);
        initUi();
    }

    @SuppressWarnings("deprecation")
    private void initUi() {
        ivPic = (ImageView) findViewById(R.id.big_pic_iv);
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LookPictureActivity.this.finish();
                overridePendingTransition(R.anim.look_picture_enter, R.anim.look_picture_exit);
            }
        });
        try {
            // The wrapper is created before either load path, so the tap listener and
            // changeBackground can use it.
            mControlImage = new ControlImageView(ivPic, this);
            mControlImage.setOnPhotoTapListener(new ImageViewTouchListener());
            SiyuTools.getUID(this);
            // The test is a case-sensitive substring match anywhere in picKey; a null key throws
            // here and ends in the catch block below, which finishes the activity.
            if (picKey.contains("Siyu")) {  // local file path
                byte[] b = FileTools.getBytesByFilePath(picKey);
                if (b != null) {
                    // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving the
                    // bitmap's memory; the purgeable options are deprecated, which is why initUi
                    // suppresses deprecation warnings.
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inPreferredConfig = Bitmap.Config.RGB_565;
                    opts.inPurgeable = true;
                    opts.inInputShareable = true;
                    bmp = BitmapFactory.decodeByteArray(b, 0, b.length, opts);
                    if (bmp != null) {
                        ivPic.setImageDrawable(new BitmapDrawable(getResources(), bmp));
                        // Called only after the drawable is set; on the remote path this activity
                        // is registered with the worker as its background listener instead.
                        changeBackground();
                    }
                } else {
                    Toast.makeText(this, R.string.no_pic, 0).show();
                }
                // Drops the reference to the raw file bytes once they are decoded.
                b = null;
            } else {// remote picture, loaded through the image cache
                ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams("whipser_pic_thumbs");
                // Worked example: a memory class of 48 gives 1024 * 1024 * 48 / 3 = 16,777,216
                // bytes, a third of the per-app limit in megabytes converted to bytes.
                cacheParams.memCacheSize = 1024 * 1024 * SiyuTools.getMemoryClass(this) / 3;
                mImageWorker = new ImageFetcher(this, 0, 0);
                mImageWorker.setBackGroundListener(this);
                mImageWorker.setImageCache(ImageCache.findOrCreateCache(this, cacheParams));
                mImageWorker.loadImage(picKey, ivPic, mHandler);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            this.finish();
            overridePendingTransition(R.anim.look_picture_enter,
                    R.anim.look_picture_exit);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            finish();
            overridePendingTransition(R.anim.look_picture_enter,
                    R.anim.look_picture_exit);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases in order: the gesture wrapper, any pending load on ivPic (cancelled before
        // ivPic is cleared), queued handler messages so a late message 1 is dropped, and finally
        // the local bitmap.
        super.onDestroy();
        if (mControlImage != null) {
            mControlImage.cleanup();
            mControlImage = null;
        }

        if (mImageWorker != null) {
            ImageWorker.cancelWork(ivPic);
        }
        mImageWorker = null;
        ivPic = null;
        mHandler.removeCallbacksAndMessages(null);
        if(bmp!=null){
            bmp.recycle();
            bmp=null;
        }
    }

    private class ImageViewTouchListener implements
            ControlImageView.OnPhotoTapListener {
        @Override
        public void onPhotoTap(View view, float x, float y) {
            LookPictureActivity.this.finish();
            overridePendingTransition(R.anim.look_picture_enter,
                    R.anim.look_picture_exit);
        }
    }

    @Override
    public void changeBackground() {
        try {
            mControlImage.setStart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.look_picture_enter,
                    R.anim.look_picture_exit);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
