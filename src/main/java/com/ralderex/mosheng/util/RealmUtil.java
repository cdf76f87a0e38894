/*
 * Wraps one shared Realm handle for async writes and queries of Realm model objects. It also sends
 * favorite requests to the server and mirrors each outcome into a local RealmCollectInfo record's
 * tag, and it keeps the locally stored "1" collection and the folder counts in MyApplication. Each
 * Realm method opens the default Realm into mRealm when it is null or closed. It also records its
 * pending work in addTask or cats, so CloseAll can cancel or detach that work before closing the
 * handle. Changes are announced to other screens through EventBus events.
 */
package com.ralderex.mosheng.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.entity.FolderEntity;
import com.ralderex.mosheng.entity.MusicEntity;
import com.ralderex.mosheng.entity.RealmCollectInfo;
import com.ralderex.mosheng.entity.event.AddMusicPackageEvent;
import com.ralderex.mosheng.entity.event.LocADD;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RealmUtil<E extends RealmModel> {
    /**
     * Opened lazily by each Realm method and closed and nulled only by CloseAll, so later calls
     * reopen it.
     */
    private Realm mRealm;

    /**
     * Results of the latest Select, held so its listener stays attached and CloseAll can detach
     * it.
     */
    private RealmResults<E> cats;
    private static RealmUtil instance;

    /**
     * Handle of the most recently started async transaction; CloseAll can cancel only this one.
     */
    private RealmAsyncTask addTask;

    /**
     * Lazily creates a single raw-typed instance, so the element type E is unchecked for every
     * caller sharing it.
     */
    public static synchronized RealmUtil getInstance() {
        if (instance == null) {
            instance = new RealmUtil();
        }
        return instance;
    }

    /**
     * 添加或更新
     */
    public void addOrUpdate(Context context, final E bean, final OnAddresult addresult) {
        try {
            if (null == mRealm || mRealm.isClosed()) mRealm = Realm.getDefaultInstance();
            // The transaction body runs on a Realm background thread with its own Realm, while
            // OnSuccess/OnError are delivered back on the thread that owns mRealm.
            addTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // copyToRealmOrUpdate needs a primary key on the model and overwrites any row
                    // with the same key instead of failing.
                    realm.copyToRealmOrUpdate(bean);

                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    addresult.addSuccess();
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    addresult.addError();
                }
            });
        } catch (Exception e) {
            // A failure thrown while opening the Realm or starting the transaction is only printed
            // here, and addresult then gets neither callback.
            e.printStackTrace();
        }
    }

    /**
     * Same upsert as above for a RealmCollectInfo without a caller callback; the favorite methods
     * below use it to persist the changed tag.
     */
    public void addOrUpdate(final RealmCollectInfo bean) {
        try {
            if (null == mRealm || mRealm.isClosed()) mRealm = Realm.getDefaultInstance();
            addTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(bean);
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {

                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable e) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 不存在时添加
     */
    public void add(Context context, final E bean, final OnAddresult addresult) {
        if (null == mRealm || mRealm.isClosed()) mRealm = Realm.getDefaultInstance();
        addTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // copyToRealm fails when a row with the same primary key already exists, and that
                // failure reaches addError. Unlike addOrUpdate, there is no try/catch here, so
                // errors raised while starting the transaction reach the caller.
                realm.copyToRealm(bean);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                addresult.addSuccess();

            }
        }, new Realm.Transaction.OnError() {

            @Override
            public void onError(Throwable e) {
                addresult.addError();
            }
        });
    }

    public void Select(Context context, Class<E> c, String condition, String selete, final Selete sele) {
        if (null == mRealm || mRealm.isClosed()) mRealm = Realm.getDefaultInstance();
        // condition names the field and selete is the String it must equal. findAllAsync returns
        // at once and the query finishes later.
        cats = mRealm.where(c).equalTo(condition, selete).findAllAsync();
        // The listener fires when the async query completes and again on each later change to the
        // results, so SeleteSuccess can be called several times.
        cats.addChangeListener(new RealmChangeListener<RealmResults<E>>() {
            @Override
            public void onChange(@NonNull RealmResults<E> es) {
                // copyFromRealm detaches the rows into plain objects that stay readable after
                // CloseAll closes mRealm.
                sele.SeleteSuccess(mRealm.copyFromRealm(es));
            }
        });
    }


    public interface OnAddresult {
        public void addSuccess();

        public void addError();
    }

    public interface Selete<E extends RealmModel> {
        public void SeleteSuccess(List<E> es);
    }

    public void CloseAll() {
        // The pending write is cancelled and the listener is removed before mRealm is closed, so
        // no callback runs against a closed Realm.
        if (addTask != null && !addTask.isCancelled()) addTask.cancel();
        if (null != cats) cats.removeAllChangeListeners();
        if (null != mRealm && !mRealm.isClosed()) {
            mRealm.close();
            mRealm = null;
        }
    }


    /**
     * Sends the track id as a one-element JSON array, so id "42" becomes ["42"], together with the
     * user's default favorite folder id mrscj.
     */
    public void DelMusicList(final Context context, String strMusicId, final RealmCollectInfo info) {
        List<String> list = new ArrayList<>();
        list.add(strMusicId);
        HashMap<String, String> map = HttpParams.getRequestNetHashMap(context);
        map.put("favorite_id", "" + MyApplication.getUserInfo().mrscj);
        map.put("music_id", new Gson().toJson(list));
        new BaseTask<>(context, RServices.get(context).DelMusic(map), true).handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity entity) {
                // Only ret "0" counts as success; any other ret, or onFail, leaves the local
                // record untouched.
                if ("0".equals(entity.getRet())) {
                    ToastUtil.showSuccess(context, "取消收藏成功");
                    EventBus.getDefault().post(new AddMusicPackageEvent());
                    // "1" is the tag this file writes when the track is not in the favorites;
                    // AddFavMusic writes "0" on success.
                    info.realmSet$tag("1");
                    addOrUpdate(info);
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });

    }

    /**
     * 收藏声音
     */
    public void AddFavMusic(final Context context, String strMusicId, final RealmCollectInfo info) {
        List<String> mp3Entities = new ArrayList<>();
        mp3Entities.add(strMusicId);
        HashMap<String, String> map = HttpParams.getRequestNetHashMap(context);
        map.put("favorite_id", MyApplication.getUserInfo().mrscj + "");
        map.put("music_info", new Gson().toJson(mp3Entities));
        new BaseTask<>(context, RServices.get(context).AddMusicToFavorite(map), true)
                .handleBodyResponse(new BaseTask.ResponseBodyListener() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        if ("0".equals(entity.getRet())) {
                            // Success tags the record "0" and saves it. Both failure paths below
                            // reset it to "1", so the stored tag follows the server's answer.
                            info.realmSet$tag("0");
                            EventBus.getDefault().post(new AddMusicPackageEvent());
                            ToastUtil.showSuccess(context, "成功收藏到\n【我喜欢的语音】");
                            addOrUpdate(info);
                        } else {
                            info.realmSet$tag("1");
                            addOrUpdate(info);
                            ToastUtil.showError(context, "收藏失败" + entity.getMsg());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        info.realmSet$tag("1");
                        addOrUpdate(info);
                        ToastUtil.showError(context, "收藏失败" + msg);
                    }
                });
    }

    /**
     * Creates the default folder named 我喜欢的语音 (ismr "1"). The server's first list element is taken
     * as the new folder id and stored in mrscj.
     */
    public void AddFav(final Context context, final OnAddresult addresult) {
        HashMap<String, String> map = HttpParams.getRequestNetHashMap(context);
        map.put("folder_name", "我喜欢的语音");
        map.put("ismr", "1");
        new BaseTask<>(context, RServices.get(context).AddFavorite(map))
                .handleErroResponse(new BaseTask.ResponseErroListener<List<String>>() {
                    @Override
                    public void onSuccess(List<String> list) {
                        if (list != null) {
                            if (list.size() > 0 && MyApplication.getUserInfo() != null) {
                                int recId = 0;
                                try {
                                    // For example, "15" gives mrscj = 15 and addSuccess. "abc" or
                                    // "0" leaves recId at 0, so mrscj is unchanged and no callback
                                    // fires.
                                    recId = Integer.parseInt(list.get(0));
                                } catch (Exception e) {
                                    // 非数字时保持为 0
                                }
                                if (recId > 0) {
                                    MyApplication.getUserInfo().mrscj = recId;
                                    addresult.addSuccess();
                                }
                            }
                            // Posted whenever the list is non-null, even when it is empty or the
                            // id was rejected.
                            EventBus.getDefault().post(new AddMusicPackageEvent());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtil.showError(context, msg);
                    }
                });
    }

    /**
     * 添加本地收藏的声音
     * 默认为我喜欢的语音
     */
    public void addLocFav(List<MusicEntity> list) {
        // New entries are appended to the stored "1" collection as given, so the count is the old
        // size plus list.size(), for example 3 + 2 = 5.
        ArrayList<MusicEntity> _list = new ArrayList<>();
        ArrayList<MusicEntity> collect = MyApplication.getCollect("1");
        _list.clear();
        if (null != collect) _list.addAll(collect);
        _list.addAll(list);
        ArrayList<FolderEntity> list2 = new ArrayList<>();
        list2.addAll(MyApplication.getFolderEntities());
        // Guarantees the first folder is 我喜欢的语音 by prepending one when another title is first. An
        // empty folder list stays empty, and no count is set.
        if (list2.size() > 0 && !list2.get(0).title.equals("我喜欢的语音")) {
            list2.clear();
            list2.add(new FolderEntity("我喜欢的语音", "1"));

            list2.addAll(MyApplication.getFolderEntities());
        }
        // The merged size is written to the first folder, which the step above keeps as the
        // default one.
        if (list2.size() > 0) list2.get(0).num = _list.size();
        MyApplication.setFolderEntities(list2);
        // The folder list is always saved, but the collection itself is stored locally only for a
        // user who is not logged in.
        if (!MyApplication.isLogined()) {
            MyApplication.setCollect(_list, "1");
        }
        EventBus.getDefault().post(new LocADD());
    }

    /**
     * 取消本地收藏
     */
    public void DelLocFav(String strMusicId) {
        ArrayList<MusicEntity> collect = MyApplication.getCollect("1");
        if (null != collect) {
            for (int i = 0; i < collect.size(); i++) {
                if (collect.get(i).id.equals(strMusicId)) {
                    // The i-- re-checks the index that the next element shifted into, so every
                    // matching entry is removed. For [a, b, b] removing b, i = 1 is removed, i
                    // returns to 1, and the second b is removed.
                    collect.remove(i--);
                }
            }
        } else {
            collect = new ArrayList<>();
        }
        // An emptied collection also has its "1" key removed. The empty list may still be saved
        // below when the user is not logged in.
        if (collect.size() == 0) MyApplication.remove("1");
        ArrayList<FolderEntity> list = new ArrayList<>();
        list.addAll(MyApplication.getFolderEntities());
        // The first folder's count follows the collection, relying on addLocFav keeping the
        // default folder first.
        if (list.size() > 0) list.get(0).num = collect.size();
        MyApplication.setFolderEntities(list);
        if (!MyApplication.isLogined()) {
            MyApplication.setCollect(collect, "1");
        }
        EventBus.getDefault().post(new LocADD());

    }

}
