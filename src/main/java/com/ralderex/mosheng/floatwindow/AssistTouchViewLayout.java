/*
 * Shows a small draggable floating button in its own system window and opens a larger menu window
 * when it is tapped. The constructor inflates the button, loads a skin image into it, and records
 * the screen size, navigation bar height and starting orientation. Touch events move the window by
 * rewriting the shared layout params and clamping them to the screen, with limits that depend on
 * orientation and display rotation. A layout-change listener moves the window again when the
 * orientation changes. The owner must call setParams before any touch or layout pass, because both
 * paths write to those params without a null check.
 */
package com.ralderex.mosheng.floatwindow;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.netease.nim.uikit.GlideApp;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AssistTouchViewLayout extends LinearLayout {

    /**
     * Static, so every constructor call overwrites it with the size declared on the inflated
     * small_window_layout, and the most recently built instance wins.
     */
    public static int viewWidth;                    //悬浮窗布局宽度
    public static int viewHeight;                   //悬浮窗布局高度
    public int viewHith;
    public int viewWith;
    /**
     * Cached across instances; zero means not read yet, so the reflective lookup repeats until it
     * returns a non-zero value.
     */
    private static int statusBarHeight;             //状态栏的高度
    private WindowManager windowManager;
    /**
     * Written by setParams and changed in place by both dragging and the layout listener, and then
     * pushed through updateViewLayout.
     */
    private WindowManager.LayoutParams mParams;     //小悬浮窗的参数
    private WindowManager.LayoutParams BigmParams;  //大悬浮窗的参数
    /**
     * The finger's offset inside the view, subtracted during a drag so the same point of the
     * button stays under the finger.
     */
    private float xInView;                          //记录当前手指位置在mFloatView坐标系中的x坐标
    private float yInView;                          //记录当前手指位置在mFloatView坐标系中的y坐标
    private float xInScreen;                        //记录当前手指在屏幕中的 X 坐标
    private float yInScreen;                        //记录当前手指在屏幕中的 Y 坐标
    /**
     * Compared with the latest screen position on ACTION_UP to tell a tap from a drag.
     */
    private float xDownInScreen;                    //记录手指按下时在屏幕中的 X 坐标
    private float yDownInScreen;                    //记录手指按下时在屏幕中的 Y 坐标

    /**
     * Read only once, at construction, so after a rotation the code compares width with height to
     * find which value is the current long edge.
     */
    private int width;      //获取屏幕宽度高度
    private int height;

    private Context activity;

    private ImageView picIv;

    private boolean is = false;

    /**
     * The orientation that was last handled, so the listener repositions the window only once per
     * change and not on every layout pass.
     */
    private boolean landscape = false;//是否为横向

    /**
     * Set once the window has been shifted for the 90-degree rotation, and cleared at 270, so the
     * shift is not repeated on later layout passes.
     */
    private boolean rota = false;//是否已旋转到90度

    /**
     * bom stays 0 when there is no navigation bar, which leaves the right-hand clamp unchanged.
     */
    private int bom, top;

    private String TAG = "AssistTouchViewLayout";

    Configuration mConfiguration = MyApplication.appcontext
            .getResources().getConfiguration(); //  获取设置的配置信息

    public AssistTouchViewLayout(Context context, int mOrientation) {
        super(context);
        activity = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        LayoutInflater.from(context).inflate(R.layout.float_window_assist, this);
        View view = findViewById(R.id.small_window_layout);
        viewWidth = view.getLayoutParams().width;
        viewHeight = view.getLayoutParams().height;
        picIv = view.findViewById(R.id.iv_pic);

        String head = MyApplication.getSkinUrl();
        // Loads only when a skin URL is present, and any exception from Glide is swallowed, so the
        // window is still built with an empty image.
        if (head != null && !head.equals("")) {
            try {
                GlideApp.with(context.getApplicationContext())
                        .load(head).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.bg_tran).into(picIv);
            } catch (Exception e) {
            }
        }

        width = MyApplication.getWindowWidth(context);
        height = MyApplication.getWindowHeight(context);

        if (hasNavBar(context))//判断有无虚拟按键
            bom = getNavigationBarHeight(context);

        top = getStatusBarHeight();//判断状态栏高度

        // Starting in landscape also sets rota, so the first layout pass at 90 degrees does not
        // apply the mirroring shift.
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {//  横屏
            landscape = true;
            rota = true;
        } else {    //   竖屏
            landscape = false;
        }


        // Runs on every layout change, not only on rotations; the landscape and rota flags turn
        // that into a single reposition per change.
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top,
                                       int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {

                    if (Rotation() == 90) {
                        if (!rota) {
                            rota = true;
                            if (width > height) {
                                // Moves the window to the far side. For example, width 1920,
                                // height 1080, xInView 40 and bom 126 give x = 1920 - 40 - 126 =
                                // 1754.
                                mParams.x = width - (int) xInView - bom;
                            } else {
                                mParams.x = height - (int) xInView - bom;
                            }

                            windowManager.updateViewLayout(AssistTouchViewLayout.this, mParams);
                        }
                    } else if (Rotation() == 270) {
                        if (rota)
                            rota = false;
                    }

                    // On entering landscape, x becomes the long side minus 200 and y becomes half
                    // the short side, so 1920x1080 gives x 1720 and y 540.
                    if (!landscape) {//上一个状态不是横屏时，把悬浮窗移动到靠右的位置
                        landscape = true;

                        if (width > height) {
                            mParams.x = width - 200;
                            mParams.y = height / 2;

                            windowManager.updateViewLayout(AssistTouchViewLayout.this, mParams);
                        } else {
                            mParams.x = height - 200;
                            mParams.y = width / 2;

                            windowManager.updateViewLayout(AssistTouchViewLayout.this, mParams);
                        }
                    }

                } else {//竖屏
                    // On returning to portrait, x becomes the short side minus 200 and y becomes
                    // half the long side, so 1920x1080 gives x 880 and y 960.
                    if (landscape) {
                        landscape = false;

                        if (width > height) {
                            mParams.x = height - 200;
                            mParams.y = width / 2;

                            windowManager.updateViewLayout(AssistTouchViewLayout.this, mParams);
                        } else {
                            mParams.x = width - 200;
                            mParams.y = height / 2;

                            windowManager.updateViewLayout(AssistTouchViewLayout.this, mParams);
                        }
                    }
                }
            }
        });

    }

    /**
     * Converts the display's Surface rotation constant to degrees and logs it, and any unknown
     * value maps to 0. It queries the display again on every call, including each call during a
     * drag.
     */
    public int Rotation() {
        final int rotation = windowManager.getDefaultDisplay().getRotation();
        int degrees = 0;

        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                Log.d(TAG, "Rotation_0");
                break;

            case Surface.ROTATION_90:
                degrees = 90;
                Log.d(TAG, "ROTATION_90");
                break;

            case Surface.ROTATION_180:
                degrees = 180;
                Log.d(TAG, "ROTATION_180");
                break;

            case Surface.ROTATION_270:
                degrees = 270;
                Log.d(TAG, "ROTATION_270");
                break;

            default:
                degrees = 0;
                Log.d(TAG, "Default Rotation!");
                break;
        }

        return degrees;
    }

    //在屏幕移动时获取当前横纵坐标并更新悬浮窗坐标
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returns true for every action, so the view keeps receiving the MOVE and UP events of the
        // gesture it started.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                xInView = event.getX();//获取在自身坐标系中的坐标
                yInView = event.getY();
                xDownInScreen = event.getRawX();//获取在当前屏幕坐标系中的坐标
                yDownInScreen = event.getRawY() - getStatusBarHeight();//获取屏幕高度时不包括状态栏 所以要减去状态栏高度
                xInScreen = event.getRawX();
                yInScreen = event.getRawY() - getStatusBarHeight();//获取屏幕高度时不包括状态栏 所以要减去状态栏高度
                break;

            case MotionEvent.ACTION_MOVE:

                xInScreen = event.getRawX();
                yInScreen = event.getRawY() - getStatusBarHeight();//获取屏幕高度时不包括状态栏 所以要减去状态栏高度
                updateViewPosition();//更新移动
                break;

            case MotionEvent.ACTION_UP:

                //点击
                if (Math.abs(xDownInScreen - xInScreen) < 10 && Math.abs(yDownInScreen - yInScreen) < 10) {
                    openBigWindow();
                }
                break;

            default:
                break;
        }
        return true;
    }

    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }

    public void setBigParams(WindowManager.LayoutParams params) {
        BigmParams = params;
    }

    private void updateViewPosition() {
        // Places the window's top-left corner so the finger keeps its original offset inside the
        // view, and the result is then clamped below.
        mParams.x = (int) (xInScreen - xInView);
        mParams.y = (int) (yInScreen - yInView); //减去手指在悬浮窗内的偏移

        // Using half the width lets the button hang half off either side, so x is kept between -x
        // and edge - x. With x = 60 on a 1080 edge, that range is -60 to 1020.
        int x = getWidth() / 2, y = getHeight();//获取自身一半宽度和高度

        //横屏时拖动
        if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the status bar height is added back, so y is just rawY minus the
            // finger's offset inside the view.
            mParams.y = (int) (yInScreen + getStatusBarHeight() - yInView);//横屏时高度需要将状态栏高度考虑进去

            if (width > height) {//分别判断在窗口横屏和竖屏状态下，悬浮窗坐标是否越界，并实时更新，最右端的x等于屏幕宽度减去一半的自身宽度，并非覆盖整个屏幕
                // At 90 degrees the navigation bar height is also taken off the right limit, so
                // width 1920, half width 60 and bom 126 give a maximum x of 1734.
                if (Rotation() == 90) {//旋转90度时需减去导航栏高度
                    if (mParams.x >= (width - x - bom)) {
                        mParams.x = width - x - bom;
                    } else if (mParams.x <= -x) {
                        mParams.x = -x;
                    }
                } else if (Rotation() == 270) {
                    if (mParams.x >= (width - x)) {
                        mParams.x = width - x;
                    } else if (mParams.x <= -x) {
                        mParams.x = -x;
                    }
                }

                // Keeps the whole button height on screen, with y ranging from 0 to the short side
                // minus the view height.
                if (mParams.y > height - y) {
                    mParams.y = height - y;
                } else if (mParams.y < 0) {
                    mParams.y = 0;
                }
            } else {
                if (Rotation() == 90) {//旋转90度时需减去导航栏高度
                    if (mParams.x >= (height - x - bom)) {
                        mParams.x = height - x - bom;
                    } else if (mParams.x <= -x) {
                        mParams.x = -x;
                    }
                } else if (Rotation() == 270) {
                    if (mParams.x >= (height - x)) {
                        mParams.x = height - x;
                    } else if (mParams.x <= -x) {
                        mParams.x = -x;
                    }
                }

                if (mParams.y > width - y) {
                    mParams.y = width - y;
                } else if (mParams.y < 0) {
                    mParams.y = 0;
                }
            }

        } else {
            // In portrait the short side bounds x and the long side bounds y, whichever of width
            // or height holds each of them.
            if (width > height) {
                if (mParams.x >= (height - x)) {
                    mParams.x = height - x;
                } else if (mParams.x <= -x) {
                    mParams.x = -x;
                }

                if (mParams.y > width - getHeight()) {
                    mParams.y = width - getHeight();
                } else if (mParams.y < 0) {
                    mParams.y = 0;
                }
            } else {
                if (mParams.x >= (width - x)) {
                    mParams.x = width - x;
                } else if (mParams.x <= -x) {
                    mParams.x = -x;
                }

                if (mParams.y > height - getHeight()) {
                    mParams.y = height - getHeight();
                } else if (mParams.y < 0) {
                    mParams.y = 0;
                }
            }
        }

        // Applies the clamped position to the existing window.
        windowManager.updateViewLayout(this, mParams);

    }

    //根据显示位置计算出是否可见
    public static boolean isVisibleLocal(View view) {
        // True only when the top of the locally visible rectangle is 0, so a view clipped from
        // above reports false.
        boolean visibleLocal = false;
        Rect localRect = new Rect();
        view.getLocalVisibleRect(localRect);
        int top = localRect.top;
        if (top == 0) {
            visibleLocal = true;
        }
        return visibleLocal;
    }

    //获取底部导航栏高度
    public static int getNavigationBarHeight(Context context) {
        // Reads the platform dimension resource navigation_bar_height and returns 0 when no bar is
        // detected or the resource is missing.
        if (hasNavBar(context)) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            //获取NavigationBar的高度
            if (resourceId > 0) {
                return res.getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }
    //检查是否存在虚拟按键栏

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static boolean hasNavBar(Context context) {
        // A null context falls back to the application context.
        if (context == null)
            context = MyApplication.appcontext;
        Resources res = context.getResources();
        int resourceId = 0;
        if (res != null) {
            resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        }
        // When the platform flag exists, the qemu.hw.mainkeys property can override it: "1" means
        // there is no navigation bar and "0" forces one. Without the flag, a bar is assumed
        // whenever the device has no permanent menu key.
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            // check override flag
            String sNavBarOverride = getNavBarOverride();
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else { // fallback
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    /**
     * Reads a system property through reflection on SystemProperties.get. It returns null below
     * KitKat or on any failure, which leaves the config flag unchanged.
     */
    private static String getNavBarOverride() {
        String sNavBarOverride = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
            }
        }
        return sNavBarOverride;
    }

    /**
     * Logs the analytics event and creates the big window before the small one is removed, all
     * through the application context.
     */
    private void openBigWindow() {
        MobclickAgent.onEvent(MyApplication.appcontext, "henpi_float", "悬浮窗-点击展开");
        AssistMenuWindowManager.getInstance().createBigWindow(MyApplication.appcontext);
        AssistMenuWindowManager.getInstance().removeSmallWindow(MyApplication.appcontext);
    }


    //获取状态栏高度
    private int getStatusBarHeight() {
        // Reads the internal status_bar_height dimension through reflection. On failure it prints
        // the trace and returns 0, and because the cache stays 0 the next call tries again.
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }
}
