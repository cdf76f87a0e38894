/*
 * Plays SVGA animations as a test. It parses gift_16.svga and plays it three times; when playback
 * finishes, it shows a toast and parses and plays gift_15.svga. The same callback stays attached,
 * so each later finish shows the toast and starts gift_15 again.
 */
package com.ralderex.mosheng.activity;

import butterknife.BindView;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

public class SvgaTestActivity extends BaseActivityV2 {

    @BindView(R.id.imageView)
    SVGAImageView mImageView;


    @Override
    protected void init() {
        // The loop count is set once on the view and applies to every drawable played in it.
        mImageView.setLoops(3);

        SVGAParser svgaParser = new SVGAParser(mContext);
        // Parsing runs asynchronously. The drawable is attached and started only in onComplete,
        // and a parse error leaves the view blank.
        svgaParser.parse("gift_16.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onError() {
            }

            @Override
            public void onComplete(SVGAVideoEntity mVideoItem) {
                SVGADrawable svgaDrawable = new SVGADrawable(mVideoItem);
                mImageView.setImageDrawable(svgaDrawable);
                mImageView.startAnimation();
            }
        });
        mImageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                showSuccessToast("播放完毕");
                svgaParser.parse("gift_15.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onComplete(SVGAVideoEntity mVideoItem) {
                        SVGADrawable svgaDrawable = new SVGADrawable(mVideoItem);
                        mImageView.setImageDrawable(svgaDrawable);
                        mImageView.startAnimation();
                    }
                });
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running animation so it does not keep drawing after the activity is destroyed.
        mImageView.stopAnimation();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_svga;
    }
}
