/*
 * Keeps one process-wide object that attaches and detaches two overlay views through the system
 * WindowManager: a small floating touch view and a larger menu view. Each create method builds its
 * LayoutParams only the first time. It picks the window type from the Android version and, below
 * 7.0, from a SYSTEM_ALERT_WINDOW permission check, then attaches the view. The params objects
 * outlive the views, so a re-created window reopens at the coordinates it last held, after
 * setlocation has pulled any off-screen position of the small window back. Remove methods detach a
 * view and clear its reference, which is what isWindowShowing reports; clearSmall drops the saved
 * small params so the next creation recomputes the start point.
 */
package com.ralderex.mosheng.floatwindow;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import com.blankj.utilcode.util.SizeUtils;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.util.Rom;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * All methods share the view and params fields below, so callers reach this object through
 * getInstance.
 */
public class AssistMenuWindowManager {
    /**
     * 小悬浮窗View的实例
     */
    private AssistTouchViewLayout smallWindow;

    /**
     * 大悬浮窗View的实例
     */
    private FloatWindowMenuView bigWindow;

    // 小悬浮窗的参数
    private WindowManager.LayoutParams smallWindowParams;

    // 大悬浮窗的参数
    private WindowManager.LayoutParams bigWindowParams;

    /**
     * 用于控制在屏幕上添加或移除悬浮窗
     */
    private WindowManager mWindowManager;

    /**
     * Lazily created single instance; getInstance is synchronized, so two threads calling it at
     * once still get the same object.
     */
    private static AssistMenuWindowManager instance = null;

    public static synchronized AssistMenuWindowManager getInstance(){
        if (instance == null){
            instance = new AssistMenuWindowManager();
        }
        return  instance;
    }

    // 清除小悬浮窗的参数
    public void clearSmall() {
        // Only the params are dropped; an attached small view stays on screen, and the next
        // createSmallWindow that builds a view computes a fresh default position instead of
        // reusing the old one.
        if (smallWindowParams != null) {
            smallWindowParams = null;
        }
    }

    /**
     * Cached by the create methods and read by isViewCovered; it is filled from getWindowManager,
     * so it holds the same object as mWindowManager.
     */
    WindowManager windowManager;

