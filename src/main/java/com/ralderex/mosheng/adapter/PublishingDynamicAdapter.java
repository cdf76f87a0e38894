/*
 * Binds the square attachment grid of a post being composed, with item.type choosing how each cell
 * is drawn. Cells are an add tile, a picture or GIF decoded from its uri, or a video. A video's
 * thumbnail is written to a new jpg file through LubanUtil's callback and then shown. Each cell's
 * delete button reports its adapter position to the PublishingDynamicInterface from setDelClick,
 * which must be set before a tap.
 */
package com.ralderex.mosheng.adapter;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.Constants;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.PublishingDynamicBean;
import com.ralderex.mosheng.interf.LubanInterface;
import com.ralderex.mosheng.interf.PublishingDynamicInterface;
import com.ralderex.mosheng.util.FileByUri;
import com.ralderex.mosheng.util.ImageUtil;
import com.ralderex.mosheng.util.LubanUtil;
import com.ralderex.mosheng.util.PxDpUtil;
import com.ralderex.mosheng.widget.WebImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class PublishingDynamicAdapter extends CZBaseQucikAdapter<PublishingDynamicBean> {
    /**
     * Values matched against item.type; a type outside these four sets no image or flags, so the
     * cell keeps whatever the recycled holder showed.
     */
    public static final int TYPE_ADD = 0;
    public static final int TYPE_PIC = 1;
    public static final int TYPE_GIF = 2;
    public static final int TYPE_VIDEO = 3;
    PublishingDynamicInterface mDelClick;

    public PublishingDynamicAdapter(int layoutResId, List<PublishingDynamicBean> data) {
        super( layoutResId, data);
    }

    public void setDelClick(PublishingDynamicInterface delClick) {
        mDelClick = delClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishingDynamicBean item) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) helper.getView( R.id.pic_iv ).getLayoutParams();
        // Four equal squares per row: width is (screen width − 43dp) / 4, so a 1080px screen at
        // density 3 gives (1080 − 129) / 4 = 237px with integer division, and height copies it.
        layoutParams.width = (MyApplication.getWindowWidth( mContext ) - PxDpUtil.dip2px( mContext, 43 )) / 4;
        layoutParams.height = layoutParams.width;
        helper.getView( R.id.pic_iv ).setLayoutParams( layoutParams );

        if (item.type == TYPE_PIC || item.type == TYPE_GIF) {
            try {
                // The file path comes from the uri, and the bitmap is decoded through
                // ImageUtil.getSmallBitmap; a null path or an OutOfMemoryError leaves the cell
                // image as it was instead of crashing.
                File filePathByUri = FileByUri.getFilePathByUri( mContext, item.uri );
                if (filePathByUri != null) {
                    Bitmap bitmap = ImageUtil.getSmallBitmap( filePathByUri.getPath() );
                    helper.setImageBitmap( R.id.pic_iv, bitmap );
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            // Pictures and GIFs show the delete button, and only TYPE_GIF shows the GIF badge.
            helper.setGone( R.id.delete_iv, true );
            helper.setGone( R.id.video_flag_img, false );
            if (item.type == TYPE_PIC) {
                helper.setGone( R.id.gif_flag_img, false );
            } else {
                helper.setGone( R.id.gif_flag_img, true );
            }
        } else if (item.type == TYPE_ADD) {
            // The add tile shows dyn_pic with no delete button or badges.
            helper.setImageResource( R.id.pic_iv, R.mipmap.dyn_pic );
            helper.setGone( R.id.delete_iv, false );
            helper.setGone( R.id.gif_flag_img, false );
            helper.setGone( R.id.video_flag_img, false );
        } else if (item.type == TYPE_VIDEO) {
            helper.setGone( R.id.delete_iv, true );
            helper.setGone( R.id.gif_flag_img, false );
            helper.setGone( R.id.video_flag_img, true );

            // The callbacks use this row's own video path and file. The file name uses the current
            // time in milliseconds.
            final String itemVideoPath = item.videoPath;
            // The file name includes the current time in milliseconds, so each bind of a video
            // cell creates a differently named file.
            final File itemPhotoFile = new File( Constants.DOWNLOAD_PATH, "thvideo" + System.currentTimeMillis() + ".jpg" );
            // On success the file handed back by pressImg is used, and on error the planned file
            // is used; either way disFile writes and shows the video thumbnail.
            LubanUtil.getInstance().pressImg( itemPhotoFile, new LubanInterface() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    disFile( file, itemVideoPath, ( WebImageView ) helper.getView( R.id.pic_iv ) );
                }

                @Override
                public void onError(Throwable e) {
                    disFile( itemPhotoFile, itemVideoPath, ( WebImageView ) helper.getView( R.id.pic_iv ) );
                }
            } );

        }

        // The handler is attached for every type, though the add tile hides the button;
        // getAdapterPosition can be NO_POSITION (-1) while updates are pending.
        helper.setOnClickListener( R.id.delete_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = helper.getAdapterPosition();
                mDelClick.onDelClick( position );
            }
        } );
    }

    /**
     * Makes a MICRO_KIND thumbnail from the video, writes it as JPEG at quality 100, and closes
     * the stream in finally even if that fails. It then shows the bitmap; createVideoThumbnail can
     * return null, and the resulting exception is caught and printed, leaving the image unchanged.
     */
    private void disFile(File file, String videoPath, WebImageView imageView) {
        try {
            FileOutputStream out = new FileOutputStream( file );
            Bitmap bitmap;
            try {
                bitmap = ThumbnailUtils.createVideoThumbnail( videoPath, MediaStore.Video.Thumbnails.MICRO_KIND );
                bitmap.compress( Bitmap.CompressFormat.JPEG, 100, out );
            } finally {
                out.close();
            }
            imageView.setImageBitmap( bitmap );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
