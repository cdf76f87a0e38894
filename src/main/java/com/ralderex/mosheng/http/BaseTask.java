/*
 * Wraps a Retrofit Call that returns BaseEntity and turns its outcome into listener callbacks,
 * with a connectivity check in three of the four handlers. The two-argument constructor fills
 * mCall for handleResponse, handleErroResponse and handleResponseV2, and the three-argument one
 * fills mCall2 for handleBodyResponse, so each handler needs the matching constructor. The first
 * three handlers count a reply as successful when the body is present, the response succeeded and
 * ret equals "0" or "OK". They differ in what they pass on failure and in whether null data
 * reaches onSuccess.
 */
package com.ralderex.mosheng.http;

import android.content.Context;

import com.ralderex.mosheng.util.NetworkStateUtils;
import com.ralderex.mosheng.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseTask<T> {
    /**
     * The two ret values that every ret-checking handler accepts as success.
     */
    private final String SUCCESS = "0";
    private final String TAG = "response";
    private final String OK = "OK";
    private Context mContext;

    private Call<BaseEntity<T>> mCall;
    /**
     * Raw BaseEntity call, used only by handleBodyResponse.
     */
    private Call<BaseEntity> mCall2;

    /**
     * The Call is accepted raw and stored unchecked as the typed call.
     */
    public BaseTask(Context context, Call call) {
        this.mCall = call;
        this.mContext = context;
    }

    /**
     * 直接解析实体的
     *
     * @param context
     * @param call
     * @param type
     */
    public BaseTask(Context context, Call call, boolean type) {
        // The boolean's value is ignored; only its presence selects this constructor and mCall2.
        this.mCall2 = call;
        this.mContext = context;
    }

    public void handleResponse(final ResponseListener listener) {
        // Without a connection the call is never enqueued; onFail runs first, then an error toast
        // is shown.
        if (NetworkStateUtils.getInstance(mContext).isConnection()) {
            mCall.enqueue(new Callback<BaseEntity<T>>() {
                @Override
                public void onResponse(Call<BaseEntity<T>> call, Response<BaseEntity<T>> response) {
                    if (response.body() != null) {
                        if (response.isSuccessful() && response.errorBody() == null) {
                            if (response.body().getRet().equals(SUCCESS) || response.body().getRet().equals(OK)) {
                                T result = response.body().getData();
                                if (response.body().getData() != null) {
                                    listener.onSuccess(result);
                                }
                            } else {
                                // Failures carry no detail here: a rejected ret, an unsuccessful
                                // response, a null body and a transport error all end in the same
                                // argument-less onFail.
                                listener.onFail();
                            }
                        } else {
                            listener.onFail();
                        }
                    } else {
                        listener.onFail();
                    }
                }

                @Override
                public void onFailure(Call<BaseEntity<T>> call, Throwable t) {
                    listener.onFail();
                }
            });
        } else {
            listener.onFail();
            ToastUtil.showError(mContext, "无网络连接，请检查网络设置！");
        }
    }

    /**
     * Unlike handleResponse, this passes the server msg to onFail and calls onSuccess even when
     * data is null. A null body is reported to onFail as a network error.
     */
    public void handleErroResponse(final ResponseErroListener listener) {
        if (NetworkStateUtils.getInstance(mContext).isConnection()) {
            mCall.enqueue(new Callback<BaseEntity<T>>() {
                @Override
                public void onResponse(Call<BaseEntity<T>> call, Response<BaseEntity<T>> response) {
                    if (response.body() != null) {
                        if (response.isSuccessful() && response.errorBody() == null) {
                            if (response.body().getRet().equals(SUCCESS) || response.body().getRet().equals(OK)) {
                                T result = response.body().getData();
                                listener.onSuccess(result);
                            } else {
                                // The server msg is passed both for a rejected ret and for an
                                // unsuccessful response that still has a body.
                                listener.onFail(response.body().getMsg());
                            }
                        } else {
                            listener.onFail(response.body().getMsg());
                        }
                    } else {
                        listener.onFail("网络异常");
                    }
                }

                @Override
                public void onFailure(Call<BaseEntity<T>> call, Throwable t) {
                    // A network failure is reported whether or not the throwable carries a message.
                    if (t != null) {
                        listener.onFail("网络异常");
                    }
                }
            });
        } else {
            // The order is reversed from handleResponse: the toast is shown before onFail is
            // called.
            ToastUtil.showError(mContext, "无网络连接，请检查网络设置！");
            listener.onFail("无网络连接，请检查网络设置！");
        }
    }

    public void handleBodyResponse(final ResponseBodyListener listener) {
        if (NetworkStateUtils.getInstance(mContext).isConnection()) {
            mCall2.enqueue(new Callback<BaseEntity>() {
                @Override
                public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {

                    // The whole entity is handed over whatever its ret or HTTP status. A null body
                    // is reported through onFail.
                    if (response.body() != null) {
                        listener.onSuccess(response.body());
                    } else {
                        // Passes the HTTP status message from Retrofit's response, not a field of
                        // the server entity.
                        listener.onFail(response.message());
                    }
                }

                @Override
                public void onFailure(Call<BaseEntity> call, Throwable t) {
                    if (t != null) {
                        // The throwable's message is passed on as is and may be null.
                        listener.onFail(t.getMessage());
                    }
                }
            });
        } else {
            listener.onFail("无网络连接，请检查网络设置！");
            ToastUtil.showError(mContext, "无网络连接，请检查网络设置！");
        }
    }


    public interface ResponseListener<T> {
        void onSuccess(T data);

        void onFail();
    }

    public interface ResponseErroListener<T> {
        void onSuccess(T data);

        void onFail(String erro);
    }

    public interface ResponseBodyListener<E extends BaseEntity> {
        void onSuccess(E entity);

        void onFail(String erro);
    }

    /**
     * Uses the same success test as handleResponse but skips the connectivity check. onFail is
     * never called, so the listener hears only of a successful reply with non-null data.
     */
    public void handleResponseV2(final ResponseListener listener) {
        mCall.enqueue(new Callback<BaseEntity<T>>() {
            @Override
            public void onResponse(Call<BaseEntity<T>> call, Response<BaseEntity<T>> response) {
                if (response.body() != null) {
                    if (response.isSuccessful() && response.errorBody() == null) {
                        if (response.body().getRet().equals(SUCCESS) || response.body().getRet().equals(OK)) {
                            T result = response.body().getData();
                            if (response.body().getData() != null) {
                                listener.onSuccess(result);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<T>> call, Throwable t) {
            }
        });
    }
}