    /**
     * 创建一个小悬浮窗。初始位置为屏幕的右部中间位置。
     */
    public void createSmallWindow(Context context) {
        // Read from the application context rather than the passed one; setlocation uses its
        // orientation to decide which screen extent the saved coordinates are checked against.
        Configuration mConfiguration = MyApplication.appcontext.getResources().getConfiguration(); ;  // 获取现在手机的方向

        try {
            if (windowManager == null) {
                windowManager = getWindowManager(context);
            }
            // 屏幕宽度
            int screenWidth = windowManager.getDefaultDisplay().getWidth();
            // 屏幕高度
            int screenHeight = windowManager.getDefaultDisplay().getHeight();
            // Nothing happens when a small view already exists, so repeated calls do not add a
            // second copy.
            if (smallWindow == null) {
                smallWindow = new AssistTouchViewLayout(context,0);
                // Params are built only on first use; later calls keep the old object and with it
                // whatever x and y it holds.
                if (smallWindowParams == null) {
                    smallWindowParams = new WindowManager.LayoutParams();
                    smallWindowParams.type = WindowManager.LayoutParams.TYPE_PHONE;  // 设置悬浮窗的类型
                    smallWindowParams.format = PixelFormat.RGBA_8888;   // 设置悬浮窗中的格式
                    // The overlay never takes key focus, lets touches outside its bounds reach the
                    // windows behind, and may be placed partly past the screen edges.
                    smallWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                            | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
                    smallWindowParams.gravity = Gravity.LEFT | Gravity.TOP;        // 悬浮窗位置
                    smallWindowParams.width = AssistTouchViewLayout.viewWidth;          // 悬浮窗所占位置
                    smallWindowParams.height = AssistTouchViewLayout.viewHeight;

                    // Start point is 300 px left of the right edge at half height; on a 1080x1920
                    // portrait screen that gives x = 780, y = 960.
                    if (smallWindowParams.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {  // 未指定屏幕方向时
                    if (screenWidth < screenHeight) {
                        smallWindowParams.x = screenWidth - 300;                    // 小悬浮窗出现在屏幕的右侧坐标
                        smallWindowParams.y = screenHeight / 2;
                    } else {
                        smallWindowParams.x = screenWidth - 300;
                        smallWindowParams.y = screenHeight / 2;
                    }
                } else {
                    if (screenWidth < screenHeight) {
                        smallWindowParams.x = screenHeight - 300;
                        smallWindowParams.y = screenWidth / 2;
                    } else {
                        smallWindowParams.x = screenWidth - 300;
                        smallWindowParams.y = screenHeight / 2;
                    }
                }
                    //android 7以上的窗口类型
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        smallWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                    } else {
                        smallWindowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                    }
                } else {
                    String packag = context.getPackageName();
                    PackageManager pkm = context.getPackageManager();
                    // On these ROMs no type is assigned here, so the TYPE_PHONE set at the top of
                    // the block stays.
                    if (Rom.isOppo()|| Rom.isVivo()) {
                        //OPPO 单独适配
                    } else {
                        boolean has_permission = pkm.checkPermission("android.permission.SYSTEM_ALERT_WINDOW", packag) == PackageManager.PERMISSION_GRANTED;
                        if (has_permission) {
                            smallWindowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                        } else {
                            smallWindowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                        }
                    }
                }
                }
                // Runs even when the params were reused, so a saved position lying off the current
                // screen is reset before attaching.
                setlocation(screenWidth, screenHeight, mConfiguration);
                smallWindow.setParams(smallWindowParams);

                // The big window's params exist only once createBigWindow has run; until then the
                // small view is not given them.
                if (bigWindowParams!=null) {
                    smallWindow.setBigParams(bigWindowParams);
                }
                // addView throws when the overlay cannot be shown, for example without the overlay
                // permission; that lands in the catch below.
                windowManager.addView(smallWindow, smallWindowParams);

                // Logs "false" when the view has gained a parent, meaning the add took effect.
                Log.i("windowtest",smallWindow.getParent()==null?"true":"false");
            }
        } catch (Exception e){
            // Failures are printed, not rethrown; a small window that did not get attached is
            // dropped.
            e.printStackTrace();
            if (smallWindow != null && smallWindow.getParent() == null) {
                smallWindow = null;
            }
        }
    }

    /**
     * 通过反射查询悬浮窗权限的 AppOps 状态并输出日志
     */
    public void ttt(Context context) {
        try {
            // Only the uid is used from the returned ApplicationInfo.
            int uid = context.getPackageManager().getApplicationInfo(context.getPackageName(), 1).uid;
            Object object = context.getSystemService(Context.APP_OPS_SERVICE);
            Class<?> localClass = Class.forName(object.getClass().getName());
            // mService is a hidden field of AppOpsManager holding the internal app-ops service,
            // whose checkOperation(op, uid, package) returns the mode of that operation.
            Field field = localClass.getDeclaredField("mService");
            field.setAccessible(true);
            object = field.get(object);
            Method method = Class.forName(object.getClass().getName())
                    .getDeclaredMethod("checkOperation", int.class, int.class, String.class);
            method.setAccessible(true);
            // The op code comes from the hidden static OP_SYSTEM_ALERT_WINDOW on AppOpsManager's
            // class, hence getInt with a null receiver.
            Field field2 = localClass.getDeclaredField("OP_SYSTEM_ALERT_WINDOW");
            field2.setAccessible(true);
            // Logs true when the returned mode is 0, the value of AppOpsManager.MODE_ALLOWED.
            Log.i("dsajd", "" + "0".equals(method.invoke(object, field2.getInt(null), uid, context.getPackageName()).toString()));
        } catch (Exception e) {
            // Any reflection failure, such as a field that does not exist on this Android build,
            // is only printed.
            e.printStackTrace();
        }
    }
    /**
     * 创建一个小悬浮窗。初始位置为屏幕的右部中间位置。
     */
    public void createSmallWindow2(Context context, int postion) {
        Configuration mConfiguration = MyApplication.appcontext.getResources().getConfiguration(); ;  // 获取现在手机的方向

        try {
            if (windowManager == null) {
                windowManager = getWindowManager(context);
            }
            int screenWidth = windowManager.getDefaultDisplay().getWidth();
            int screenHeight = windowManager.getDefaultDisplay().getHeight();
            if (smallWindow == null) {
                // postion is handed to the view constructor, where createSmallWindow passes 0.
                smallWindow = new AssistTouchViewLayout(context,postion);
                if (smallWindowParams == null) {
                    smallWindowParams = new WindowManager.LayoutParams();
                    smallWindowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                    smallWindowParams.format = PixelFormat.RGBA_8888;
                    smallWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                            | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
                    smallWindowParams.gravity = Gravity.LEFT | Gravity.TOP;        // 悬浮窗位置
                    smallWindowParams.width = AssistTouchViewLayout.viewWidth;
                    smallWindowParams.height = AssistTouchViewLayout.viewHeight;
                    if (smallWindowParams.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {  // 未指定屏幕方向时
                        if (screenWidth < screenHeight) {   // 竖屏
                            smallWindowParams.x = screenWidth - 300;    // 小悬浮窗出现在屏幕的右侧坐标
                            smallWindowParams.y = screenHeight / 2;
                        } else {    // 横屏
                            smallWindowParams.x = screenWidth - 300;
                            smallWindowParams.y = screenHeight / 2;

                        }
                    } else {
                        if (screenWidth < screenHeight) {
                            smallWindowParams.x = screenHeight - 300;
                            smallWindowParams.y = screenWidth / 2;
                        } else {
                            smallWindowParams.x = screenWidth - 300;
                            smallWindowParams.y = screenHeight / 2;
                        }
                    }
                    //android 7以上的窗口类型
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            smallWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                        } else {
                            smallWindowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                        }
                    } else {
                        String packag = context.getPackageName();
                        PackageManager pkm = context.getPackageManager();
                        if (Rom.isOppo() || Rom.isVivo()) {
                            //OPPO 单独适配
                        } else {
                            boolean has_permission = pkm.checkPermission("android.permission.SYSTEM_ALERT_WINDOW", packag) == PackageManager.PERMISSION_GRANTED;
                            if (has_permission) {
                                smallWindowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                            } else {
                                smallWindowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                            }
                        }

                    }
                }
            }
            // Unlike createSmallWindow, these three steps sit outside the null check, so they run
            // on every call, also when the small view was created earlier, and the big window's
            // params are never handed to the view here.
            setlocation(screenWidth, screenHeight, mConfiguration);
            smallWindow.setParams(smallWindowParams);
            windowManager.addView(smallWindow, smallWindowParams);
        } catch (Exception e) {
            e.printStackTrace();
            if (smallWindow != null && smallWindow.getParent() == null) {
                smallWindow = null;
            }
        }
    }

    /**
     * Resets the small window's x and y when they fall outside the range from just over 50 dp left
     * of the edge up to the screen extent. When the Configuration orientation and the measured
     * width and height disagree, width and height swap roles as the bounds for x and y.
     */
    private void setlocation(int screenWidth, int screenHeight, Configuration mConfiguration) {
        // Every orientation other than landscape, including undefined, takes this branch.
        if (mConfiguration.orientation != Configuration.ORIENTATION_LANDSCAPE) {//非横屏情况
            if (screenWidth < screenHeight) {//竖屏情况
                // Example on a 1080x1920 portrait screen at density 3, where 56 dp is 168 px: x =
                // 1200 fails x >= 1080, so x becomes 1080 - 168 = 912 and y becomes 960.
                if (smallWindowParams.x >= screenWidth || smallWindowParams.x <= -SizeUtils.dp2px( 50)) {
                    smallWindowParams.x = screenWidth - SizeUtils.dp2px(56);
                    smallWindowParams.y = screenHeight / 2;
                }
                if (smallWindowParams.y >= screenHeight || smallWindowParams.y <= -SizeUtils.dp2px(50)) {
                    smallWindowParams.y = screenHeight / 2;
                }
            } else {
                // Reached when the configuration is not landscape yet the display measures wider
                // than tall; x is then bounded by the height and y by the width.
                if (smallWindowParams.x >= screenHeight || smallWindowParams.x <= -SizeUtils.dp2px( 50)) {
                    smallWindowParams.x =screenHeight - SizeUtils.dp2px(56);
                    smallWindowParams.y = screenWidth / 2;
                }
                if (smallWindowParams.y >= screenWidth || smallWindowParams.y <= -SizeUtils.dp2px(50)) {
                    smallWindowParams.y = screenWidth / 2;
                }
            }
        } else {
            // Landscape configuration with a display measuring taller than wide, so the extents
            // are swapped as in the branch above.
            if (screenWidth < screenHeight) {//竖屏情况
                if (smallWindowParams.x >= screenHeight || smallWindowParams.x <= -SizeUtils.dp2px( 50)) {
                    smallWindowParams.x =screenHeight - SizeUtils.dp2px(56);
                    smallWindowParams.y = screenWidth / 2;
                }
                if (smallWindowParams.y >= screenWidth || smallWindowParams.y <= -SizeUtils.dp2px(50)) {
                    smallWindowParams.y = screenWidth / 2;
                }
            } else {
                if (smallWindowParams.x >= screenWidth || smallWindowParams.x <= -SizeUtils.dp2px( 50)) {
                    smallWindowParams.x = screenWidth - SizeUtils.dp2px(56);
                    smallWindowParams.y = screenHeight / 2;
                }
                if (smallWindowParams.y >= screenHeight || smallWindowParams.y <= -SizeUtils.dp2px(50)) {
                    smallWindowParams.y = screenHeight / 2;
                }
            }
        }


    }

    /**
     * 将小悬浮窗从屏幕上移除。
     */
    public void removeSmallWindow(Context context) {
        // A null context makes the call a no-op, leaving the view attached.
        if (context!=null) {
            if (smallWindow != null) {
                // Local lookup through the cached getWindowManager, not the windowManager field.
                WindowManager windowManager = getWindowManager(context);
                try {
                    windowManager.removeView(smallWindow);
                    // Cleared only after removeView succeeds; if it throws, the reference stays
                    // and isWindowShowing keeps returning true.
                    smallWindow = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        }

    /**
     * 将大小悬浮窗一起移除掉。
     */
    public void removeAllWindow(Context context) {
        // Each view is removed inside its own try, so a failure on the small one does not stop
        // removal of the big one.
        if (context!=null) {
            if (smallWindow != null) {
                WindowManager windowManager = getWindowManager(context);
                try {
                    windowManager.removeView(smallWindow);
                    smallWindow = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            if (bigWindow != null) {
                WindowManager windowManager = getWindowManager(context);
                try {
                    windowManager.removeView(bigWindow);
                    bigWindow = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * 横屏时将当前显示的悬浮窗移除后重新添加，使其显示到最上层
     */
    public void isViewCovered() {
        Configuration mConfiguration = MyApplication.appcontext.getResources().getConfiguration();
        // Outside landscape this does nothing. Removing and re-adding puts the view above windows
        // added since; only one view is re-added, the small one when both exist.
        if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Null until a create method has run, in which case nothing is re-stacked; removeView
            // and addView here are not wrapped in a try, so their exceptions reach the caller.
            if (windowManager!=null) {
                if (smallWindow != null) {
                    windowManager.removeView(smallWindow);
                    windowManager.addView(smallWindow, smallWindowParams);

                } else if (bigWindow != null) {
                    windowManager.removeView(bigWindow);
                    windowManager.addView(bigWindow, bigWindowParams);
                }
            }
        }
    }
    /**
     * 创建一个大悬浮窗。位置为屏幕正中间。
     */
    public void createBigWindow(Context context) {
        // There is no try in this method, so an exception from addView reaches the caller.
        if (windowManager == null) {
            windowManager = getWindowManager(context);
        }
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        // A second call while the menu view exists changes nothing.
        if (bigWindow == null) {
            bigWindow = new FloatWindowMenuView(context);
            if (bigWindowParams == null) {
                bigWindowParams = new WindowManager.LayoutParams();
                // Centers the menu: with a 1080 px wide screen and a 600 px wide view, x = 540 -
                // 300 = 240; y is worked out the same way from the heights.
                bigWindowParams.x = screenWidth / 2 - FloatWindowMenuView.viewWidth / 2;
                bigWindowParams.y = screenHeight / 2 - FloatWindowMenuView.viewHeight / 2;
                bigWindowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                bigWindowParams.format = PixelFormat.RGBA_8888;
                bigWindowParams.gravity = Gravity.LEFT | Gravity.TOP;
                bigWindowParams.width = FloatWindowMenuView.viewWidth;
                bigWindowParams.height = FloatWindowMenuView.viewHeight;
                // FLAG_LAYOUT_NO_LIMITS is not set here, unlike for the small window, so the menu
                // is laid out within the screen.
                bigWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   // 7.0以上的窗口类型

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        bigWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                    } else {
                        bigWindowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                    }
                } else {
                    String packag = context.getPackageName();
                    PackageManager pkm = context.getPackageManager();
                    // On these ROMs the TYPE_PHONE assigned above stays.
                    if (Rom.isOppo() || Rom.isVivo()) {
                        //OPPO 单独适配

                    } else {
                        boolean has_permission = pkm.checkPermission("android.permission.SYSTEM_ALERT_WINDOW", packag) == PackageManager.PERMISSION_GRANTED;
                        if (has_permission) {
                            bigWindowParams.type = WindowManager.LayoutParams.TYPE_PHONE;

                        } else {
                            bigWindowParams.type = WindowManager.LayoutParams.TYPE_TOAST;

                        }
                    }

                }
            }
            bigWindow.setParams(bigWindowParams);
            windowManager.addView(bigWindow, bigWindowParams);
        }
    }

    /**
     * 将大悬浮窗从屏幕上移除。
     */
    public void removeBigWindow(Context context) {
        if (context!=null) {
            if (bigWindow != null) {
                WindowManager windowManager = getWindowManager(context);
                try {
                    windowManager.removeView(bigWindow);
                    bigWindow = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 是否有悬浮窗(包括小悬浮窗和大悬浮窗)显示在屏幕上。
     *
     * @return 有悬浮窗显示在桌面上返回true，没有的话返回false。
     */
    public boolean isWindowShowing() {
        // Reflects only the references held here, which the remove methods clear on success, not
        // whether the system still shows a view.
        return smallWindow != null || bigWindow != null;
    }



    /**
     * 如果WindowManager还未创建，则创建一个新的WindowManager返回。否则返回当前已创建的WindowManager。
     *
     * @return WindowManager的实例，用于控制在屏幕上添加或移除悬浮窗。
     */
    private WindowManager getWindowManager(Context context) {
        // Caches the service from the first context given; contexts passed later are not used for
        // the lookup.
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return mWindowManager;
    }

}
